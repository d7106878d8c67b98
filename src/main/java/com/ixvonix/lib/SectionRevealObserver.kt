package com.ixvonix.lib

import android.graphics.Bitmap
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

/**
 * Takes the result of [SectionRevealCallable] on the main thread: frees the section bitmap, tells
 * the renderer's view to redraw, and passes the result on to the listener (false on an error).
 */
class SectionRevealObserver(
    val renderer: PaintingRenderer,
    val bmpRef: Ref.ObjectRef<Bitmap?>,
    val listener: PaintingRenderer.ResultListener?
) : SingleObserver<Boolean> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onSuccess(result: Boolean) {
        recycle()
        if (result) {
            renderer.callback?.get()?.onRendered()
        }
        listener?.onResult(result)
    }

    override fun onError(e: Throwable) {
        recycle()
        listener?.onResult(false)
    }

    private fun recycle() {
        bmpRef.element?.let { if (!it.isRecycled) it.recycle() }
        bmpRef.element = null
    }
}
