package com.ixvonix.lib

import android.util.Log
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

/**
 * Listener the splash passes to the AppLovin MAX initialisation; it logs the result.
 */
object SdkInitCallback : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration?) {
        Log.i("SdkInitCallback", "AppLovin SDK initialized")
    }
}
