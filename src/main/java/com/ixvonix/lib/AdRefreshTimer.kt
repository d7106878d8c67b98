package com.ixvonix.lib

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * Refreshes a banner while it is started: its owner posts refreshRunnable after intervalSec seconds
 * (and removes it when stopped); each run tells the listener and waits another interval.
 */
class AdRefreshTimer(refreshInterval: Long?) {
    interface Listener {
        fun onRefresh() {}
    }

    val intervalSec: Long = refreshInterval ?: 0L
    var listener: Listener? = null
    val handler = Handler(Looper.getMainLooper())
    val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            listener?.onRefresh()
            if (intervalSec > 0) {
                handler.postDelayed(this, TimeUnit.SECONDS.toMillis(intervalSec))
            }
        }
    }
}
