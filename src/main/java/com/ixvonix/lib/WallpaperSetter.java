package com.ixvonix.lib;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.norsalix.art.activity.TaskFinishedActivity;

import java.io.IOException;

/**
 * Sets the bitmap as the device wallpaper, using the activity as the context.
 */
public final class WallpaperSetter implements EmitterAction {

    public final TaskFinishedActivity activity;
    public final Bitmap bitmap;

    public WallpaperSetter(TaskFinishedActivity taskFinishedActivity, Bitmap bitmap) {
        this.activity = taskFinishedActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void subscribe(ResourceHandle emitter) throws IOException {
        TaskFinishedActivity taskFinishedActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        Intrinsics.e(taskFinishedActivity, "this$0");
        Intrinsics.e(bitmap, "$resource");
        Intrinsics.e(emitter, "it");
        // If setBitmap throws IOException, the exception leaves subscribe, and b() is never called
        // on the emitter.
        WallpaperManager.getInstance(taskFinishedActivity).setBitmap(bitmap);
        ((Observable.ExecutionState) emitter).b();
    }
}
