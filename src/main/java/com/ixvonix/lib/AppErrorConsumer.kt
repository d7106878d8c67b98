package com.ixvonix.lib

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer

/**
 * RxJava's global error handler (RxJavaPlugins.setErrorHandler): an error no subscriber can take
 * is recorded instead of ending the process.
 */
object AppErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
