/*
 * Shares an image file through the system chooser and counts the share for the task. On API 23 and
 * later the file is exposed through this app's FileProvider authority; older versions use a plain
 * file URI. The task id is kept in a static field before the chooser starts. Afterwards the share
 * count in EventTracker's report is raised, or an entry is made for the task.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.model.EventReport;
import com.norsalix.art.model.ReportEventItem;

import java.io.File;

public final class ShareHelper {
    public static String sharedTaskId;
    public static final String getFileProviderAuthority(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The authority is the package name plus ".provider.files", and it must match the provider
        // declared in the manifest.
        return Intrinsics.stringPlus(context.getPackageName(), ".provider.files");
    }

    public static final void shareImage(Activity context, File file, final int requestCode, String taskId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        // From API 24, handing a file URI to another app throws FileUriExposedException, so the
        // content URI is required there.
        Uri fileUri = Build.VERSION.SDK_INT >= 23 ? FileProvider.getUriForFile(context, getFileProviderAuthority(context), file) : Uri.fromFile(file);
        Intrinsics.checkNotNullExpressionValue(fileUri, "fileUri");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileUri, "fileUri");
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        // The id stays in a static field, so the code handling the chooser result can tell which
        // task was shared.
        ShareHelper.sharedTaskId = taskId;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // NEW_TASK starts the chooser in its own task.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chooser = Intent.createChooser(shareIntent, context.getString(R.string.task_share_chooser_title));
        // The caller's request code comes back with the chooser result.
        context.startActivityForResult(chooser, requestCode);
        EventTracker.Companion companion = EventTracker.COMPANION;
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        EventReport eventReport = EventTracker.eventReport;
        // Looks up the task's entry in the event map by its id.
        ReportEventItem eventInfo = (ReportEventItem) eventReport.getEvents().get(taskId);
        if (eventInfo != null) {
            eventInfo.setShare(eventInfo.getShare() + 1);
        } else {
            // A task with no entry gets a new item with 1 as its last constructor argument and
            // zeros elsewhere.
            eventReport.getEvents().put(taskId, new ReportEventItem(0, 0, 0, 0, 1));
        }
    }
}
