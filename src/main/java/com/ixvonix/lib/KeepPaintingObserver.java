/*
 * Receives the result of a Maybe lookup of a painting task for TaskListContainerFragment. With a
 * task, it binds the fragment's keepPaintingView to open that task through the host activity and
 * shows it. On error or when empty, it hides that view. The subscription handle goes to the
 * fragment so it can be disposed later. keepPaintingView must be set before any of these
 * callbacks, or they throw UninitializedPropertyAccessException.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.KeepPaintingView;
import androidx.fragment.app.FragmentActivity;

public final class KeepPaintingObserver implements MaybeObserver {
    public final TaskListContainerFragment owner;
    public final FragmentActivity callback;

    public KeepPaintingObserver(TaskListContainerFragment owner, FragmentActivity hostActivity) {
        this.owner = owner;
        this.callback = hostActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) obj;
        Intrinsics.checkNotNullParameter(paintingTaskBrief, "paintingTask");
        // Reads the same fragment field twice, once as a ViewGroup to set the click listener and
        // once as KeepPaintingView to show the task.
        ViewGroup viewGroup = this.owner.keepPaintingView;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keepPaintingView");
            throw null;
        } else {
            FragmentActivity host = this.callback;
            // The listener captures the host activity and this exact task, so a later click opens
            // the task that was shown.
            viewGroup.setOnClickListener(new KeepPaintingClickListener(host, paintingTaskBrief));

            final KeepPaintingView keepPaintingView = this.owner.keepPaintingView;
            if (keepPaintingView != null) {
                // Shows the view only after its click handling is in place.
                keepPaintingView.setPaintingTaskThenShow(paintingTaskBrief);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("keepPaintingView");
                throw null;
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
        ViewGroup viewGroup = this.owner.keepPaintingView;
        if (viewGroup != null) {
            // 4 is View.INVISIBLE, so the view stays in the layout but is not drawn.
            viewGroup.setVisibility(4);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("keepPaintingView");
            throw null;
        }
    }

    @Override
    public void onComplete() {
        ViewGroup viewGroup = this.owner.keepPaintingView;
        if (viewGroup != null) {
            // An empty Maybe, meaning no task, hides the view just as an error does.
            viewGroup.setVisibility(4);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("keepPaintingView");
            throw null;
        }
    }

    @Override
    public void onSubscribe(Disposable disposable2) {
        Intrinsics.checkNotNullParameter(disposable2, "d");
        // Lets the fragment keep the subscription and dispose it later.
        this.owner.setDisposable(disposable2);
    }
}
