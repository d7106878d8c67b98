/*
 * Callback run with a request once it is enqueued. It records in Downloader.idToKey the id of the
 * request captured at construction, mapped to the captured task id.
 */
package com.ixvonix.lib;

import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Func;

import kotlin.jvm.internal.Intrinsics;
import com.tonyodev.fetch2core.Func;

public final class EnqueueCallback implements Func<Request> {
    public final Request request;
    public final String taskId;

    public EnqueueCallback(Request request, String id) {
        this.request = request;
        taskId = id;
    }

    @Override
    public void call(Request o) {
        Request request = this.request;
        String taskId = this.taskId;
        Request it = o;
        Intrinsics.checkNotNullParameter(request, "$request");
        Intrinsics.checkNotNullParameter(taskId, "$taskId");
        Intrinsics.checkNotNullParameter(it, "it");
        // The key comes from the captured request, not from the argument passed in.
        Downloader.idToKey.put(Integer.valueOf(request.id), taskId);
        Intrinsics.stringPlus("enqueue id: ", Integer.valueOf(it.id));
    }
}
