/*
 * Reports the outcome of setting a wallpaper. On completion or error it shows a long-form toast
 * and logs the same event name with result "success" or "fail" and from "sharewindow". The
 * subscription handle is handed to the presenter fragment.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.free.jigsaw.puzzles.games.halloween.R;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperSetObserver2 implements CompletableObserver {
    public final FragmentActivity activity;
    public final TaskDetailDialogFragment presenter;

    public WallpaperSetObserver2(FragmentActivity activity, TaskDetailDialogFragment presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_set_complete, 1).show();
        EventTracker.COMPANION.logEvent("Wallpaper_SetWallpaper_onClick", StringUtils2.paramsOf("result", "success", "from", "sharewindow"));
    }

    @Override
    public void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "error");
        ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_set_failed, 1).show();
        EventTracker.COMPANION.logEvent("Wallpaper_SetWallpaper_onClick", StringUtils2.paramsOf("result", "fail", "from", "sharewindow"));
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
        // Passing the disposable to the presenter keeps the running operation reachable from the
        // fragment, which holds it through setFileDisposable.
        presenter.setFileDisposable(disposable);
    }
}
