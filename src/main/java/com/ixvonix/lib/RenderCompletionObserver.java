package com.ixvonix.lib;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Ends the preparation of a renderer: marks it ready (or failed) and tells the callback, on the
 * main thread.
 */
public final class RenderCompletionObserver implements CompletableObserver {
    public final PaintingRenderer renderer;
    public final PaintingRenderer.RenderCallback callback;

    public RenderCompletionObserver(PaintingRenderer renderer, PaintingRenderer.RenderCallback callback) {
        this.renderer = renderer;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept so that release() can stop a preparation still running.
        renderer.setPreparing(d);
    }

    @Override
    public void onComplete() {
        renderer.setState(PaintingRenderer.RenderState.READY);
        callback.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        renderer.setState(PaintingRenderer.RenderState.ERROR);
        callback.onError(e);
    }
}
