/*
 * Runs the app's startup sequence as one suspend call: it starts attribution and deferred-link
 * lookups, loads cached ad ids, classifies the device by name and memory into static flags on
 * PaintingApplication, then initializes the AppLovin SDK only when the device is not marked
 * blocked. It then writes upgrade and first-launch preferences, fills the event report and push
 * config, and starts requests for hot words, deleted resources and the country config, whose
 * results arrive later through their callbacks. The order matters because later steps read flags
 * set earlier; for example, isBlockedDevice must be final before the AppLovin branch. After a
 * five-second suspension it gives WebView a per-process data directory suffix on Android P and
 * newer.
 */
package com.ixvonix.lib

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.facebook.applinks.AppLinkData
import com.free.jigsaw.puzzles.games.halloween.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.request.CountryConfigResponse
import com.norsalix.art.request.RequestManager
import com.norsalix.art.view.PaintingTaskView
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Objects
import java.util.UUID

/**
 * Holds only the application; every result is written to static fields on PaintingApplication and
 * other holders, and nothing is returned.
 */
class PaintingAppStartupCoroutine(private val application: PaintingApplication) {

    /**
     * As an operator, the sequence runs as startup(); the only suspension point is the delay near
     * the end, so everything before it runs straight through on the caller's dispatcher.
     */
    suspend operator fun invoke() {
        // The deferred link result reaches DeferredLinkListener asynchronously; nothing below
        // waits for it.
        AppLinkData.fetchDeferredAppLinkData(application.applicationContext,
                DeferredLinkListener(application)
        )
        val config = AdjustConfig(
                application.applicationContext, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION
        )
        // The listener is attached before Adjust.onCreate, because the config is handed to the SDK
        // at that call.
        config.setOnAttributionChangedListener(AttributionListener(application))
        Adjust.onCreate(config)
        var context = application.applicationContext
        // Each known ad id's stored value is copied into adCache while holding the cache's lock,
        // so other threads reading under the same lock never see a half-filled map.
        for (id in AdManager.AD_IDS) {
            synchronized(AdManager.adCache) {
                AdManager.adCache[id] = PreferenceUtils.getString(context, id)
            }
        }
        // Checked only when the device has at most 1 GB of memory
        val antiflag_array = arrayListOf(
            "HWDRA-MG", "HWBG2", "Multilaser_E", "Multilaser_E_Lite",
            "ML-JI22-M7SQC_Plus", "ML-JI07-M7S-LITE", "pettyl", "j4corelte",
            "tiare", "mmh6lm",
            "A7_WF", "fortuna3gdtv", "fortunalte", "titan_udstv"
        )
        // Devices that never initialize AppLovin
        val devices = arrayListOf(
                "HWDRA-MG",
                "HWBG2",
                "pokerp",
                "pettyl",
                "ali",
                "ali_n",
                "fiji",
                "aljeter",
                "jeter",
                "aljeter_n",
                "channel",
                "albus",
                "potter",
                "potter_nt",
                "potter_n",
                "sanders",
                "sanders_n",
                "sanders_nt",
                "montana",
                "montana_n",
                "titan_udstv",
                "titan_umts",
                "titan_umtsds",
                "falcon_cdma",
                "falcon_umts",
                "falcon_umtsds",
                "addison",
                "ahannah",
                "hannah",
                "rhannah",
                "VLE5",
                "VLE5A",
                "tiare",
                "NE1",
                "Multilaser_E",
                "Multilaser_E_Lite",
                "ML-TI-MS40G",
                "j4corelte",
                "fortuna3g",
                "fortuna3gdtv",
                "fortunalte",
                "fortunave3g",
                "grandprimevelteltn",
                "grandprimeve3g",
                "grandprimeve3gdtv",
                "bali",
                "IRM_sprout",
                "blackjack"
        )

        // The first case-insensitive match sets the flag and stops the scan; for example,
        // Build.DEVICE "hwbg2" matches "HWBG2".
        for (device in devices) {
            if (device.equals(Build.DEVICE, ignoreCase = true)) {
                PaintingApplication.isBlockedDevice = true
                break
            }
        }


        // The label exists so the antiflag branch can leave early with return@memoryReport and
        // skip the analytics calls at the block's end.
        run memoryReport@{
            var scale = "NaN"
            try {
                val maxTileSize = PaintingTaskView.computeTileSize(application)
                val maxMemory = Runtime.getRuntime().maxMemory()
                val mb = 1024;
                val maxMemoryLimit = mb * mb.toLong()
                // The device counts as not low-memory if either the tile size exceeds 770 or the
                // heap limit exceeds 384 MB; a 512 MB heap gives 512 > 384, so the result is false
                // even with a small tile size. The total-RAM check below can still set it back to
                // true.
                if (maxTileSize > 770 || maxMemory / maxMemoryLimit > 384) {
                    PaintingApplication.isLowMemoryDevice = false
                } else {
                    PaintingApplication.isLowMemoryDevice = true
                }
                val mActivityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                if (mActivityManager != null) {
                    val mi = ActivityManager.MemoryInfo()
                    mActivityManager.getMemoryInfo(mi)
                    // Converts bytes to GB as a float; 3,221,225,472 bytes gives 3.0.
                    val totalMem = mi.totalMem / 1024f / 1024f / 1024f
                    PaintingApplication.scaleFactor = totalMem
                    // Below 1.5 GB of total RAM, the heap-based result is overridden to low
                    // memory.
                    if (PaintingApplication.scaleFactor < 1.5) {
                        PaintingApplication.isLowMemoryDevice = true
                    }
                    // The second device list is consulted only for devices with at most 1 GB that
                    // the first list did not already block.
                    if (PaintingApplication.scaleFactor <= 1 && !PaintingApplication.isBlockedDevice) {
                        for (device in antiflag_array) {
                            if (device.equals(Build.DEVICE, ignoreCase = true)) {
                                PaintingApplication.isBlockedDevice = true
                                // A device blocked here sends no memory report
                                return@memoryReport
                            }
                        }
                    }
                    // The first matching bound wins: 3.0 gives "3G", 3.8 gives "4G", and exactly
                    // 4.0 fails the strict "< 4" and gives "5G".
                    scale = when {
                        PaintingApplication.scaleFactor <= 1 -> "1G"
                        PaintingApplication.scaleFactor <= 1.5 -> "1_5G"
                        PaintingApplication.scaleFactor <= 2 -> "2G"
                        PaintingApplication.scaleFactor <= 2.5 -> "2_5G"
                        PaintingApplication.scaleFactor <= 3 -> "3G"
                        PaintingApplication.scaleFactor <= 3.5 -> "3_5G"
                        PaintingApplication.scaleFactor < 4 -> "4G"
                        PaintingApplication.scaleFactor <= 5 -> "5G"
                        else -> "BigThan5G"
                    }
                }
            } catch (e: Exception) {
                // Any failure resets the label to "NaN" and is recorded; isLowMemoryDevice keeps
                // whatever value it had reached before the exception.
                FirebaseCrashlytics.getInstance().recordException(e)
                scale = "NaN"
            }

            // Reached on every path except the early return, including "NaN" when there is no
            // ActivityManager.
            FirebaseAnalytics.getInstance(application).setUserProperty("totalMemory", scale);
            FirebaseAnalytics.getInstance(application).logEvent("Mem_$scale", null);
        }
        // The screens ask for the low-end (effects, list) and low-performance (finish preview) device
        // under these names: both are the low-memory finding above.
        PaintingApplication.isLowEndDevice = PaintingApplication.isLowMemoryDevice
        PaintingApplication.isLowPerformanceDevice = PaintingApplication.isLowMemoryDevice


        val r = application.resources
        // The returned string is discarded.
        r?.getString(R.string.app_name)

        BuildConfigFlags.enabled = true
        AdsInitializer.initialize(application.applicationContext)

        // The consent and age settings are applied before initializeSdk, and each is wrapped on
        // its own, so a NullPointerException in one skips neither the other nor the SDK start.
        if (!PaintingApplication.isBlockedDevice) {
            try {
                AppLovinPrivacySettings.setHasUserConsent(true, application)
            } catch (e: NullPointerException) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            try {
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, application)
            } catch (e: NullPointerException) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            AppLovinSdk.initializeSdk(application)
        }

        context = application.applicationContext
        // The country config is fetched below (CountryConfigSource), once the country is known.
        val preVersion = PreferenceUtils.getInt("paint_app_version_code", 0)
        val currentVersion = 1
        if (currentVersion > preVersion) {
            Prefs.put(
                    Prefs.defaultStore(),
                    "paint_app_version_code",
                    currentVersion
            )
            PaintingApplication.sessionStarted = preVersion != 0
            if (PaintingApplication.sessionStarted) {
                Log.i("PaintingApp", "onUpgrade")
                FirebaseAnalytics.getInstance(application)
                        .setUserProperty("country", PreferenceUtils.getLocaleCountry())
                // Stored patterns 0 and 2 become 3, and any other value is kept, so the default of
                // 1 is written back as 1.
                if (preVersion <= 0) {
                    val pattern = MiscPrefs.instance.getIntWithDefault(
                            application,
                            "prefHighlightAreaPattern",
                            1
                    )
                    MiscPrefs.instance.putInt2(
                            application, "prefHighlightAreaPattern",
                            if (pattern == 0 || pattern == 2) 3 else pattern
                    )
                }
                if (preVersion < 0) {
                    HintsKt.addRewardHints(MiscPrefs.instance.getGlobalInt("prefPeriodicalHintCount"))
                }
                PreferenceUtils.putLong("paint_current_version_install_time", System.currentTimeMillis())
            }
        }
        // A fresh random device UUID is stored each time this branch runs, replacing any earlier
        // one.
        if (PaintingApplication.isFirstLaunch) {
            Log.i("PaintingApp", "onFirstOpen")
            MiscPrefs.instance.putGlobalString("prefDeviceUuid", UUID.randomUUID().toString())
            MiscPrefs.instance.putGlobalBoolean("prefShowCompleteInLibraryDoAbTest", true)
            MiscPrefs.instance.putGlobalBoolean("prefAnimEffectThumbnail", false)
            NewUserConfig.isNewUser = true
            HalloweenPromotionActivity.promotionShown = true
            FirebaseAnalytics.getInstance(application)
                    .setUserProperty("country", PreferenceUtils.getLocaleCountry())
            MiscPrefs.instance.putLong2(
                    application,
                    "prefInstallTimestampMillis",
                    System.currentTimeMillis()
            )
            MiscPrefs.instance.putInt2(
                    application,
                    "prefHighlightAreaPattern",
                    3
            )
            MiscPrefs.instance.putBoolean2(
                    application,
                    "prefFinishedVibration", true
            )
        }
        EventTracker.appContext = application.applicationContext
        val today = System.currentTimeMillis()
        // The stored install time is loaded only while the static is still 0. If it is still 0
        // after loading, the failure is logged and recorded, but startup continues with 0.
        if (PaintingApplication.installTime == 0L) {
            PaintingApplication.installTime = Prefs.get(
                    Prefs.defaultStore(),
                    "paint_app_install_time", 0L, Long::class.javaObjectType
            ).toLong()
            if (PaintingApplication.installTime == 0L
            ) {
                Log.e("PaintingApp", "getInstallTime() Cannot get install time")
                FirebaseCrashlytics.getInstance()
                        .recordException(RuntimeException("Cannot get install time"))
            }
        }
        // Counts whole days since install; 36 hours gives 1, which marks the source as "old". If
        // installTime stayed 0, this counts days since the epoch, which also gives "old".
        val udays = ((today - PaintingApplication.installTime) / 86400000L).toInt()
        if (udays > 0) {
            EventTracker.sourceType = "old"
        }
        val eventReport = EventTracker.eventReport
        eventReport.packageName = application.packageName
        eventReport.country = PreferenceUtils.getLocaleCountry()
        eventReport.versionCode = 1
        // Reporting is enabled whenever the key exists, whatever value is stored under it.
        EventTracker.reportEnabled = MiscPrefs.instance.containsGlobalKey("prefEventReport")
        eventReport.deviceId = DeviceIdProvider.getDeviceId(application)
        AdCardRecord.resetAdSkipTimes(0)
        val appContext = application.applicationContext
        AppContextHolder.context = appContext
        PushConfig.instance.packageName = appContext.packageName
        PushConfig.instance.versionCode = 1.toString()
        PushConfig.instance.appKey = "YOUR_APP_KEY"
        DataSourceProvider.initialize(appContext)
        context = application.applicationContext
        // A stored true for prefShowAdId switches the debug flag on; false or a missing key leaves
        // it unchanged.
        if (MiscPrefs.instance.getBoolean2(context, "prefShowAdId", false)) {
            BuildConfigFlags.debug = true
        }
        try {
            // The Throwable catch covers failures while building or enqueuing the call;
            // HotWordsCallback handles the response itself.
            RequestManager.INSTANCE.getColorApi().getHotWordsList().enqueue(HotWordsCallback())
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        val preferences: SharedPreferences = PreferenceUtils.wrapSharedPreferences(application.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE))
        val blockedResSet = preferences.getStringSet("prefBlockedResSet", LinkedHashSet<String>())
        // The stored set is copied before use, because Android's SharedPreferences string sets
        // must not be modified by the caller.
        val blockedResSetCopy = HashSet<String>(blockedResSet)
        BlockedResources.blockedSet.addAll(blockedResSetCopy)
        RequestManager.INSTANCE.getColorApi().getDelResource().enqueue(NotifyCallback(application))
        // The network country ISO is preferred; a null or empty value, or an exception while
        // reading it, falls back to the locale country.
        val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        var networkCountry: String? = ""
        try {
            networkCountry = telephonyManager?.networkCountryIso
        } catch (e: Exception) {
            // falls back to the locale country below
        }
        // Uppercased with Locale.ROOT, so "us" becomes "US" regardless of the device locale.
        val country: String = (if (TextUtils.isEmpty(networkCountry)) PreferenceUtils.getLocaleCountry() else networkCountry!!)
                .uppercase(Locale.ROOT)
        // Seeds showSplashStore from a default-constructed response's list, so a value exists
        // before the remote config arrives. The source runs on the io scheduler and the observer
        // runs on the main scheduler.
        CountryConfig.showSplashStore = CountryConfigResponse().showSplashStoreList.contains(country)
        Single.create(CountryConfigSource())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers2.getMainScheduler())
                .subscribe(CountryConfigObserver(country))

        // The application object registers itself as the activity lifecycle callback.
        application.registerActivityLifecycleCallbacks(application)
        Objects.requireNonNull(application.appState)
        // From here on, RxJava errors that reach no subscriber go to AppErrorConsumer.
        RxJavaPlugins.setErrorHandler(AppErrorConsumer)

        // Suspends for five seconds, so the WebView step runs only after this pause.
        delay(5_000)

        val ctx = application.applicationContext
        val processName = PaintingApplication.Companion.getProcessName(ctx)

        // On P and newer, a process other than the main package process gets its own WebView data
        // directory suffix. The method returns when the process name is unknown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (application.packageName != processName) {
                if (processName == null) return
                try {
                    // WebView throws if it was already used in this process; that exception is
                    // recorded instead of crashing startup.
                    WebView.setDataDirectorySuffix(processName)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }
}
