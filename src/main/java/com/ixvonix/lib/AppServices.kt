package com.ixvonix.lib

import com.norsalix.art.PaintingApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The application's services, created lazily by PaintingApplication (appState). Creating it
 * starts the startup sequence (PaintingAppStartupCoroutine) on the main thread; that sequence
 * registers the application's activity lifecycle callbacks.
 */
class AppServices(val application: PaintingApplication) {
    val scope: CoroutineScope = MainScope()

    val startup: Job = scope.launch {
        PaintingAppStartupCoroutine(application)()
    }
}
