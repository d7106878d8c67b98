/*
 * RxJava Completable source that sets the given bitmap as the device wallpaper when subscribed,
 * then completes. An IOException from WallpaperManager escapes subscribe, and Completable.create
 * reports it to the subscriber as an error.
 */
package com.ixvonix.lib;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.norsalix.art.activity.TaskFinishedActivity;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class WallpaperSetter implements CompletableOnSubscribe {

    public final TaskFinishedActivity activity;
    public final Bitmap bitmap;

    public WallpaperSetter(TaskFinishedActivity taskFinishedActivity, Bitmap bitmap) {
        this.activity = taskFinishedActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) throws IOException {
        TaskFinishedActivity taskFinishedActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNullParameter(taskFinishedActivity, "this$0");
        Intrinsics.checkNotNullParameter(bitmap, "$resource");
        Intrinsics.checkNotNullParameter(emitter, "it");
        WallpaperManager.getInstance(taskFinishedActivity).setBitmap(bitmap);
        // onComplete is reached only when setBitmap returns without throwing.
        emitter.onComplete();
    }
}
