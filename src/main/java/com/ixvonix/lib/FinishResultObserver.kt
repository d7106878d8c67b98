package com.ixvonix.lib

import com.norsalix.art.activity.ModuleEventFinishActivity
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Receives the claimed reward on the module event finish screen: adds the diamonds to the balance
 * and marks the reward claimed, so the next touch closes the screen. A failed claim leaves it
 * unclaimed, so a touch tries again.
 */
class FinishResultObserver(val activity: ModuleEventFinishActivity) : SingleObserver<Int> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onSuccess(count: Int) {
        if (activity.claimed) {
            return
        }
        activity.diamondViewModel.addDiamonds(count)
        activity.claimed = true
    }

    override fun onError(e: Throwable) {
    }
}
