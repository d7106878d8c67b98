package com.ixvonix.lib;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

import java.io.IOException;

/**
 * Sets the bitmap as the system wallpaper, then completes the emitter.
 */
public final class WallpaperSetterConsumer implements EmitterAction {

    public final TaskFinishedWithRecommendListActivity activity;

    public final Bitmap bitmap;

    public WallpaperSetterConsumer(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity, Bitmap bitmap) {
        this.activity = taskFinishedWithRecommendListActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void subscribe(ResourceHandle emitter) throws IOException {
        WallpaperManager wallpaperManager;
        TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        RuntimeChecks.checkParameter(taskFinishedWithRecommendListActivity, "this$0");
        // The activity, bitmap and emitter must all be non-null, or checkParameter throws.
        RuntimeChecks.checkParameter(bitmap, "$resource");
        RuntimeChecks.checkParameter(emitter, "it");
        wallpaperManager = WallpaperManager.getInstance(taskFinishedWithRecommendListActivity);
        // An IOException from setBitmap leaves subscribe before complete, so the emitter is never
        // completed.
        wallpaperManager.setBitmap(bitmap);
        ((ExecutionCallback.ExecutionState) emitter).complete();
    }
}
