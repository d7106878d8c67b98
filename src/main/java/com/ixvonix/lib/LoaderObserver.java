/*
 * Completable observer that links a renderer's load job to a completion callback: it stores the
 * subscription on the renderer, then marks the renderer ready or failed before passing the outcome
 * on.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public final class LoaderObserver implements CompletableObserver {
    public final JigsawPieceRenderer loader;
    public final JigsawPieceRenderer.CompletionCallback callback;
    
    @Override
    public void onComplete() {
        // State is set before the callback runs, so a callback that checks the renderer already
        // sees READY.
        this.loader.state = JigsawPieceRenderer.RenderState.READY;
        this.callback.onComplete();
    }
    
    @Override
    public void onError(final Throwable t) {
        Intrinsics.checkNotNullParameter(t, "e");
        this.loader.state = JigsawPieceRenderer.RenderState.ERROR;
        this.callback.onError(t);
    }
    
    @Override
    public void onSubscribe(final Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
        // Stored so the renderer holds a handle that can dispose the running job.
        this.loader.pendingJob = disposable;
    }
    
    public LoaderObserver(final JigsawPieceRenderer loader, final JigsawPieceRenderer.CompletionCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }
}
