package com.ixvonix.lib

import android.view.View
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

/**
 * After a collected state is saved, the saved resources are synced (as a picture card's collect
 * button does); a failed save leaves the shown state as it is.
 */
class CollectUpdateObserver(private val view: View) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() {
        AppStats.INSTANCE.signInAndRecord(view.context.applicationContext, "type_resource")
    }

    override fun onError(e: Throwable) {}
}
