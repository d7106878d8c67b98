/*
 * Retrofit callback for EventTracker.uploadEventReport that clears the shared counters once the
 * server confirms the upload.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.EventReportResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class ReportUploadCallback implements Callback<EventReportResult> {
    @Override
    public void onFailure(Call<EventReportResult> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Intrinsics.stringPlus("uploadEventReport onFailure ", t);
    }

    @Override
    public void onResponse(Call<EventReportResult> call, Response<EventReportResult> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.stringPlus("uploadEventReport onResponse ", response);
        EventReportResult body = response.body();
        // Only a body with error code 0 clears them. A failure, an empty body or any other code
        // keeps the counts, which keep growing and go out again with the next upload.
        if (body != null && body.getErrorCode() == 0) {
            EventTracker.Companion companion = EventTracker.COMPANION;
            EventTracker.eventReport.getEvents().clear();
        }
    }
}
