/*
 * Observes a Completable for a TaskFinishedWithRecommendListActivity. On subscribe it stores the
 * Disposable in the activity's unlockDisposable. On completion or error it shows a toast with the
 * matching message and logs the same event, with result success or fail and from finishedpage.
 */
package com.ixvonix.lib;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public final class WallpaperSetObserver implements CompletableObserver {
    public final TaskFinishedWithRecommendListActivity activity;

    public WallpaperSetObserver(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity) {
        this.activity = taskFinishedWithRecommendListActivity;
    }

    @Override // com.ixvonix.lib.CompletionListener
    public void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
        // Overwrites any Disposable the activity already held.
        this.activity.unlockDisposable = disposable;
    }

    @Override // com.ixvonix.lib.CompletionListener
    public void onComplete() {
        // Completion and error differ only in the message resource and the result value.
        ToastHelper.Companion.makeText(this.activity, R.string.toast_message_set_complete, 1).show();
        EventTracker.COMPANION.logEvent("Wallpaper_SetWallpaper_onClick", StringUtils2.paramsOf("result", "success", "from", "finishedpage"));
    }

    @Override // com.ixvonix.lib.CompletionListener
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "error");
        ToastHelper.Companion.makeText(this.activity, R.string.toast_message_set_failed, 1).show();
        EventTracker.COMPANION.logEvent("Wallpaper_SetWallpaper_onClick", StringUtils2.paramsOf("result", "fail", "from", "finishedpage"));
    }
}
