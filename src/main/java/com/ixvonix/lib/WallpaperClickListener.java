/*
 * Click handler on the finished-task screen that turns the painting task's finished image into a
 * wallpaper. It loads the image through Glide as a bitmap, center-cropped and sized to the real
 * display size, and passes it to a WallpaperTarget for the activity. It then logs a wallpaper
 * button event named after the page.
 */
package com.ixvonix.lib;

import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTask;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        TaskFinishedWithRecommendListActivity activity = this.activity;
        String tag = TaskFinishedWithRecommendListActivity.TAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        PaintingTask paintingTask = activity.paintingTask;
        // Without a painting task the click does nothing at all, including the log event.
        if (paintingTask != null) {
            WindowManager windowManager = (WindowManager) activity.getSystemService("window");
            Point point = new Point(0, 0);
            if (windowManager != null) {
                // getRealSize includes the system bars. If no WindowManager is returned, the point
                // stays 0x0 and that size is passed to override.
                windowManager.getDefaultDisplay().getRealSize(point);
            }
            // Load the finished picture at full screen size
            WallpaperTarget target = new WallpaperTarget(activity);
            ((RequestBuilder) ((RequestBuilder) Glide.with(activity).asBitmap().load(new File(paintingTask.getFinishedImagePath(activity)))
                    .centerCrop()).override(point.x, point.y)).into(target);
            // The event name is the page name followed by _onClick, so a page named Finish logs
            // Finish_onClick.
            StringUtils2.logEventWithParam("button", "wallpaper", EventTracker.COMPANION, Intrinsics.stringPlus(activity.getPageName(), "_onClick"));
        }
    }

    public WallpaperClickListener(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity) {
        activity = taskFinishedWithRecommendListActivity;
    }

    public final TaskFinishedWithRecommendListActivity activity;
}
