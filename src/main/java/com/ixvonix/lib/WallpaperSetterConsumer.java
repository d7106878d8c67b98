/*
 * When an RxJava Completable is subscribed, sets the given bitmap as the device wallpaper and then
 * signals completion. The work runs on whatever scheduler the subscription uses, so it can be
 * moved off the main thread.
 */
package com.ixvonix.lib;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class WallpaperSetterConsumer implements CompletableOnSubscribe {

    public final TaskFinishedWithRecommendListActivity activity;

    public final Bitmap bitmap;

    public WallpaperSetterConsumer(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity, Bitmap bitmap) {
        this.activity = taskFinishedWithRecommendListActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) throws IOException {
        WallpaperManager wallpaperManager;
        TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        // Kotlin null checks: a null activity, bitmap or emitter throws before any wallpaper work
        // starts.
        Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
        Intrinsics.checkNotNullParameter(bitmap, "$resource");
        Intrinsics.checkNotNullParameter(emitter, "it");
        wallpaperManager = WallpaperManager.getInstance(taskFinishedWithRecommendListActivity);
        // If setBitmap throws IOException, the exception leaves subscribe, onComplete is skipped,
        // and Completable.create passes the exception to the emitter as an error.
        wallpaperManager.setBitmap(bitmap);
        emitter.onComplete();
    }
}
