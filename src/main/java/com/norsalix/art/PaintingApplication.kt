/*
 * Sets up process-wide state when the app starts and keeps it in companion fields that other code
 * reads statically. onCreate publishes the instance and context, records the install time on a
 * first launch, configures push and ads, forces the lazy AppServices into being and starts a
 * watchdog thread. The companion caches the vuid, the process name and the install time on first
 * read. Memory callbacks forward to Glide and mark the app as backgrounded. Activity callbacks
 * then use that mark to expire stale sessions and to report resume and pause to Adjust.
 */
package com.norsalix.art

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.adjust.sdk.Adjust
import com.bumptech.glide.Glide
import com.free.jigsaw.puzzles.games.halloween.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AdUtils
import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.AppContextProvider
import com.ixvonix.lib.AppOnlineInteractListener
import com.ixvonix.lib.AppOpenAdShowCallback
import com.ixvonix.lib.AppServices
import com.ixvonix.lib.BaseActivity
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.FinalizerWatchdogKiller
import com.ixvonix.lib.LocalPushInitRunnable
import com.ixvonix.lib.MiscPrefs
import com.ixvonix.lib.OnlineInteractManager
import com.ixvonix.lib.PrefsHelper
import com.ixvonix.lib.RemoteConfigManager
import com.ixvonix.lib.TaskListMonitor
import com.ixvonix.lib.defaultPrefs
import com.ixvonix.lib.getPref
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.ad.AppOpenManager
import com.smartcross.app.SmartCross
import androidx.core.content.ContextCompat as ContextCompatHelper
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ThreadPoolExecutor

class PaintingApplication : Application(), Application.ActivityLifecycleCallbacks {
    companion object {
        @JvmField
        var instance: PaintingApplication? = null
        @JvmField
        var isFirstLaunch: Boolean = false
        /**
         * Captured once, when the companion class is first loaded, so it measures from process
         * start rather than from onCreate.
         */
        val startTime = System.currentTimeMillis()
        @JvmField
        var sessionStarted: Boolean = false
        @JvmField
        val companion: Companion = this
        @JvmField
        var appContext: Context? = null
        @JvmField
        var adSdkDisabled: Boolean = false
        @JvmField
        var isBlockedDevice: Boolean = false
        @JvmField
        var isLowMemoryDevice: Boolean = false
        @JvmField
        var isLowEndDevice: Boolean = false
        @JvmField
        var isLowPerformanceDevice: Boolean = false
        @JvmField
        var isJigsawMode: Boolean = false
        @JvmField
        var forceDefaultMediation: Boolean = false
        @JvmField
        var forceAdsMediation: Boolean = false
        @JvmField
        var isEffectDisabled: Boolean = false
        @JvmField
        var isPreviewDisabled: Boolean = false
        /** The watermark feature: finished works carry the watermark (and its remove button) while on. */
        @JvmField
        var watermarkEnabled: Boolean = true

        /** Whole days since install (as getDaysSinceInstall). */
        @JvmStatic
        fun getActiveDays(): Int = getDaysSinceInstall()

        fun getInstance(): PaintingApplication? {
            return instance
        }

        private fun setInstance(app: PaintingApplication?) {
            instance = app
        }

        /**
         * Reads the in-memory cache first, then the stored global string, and only when both are
         * empty generates a random value and persists it. Every later call therefore returns the
         * same value for this install. The outer lock on the companion makes the check and the
         * store atomic across threads.
         */
        fun getVuid(): String {
            synchronized(this) {
                if (deviceVuid.length > 0) return deviceVuid
                deviceVuid = MiscPrefs.instance.getGlobalString("prefDeviceVuid")
                if (deviceVuid.length == 0) {
                    synchronized(this) {
                        deviceVuid =
                            (0..9).random().toString().also {
                                MiscPrefs.instance.putGlobalString("prefDeviceVuid", it)
                            }
                    }
                }
                return deviceVuid
            }
        }

        var flagK = false
        fun generateDeviceUuid(): UUID {
            val uuid = UUID.randomUUID()
            MiscPrefs.instance.putGlobalString("prefDeviceUuid", uuid.toString())
            return uuid
        }

        var flagL = false
        private var deviceVuid = ""

        // The app id is empty, so nothing is initialized here.
        fun checkAppContext(appContext: Context) {
        }

        // The app id is empty, so nothing is initialized here.
        fun checkAppIdContext(appContext: Context) {
        }

        // The publisher id is empty, so nothing is initialized here.
        fun checkPublisherApplication(application: Application) {
        }

        /**
         * The result is cached in the processName property, so only the first successful call
         * queries the system. The running-process list is matched against this pid. If no entry
         * matches, the first line of /proc/<pid>/cmdline is read instead. If both give null, the
         * `!!` throws, the catch returns null and nothing is cached, so the next call tries again.
         */
        fun getProcessName(context: Context): String? {
            if (processName.length > 0) return processName
            var reader: BufferedReader? = null
            try {
                val pid = android.os.Process.myPid()
                val manager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                var processName: String? = null
                val runningAppProcessInfo = manager.runningAppProcesses
                if (runningAppProcessInfo != null && runningAppProcessInfo.size > 0) {
                    for (appProcess in runningAppProcessInfo) {
                        if (null != appProcess && appProcess.pid == pid) {
                            processName = appProcess.processName
                            break
                        }
                    }
                }
                if (TextUtils.isEmpty(processName)) {
                    reader = BufferedReader(FileReader(File("/proc/" + android.os.Process.myPid() + "/cmdline")))
                    processName = reader.readLine()
                }
                // `this.processName` is the companion property; the bare name is the local
                // variable that shadows it.
                this.processName = processName!!
                return processName
            } catch (ex: Exception) {
                return null
            } finally {
                try {
                    reader?.close()
                } catch (exception: IOException) {
                }
            }
        }

        @JvmField
        var scaleFactor = -1.0f

        var processName = ""
        @JvmField
        var installTime: Long = 0
        /**
         * Integer division truncates to whole days. For example, 36 hours after install the
         * difference is 129,600,000 ms, and dividing by 86,400,000 gives 1.
         */
        fun getDaysSinceInstall(): Int {
            return ((System.currentTimeMillis() - getInstallTime2()) / (24 * 3600 * 1000)).toInt()
        }

        /**
         * Loads the stored install time lazily and caches it. While the stored value is still 0
         * nothing is cached, so each call re-reads prefs and reports the failure to Crashlytics
         * again.
         */
        fun getInstallTime2(): Long {
            if (installTime == 0L) {
                installTime = defaultPrefs().getPref("paint_app_install_time", 0L, Long::class.javaObjectType)

                if (installTime == 0L) {
                    Log.e("PaintingApp", "getInstallTime() Cannot get install time")
                    FirebaseCrashlytics.getInstance()
                        .recordException(RuntimeException("Cannot get install time"))
                }
            }
            return installTime
        }

        /**
         * Runs once, when the companion is initialized. The cast and call are wrapped in a catch
         * of Throwable, so a failure here is only logged and never stops class loading.
         */
        init {
            // Let idle core threads of the AsyncTask pool time out
            try {
                (AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor).allowCoreThreadTimeOut(true)
                Log.i("booster", "Optimize AsyncTask executor success\uff01")
            } catch (e: Throwable) {
                Log.e("booster", "Optimize AsyncTask executor error: allowCoreThreadTimeOut = true", e)
            }
        }
    }

    /**
     * Created in onCreate; showAd does nothing but return false while this is still null.
     */
    var appOpenManager: AppOpenManager? = null
    /**
     * Set when the UI is hidden in onTrimMemory and cleared by the next onActivityStarted, so it
     * is true only for the first activity start after going to the background.
     */
    var wentToBackground: Boolean = false

    /**
     * Kotlin's default lazy is synchronized, so AppServices is built once, on first access, even
     * when several threads ask for it at once.
     */
    val lazyAppServices = lazy {
        AppServices(this)
    }

    /** The app's services; created (and the startup sequence started) on first use. */
    val appState: AppServices
        get() = lazyAppServices.value

    /**
     * Publishes the instance as soon as the object is constructed, before onCreate runs; onCreate
     * sets it again.
     */
    init {
        setInstance(this)
    }

    override fun onCreate() {
        super.onCreate()
        setInstance(this)
        AppContextProvider.application = this
        AppContextHolder.contextRef = WeakReference(applicationContext)
        appContext = applicationContext

        // Check install time
        val versionCode = PrefsHelper.getInt("paint_app_version_code", 0)
        // A stored version code of 0, including the case where none has been written yet, is
        // treated as the first launch.
        isFirstLaunch = versionCode == 0
        if (isFirstLaunch) {
            // The same timestamp goes into the field and both pref keys, so getInstallTime2 finds
            // it cached and does not need to read prefs.
            installTime = System.currentTimeMillis();
            PrefsHelper.putLong("paint_app_install_time", installTime)
            PrefsHelper.putLong("paint_current_version_install_time", installTime)
            val remoteConfig = RemoteConfigManager.init(this)
            // Only the exact string "on" enables showing completed works in the library. Any other
            // remote or default value stores false.
            val value = if (remoteConfig.getStringValue(
                    "show_complete_in_library",
                    remoteConfig.defaults["show_complete_in_library"] as String
                ) == "on"
            ) {
                true
            } else {
                false
            }
            MiscPrefs.instance.putGlobalBoolean("prefShowCompleteInLibrary", value)
        }

        //加载初始推送插件

        SmartCross.init(applicationContext)
        val config = SmartCross.getConfigInstance()
        config.appKey = "YOUR_SMARTCROSS_APP_KEY"
        config.smallIcon = R.drawable.ic_notification
        config.iconColor = ContextCompatHelper.getColor(this, R.color.notification_icon_color)
        config.largeIcon = R.mipmap.ic_launcher
        config.activityClass = SplashActivity::class.java
        config.clickTargetClass = SplashActivity::class.java
        val listener = AppOnlineInteractListener()
        OnlineInteractManager.onlineInteractListener = listener

        // Set up the local push job on the main thread
        Handler(mainLooper).post(LocalPushInitRunnable(this))
        appOpenManager = AppOpenManager(this)
        // Reading the property forces lazyAppServices to create AppServices now rather than at
        // first use elsewhere.
        appState
        checkAppContext(applicationContext)
        checkAppIdContext(applicationContext)
        checkPublisherApplication(this)

        // Watchdog
        Thread(FinalizerWatchdogKiller(), "FinalizerWatchdogDaemonKiller").start()
    }

    override fun onLowMemory() {
        super.onLowMemory()

        try {
            Glide.get(this).clearMemory()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Returns true only when the manager exists, is not loading and reports an ad for this unit.
     * In that case it shows the cached ad on the manager's current activity. When no ad is ready
     * it starts a load and returns false, so the caller must not wait on the listener. It requires
     * adCache to hold an entry for the unit whenever isAdAvailable returns true.
     */
    fun showAd(adUnitId: String, onAdDisplayedListener: AdUtils.AdListener?): Boolean {

        appOpenManager?.let {
            if (!it.adLoading && it.isAdAvailable(adUnitId)) {
                val fullScreenContentCallback: AppOpenAdShowCallback = AppOpenAdShowCallback(
                    it,
                    adUnitId,
                    onAdDisplayedListener
                )
                it.adCache[adUnitId]!!.run {
                    appOpenAd.show(it.currentActivity, fullScreenContentCallback)
                    return true
                }
            } else {
                it.loadAd(adUnitId, null)
            }
        }

        return false
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        // TRIM_MEMORY_UI_HIDDEN is delivered when all of the app's UI leaves the screen. That
        // moment both marks the background transition and flushes the event report.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            wentToBackground = true

            EventTracker.COMPANION.uploadEventReport(false)
        }

        try {
            // Runs for every trim level, not only UI_HIDDEN. A Glide failure is recorded rather
            // than thrown, so it cannot crash the callback.
            Glide.get(this).trimMemory(level)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (wentToBackground && activity is BaseActivity) {
            // Both conditions are needed: a recorded background time and more than 3000 ms since
            // then. For example, with lastBackgroundTime at 10,000 and now at 14,000, the gap is
            // 4000, so the activity is marked expired. A gap of exactly 3000 does not expire it.
            if (BaseActivity.lastBackgroundTime > 0 && (System.currentTimeMillis() - BaseActivity.lastBackgroundTime > 3000L)) {
                // Mark as expired after more than 3 seconds in the background
                BaseActivity.isExpired = true
            }
        }

        wentToBackground = false

        // Only PaintingTaskListActivity notifies TaskListMonitor; this check runs on every start,
        // not only after a return from the background.
        if (activity is PaintingTaskListActivity) {
            TaskListMonitor.onTaskListStarted()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Adjust's session tracking depends on this resume call and the pause call below being
        // paired for each activity.
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
