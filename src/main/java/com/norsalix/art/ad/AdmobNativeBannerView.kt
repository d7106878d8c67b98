/*
 * A banner view that inflates a placeholder layout and starts loading ads as soon as it is
 * constructed, unless a build flag turns it off. It has two load paths. When remote config names
 * "max" for banner mediation and the context is an Activity, it places a MaxAdView in the
 * placeholder. Otherwise it builds one AdLoader2 from getAdList, and NativeBannerAdListener
 * reports results back through the companion's showAdView and bannerAdSizeOf. Lifecycle events
 * start and stop refreshing, whether by the refresh timer or by MaxAdView auto-refresh, and
 * onDestroy releases the timer, the ad objects and the loader.
 */
package com.norsalix.art.ad

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.applovin.mediation.ads.MaxAdView
import com.free.jigsaw.puzzles.games.halloween.R
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.formats.NativeAppInstallAd
import com.google.android.gms.ads.formats.NativeContentAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AdEventLogger
import com.ixvonix.lib.AdLoader2
import com.ixvonix.lib.AdLocation
import com.ixvonix.lib.AdRefreshTimer
import com.ixvonix.lib.AdTextLayoutAdjuster
import com.ixvonix.lib.AdType
import com.ixvonix.lib.BuildConfigFlags
import com.ixvonix.lib.PreferenceUtils
import com.ixvonix.lib.AdViewVisibilityListener
import androidx.lifecycle.Lifecycle as Lifecycle2
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixvonix.lib.MaxBannerAdListener
import com.ixvonix.lib.NativeBannerAdListener
import com.ixvonix.lib.AdManager
import androidx.lifecycle.OnLifecycleEvent
import com.ixvonix.lib.RemoteConfigManager
import com.norsalix.art.activity.JigsawLandscapeTaskActivity
import im.amomo.loading.LoadingIndicatorView
import java.util.Collections
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Shows one ad at a time inside its placeholder; lifecycle callbacks arrive through the annotated
 * methods below.
 */
open class AdmobNativeBannerView : FrameLayout, LifecycleObserver {
    /**
     * Every show path clears this container before adding, so after a show it holds just the new
     * ad view; it is nullable, and every use checks for null first.
     */
    private val adPlaceholder: FrameLayout?
    @JvmField
    val loadingIndicator: LoadingIndicatorView?
    private var refreshTimer: AdRefreshTimer? = null
    /**
     * Within this class it is only ever cleared, in onDestroy.
     */
    @JvmField
    var currentAd: AdLocation? = null
    /**
     * The loaded native ad object; setAdActive reloads only while this is null, and it is
     * destroyed on deactivation and in onDestroy.
     */
    @JvmField
    var nativeAd: Any? = null
    /**
     * Built once on the first non-max load and reused afterwards, so the ad list is read from
     * remote config only once per view.
     */
    private var adLoader: AdLoader2? = null
    /**
     * Replaced on every max-path load; the previous instance is destroyed before the new one is
     * created.
     */
    var maxAdView: MaxAdView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    /**
     * The layout is inflated and both views are looked up before the enabled check, because the
     * vals must be assigned on every path; when the flag is off the view hides and never loads.
     */
    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i) {
        FrameLayout.inflate(context, R.layout.detail_banner_ad, this)
        this.adPlaceholder = findViewById<View>(R.id.ad_placeholder) as FrameLayout?
        this.loadingIndicator = findViewById<View>(R.id.ad_loading) as LoadingIndicatorView?
        if (!BuildConfigFlags.enabled) {
            setVisibility(View.GONE)
            return
        }
        // Only the non-max path gets a timer, since MaxAdView refreshes itself (see onAny); the
        // timer is built here but only started on ON_START.
        if (RemoteConfigManager.getInstance().getMediationMaxBanner() != "max" && refreshEnable) {
            val timer = AdRefreshTimer(refreshInterval)
            timer.listener = object: AdRefreshTimer.Listener {
                override fun onRefresh() {
                    loadAds(context)
                }
            }
            this.refreshTimer = timer
        }
        // The first load runs straight away, before any lifecycle event arrives.
        loadAds(context)
    }

    /**
     * Width in dp for the adaptive banner; landscape uses the screen height, to match the rotated
     * layout in showAdView. Example: a landscape screen 1080 px high at density 3 gives 360 dp.
     */
    private val bannerAdSize: AdSize
        get() {
            val displayMetrics = resources.displayMetrics
            var adWidthPixels = displayMetrics.widthPixels.toFloat()
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                adWidthPixels = displayMetrics.heightPixels.toFloat()
            }
            val adWidth = (adWidthPixels / displayMetrics.density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }

    /**
     * Read from the superclass constructor, so an override must not depend on subclass fields,
     * which are not yet initialised at that point.
     */
    open val refreshEnable: Boolean
        get() = true

    /**
     * Also read in the constructor; it falls back to the value in the remote config defaults map.
     */
    open val refreshInterval: Long?
        /**
         * 广告刷新时间间隔（秒）
         */
        get() {
            val instance = RemoteConfigManager.getInstance()
            val defaultValue = instance.defaults.get("banner_ad_refresh_interval_sec") as Long
            return instance.getLong("banner_ad_refresh_interval_sec", defaultValue)
        }

    /**
     * Hides the spinner and swaps the new ad view in; in landscape it adapts the view to a 50 dp
     * vertical strip.
     */
    private fun showAdView(view: View, adName: String, adType: AdType) {
        loadingIndicator?.setVisibility(View.GONE)
        if (adPlaceholder == null) {
            return
        }
        adPlaceholder.removeAllViews()
        adPlaceholder.addView(view, 0)
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏时收窄原生广告，其它广告旋转 270 度并居中
            var layoutParams = view.layoutParams as FrameLayout.LayoutParams
            // Native ads keep their orientation and are only narrowed; the text adjuster is posted
            // so that it runs after the new width has been laid out.
            if (AdType.AD_TYPE_ADMOB_NATIVE_AD == adType) {
                layoutParams.width = PreferenceUtils.dpToPx(50f).toInt()
                view.layoutParams = layoutParams
                view.requestLayout()
                val adText = view.findViewById<LinearLayout>(R.id.nb_ad_text)
                adText.post(AdTextLayoutAdjuster(this, adText))
            } else {
                // Other ads are turned on their side: the placeholder becomes 50 dp wide, and the
                // view becomes 50 dp high and as wide as the placeholder's current laid-out
                // height, then it is rotated.
                layoutParams = adPlaceholder.layoutParams as FrameLayout.LayoutParams
                layoutParams.width = PreferenceUtils.dpToPx(50f).toInt()
                adPlaceholder.layoutParams = layoutParams
                layoutParams = view.layoutParams as FrameLayout.LayoutParams
                layoutParams.height = PreferenceUtils.dpToPx(50f).toInt()
                layoutParams.width = adPlaceholder.height
                view.layoutParams = layoutParams
                view.rotation = 270f
                // With the default centre pivot, a 270° turn leaves the box centred where it was,
                // so shifting by half the width-height difference moves it back to the top-left
                // corner. Example: 300 px wide and 150 px high (50 dp at density 3) gives a shift
                // of 75, so x -75, y +75.
                val shift = (layoutParams.width - layoutParams.height) / 2
                view.setTranslationX((-shift).toFloat())
                view.setTranslationY(shift.toFloat())
            }
        }
        if (BuildConfigFlags.debug) {
            AdEventLogger.logAdShow(adType.typeName + " " + adName)
        }
    }

    /**
     * Picks the ad sources in priority order: the "concurrent" list in mediation_banner_test, then
     * the single ob config when the banner mediation source is "ob", and otherwise primaryAdList.
     */
    open fun getAdList(): List<AdLocation> {
        val instance = RemoteConfigManager.getInstance()
        val defaultValue = instance.defaults.get("mediation_banner_test") as String
        val stringValue = instance.getStringValue("mediation_banner_test", defaultValue)
        if(!TextUtils.isEmpty(stringValue)) {
            try {
                // Expects entries such as {"type":"admob_native_ad","id":"x"}, which give one
                // AdLocation each. An empty string, an empty array or a parse failure falls
                // through to the next source.
                val adLocations = JSONObject(stringValue).getJSONArray("concurrent")
                if(adLocations.length()>0) {
                    val adList = ArrayList<AdLocation>()
                    for(i in 0 until adLocations.length()) {
                        val adLocationJSONObject = adLocations.getJSONObject(i)
                        val adType = adLocationJSONObject.getString("type")
                        val adId = adLocationJSONObject.getString("id")
                        var safe = false
                        // Unknown type names are rejected here, before fromName is called; the
                        // IllegalArgumentException is caught below, recorded, and the whole
                        // concurrent list is discarded.
                        for (adNetwork2 in AdType.values()) {
                            if (adNetwork2.typeName == adType) {
                                safe = true
                            }
                        }
                        if(!safe) {
                            throw IllegalArgumentException("Wrong adType $adType")
                        }
                        adList.add(AdLocation(adId, AdType.fromName(adType)))
                    }
                    if(adList.size>0) {
                        return adList
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        if("ob" == RemoteConfigManager.getInstance().getMediationSource("banner")) {
            val instance = RemoteConfigManager.getInstance()
            val defaultValue = instance.defaults.get("banner_ob_config") as String
            val adList = parseAdList(instance.getStringValue("banner_ob_config", defaultValue))
            // An ob config that fails to parse or names an unaccepted type gives an empty list, so
            // the built-in default config is used instead.
            return if(adList.isEmpty()) {
                defaultAdList
            } else adList
        } else {
            return primaryAdList
        }
    }

    /**
     * 加载广告
     */
    fun loadAds(context: Context) {
        // The max path needs an Activity context; with any other context the AdLoader2 path runs
        // even when config says "max".
        if(context is Activity && RemoteConfigManager.getInstance().getMediationMaxBanner() == "max") {
            if(context is Activity) {
                if(maxAdView!=null) {
                    maxAdView?.destroy()
                    maxAdView = null
                }
                val id=maxBannerAdId
                maxAdView = MaxAdView(id, context)
                maxAdView?.setListener(MaxBannerAdListener(this, context))
                // The banner fills the width and takes the height of the banner_height dimension.
                val heightPx = getResources().getDimension(R.dimen.banner_height).toInt()
                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx)
                maxAdView!!.layoutParams = params
                maxAdView!!.setBackgroundColor(Color.TRANSPARENT)

                loadingIndicator?.setVisibility(View.VISIBLE)
                if (adPlaceholder != null) {
                    adPlaceholder.removeAllViews()
                    adPlaceholder.addView(maxAdView, 0)
                }
                // The ad view stays hidden while the spinner shows during the load.
                maxAdView?.setVisibility(View.GONE)
                maxAdView?.loadAd()
                if(BuildConfigFlags.debug) {
                    AdEventLogger.loadAd("max banner"+" "+id)
                }
            }
        } else {
            // Later calls, such as timer refreshes, reuse this loader together with its list and
            // callback.
            if(adLoader == null) {
                val adList = getAdList()
                adLoader = AdLoader2(adList)
                adLoader!!.callback = NativeBannerAdListener(this, adList, context)
            }
            adLoader!!.loadAds()
        }
    }

    // 显示时按需加载广告，隐藏时销毁原生广告
    open fun setAdActive(active: Boolean) {
        if (active) {
            setVisibility(View.VISIBLE)
            if (nativeAd == null) {
                loadAds(context)
            }
        } else {
            setVisibility(View.GONE)
            val ad = nativeAd
            if(ad is NativeContentAd) {
                ad.destroy()
            } else if(ad is NativeAppInstallAd) {
                ad.destroy()
            } else if(ad is UnifiedNativeAd) {
                ad.destroy()
            }
            nativeAd = null
        }
    }

    /**
     * ON_START posts one delayed refresh after intervalSec (30 s gives 30000 ms), and ON_STOP
     * removes any pending one. MaxAdView auto-refresh is toggled the same way.
     */
    @OnLifecycleEvent(Lifecycle2.Event.ON_ANY)
    open fun onAny(lifecycleOwner: LifecycleOwner?, event: Lifecycle2.Event) {
        when (event) {
            Lifecycle2.Event.ON_START -> {
                val timer = refreshTimer
                timer?.handler?.postDelayed(timer.refreshRunnable, TimeUnit.SECONDS.toMillis(timer.intervalSec))
                val maxAdView = maxAdView
                if(maxAdView != null) {
                    maxAdView.startAutoRefresh()
                }
            }
            Lifecycle2.Event.ON_STOP -> {
                val timer = refreshTimer
                timer?.handler?.removeCallbacks(timer.refreshRunnable)
                val maxAdView = maxAdView
                if(maxAdView != null) {
                    maxAdView.stopAutoRefresh()
                }
            }
            else -> {}
        }
    }

    @OnLifecycleEvent(Lifecycle2.Event.ON_CREATE)
    open fun onCreate() {}

    /**
     * The timer is stopped first so that no refresh starts a load during teardown. The loader's
     * callback is cleared before its entries are destroyed, so that late results are not delivered
     * to this view.
     */
    @OnLifecycleEvent(Lifecycle2.Event.ON_DESTROY)
    open fun onDestroy() {
        val timer = refreshTimer
        timer?.handler?.removeCallbacks(timer.refreshRunnable)
        refreshTimer = null

        currentAd = null

        destroyNativeAd(nativeAd)
        nativeAd = null

        if(maxAdView != null) {
            maxAdView?.destroy()
            maxAdView = null
        }

        adLoader?.let {
            it.callback = null
            val iterator = it.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                destroyNativeAd(entry.result)
                entry.result = null
            }
            it.entries.clear()
        }

        adLoader = null
    }

    /**
     * Only the three AdMob native ad types are destroyed; null and any other object are ignored.
     */
    private fun destroyNativeAd(ad: Any?) {
        if (ad is NativeContentAd) {
            ad.destroy()
        } else if (ad is NativeAppInstallAd) {
            ad.destroy()
        } else if (ad is UnifiedNativeAd) {
            ad.destroy()
        }
    }

    /**
     * setVisibility casts any registered listener to AdViewVisibilityListener, so a listener must
     * also be of that type.
     */
    open interface OnVisibilityChangeListener {
    }

    var visibilityListener: OnVisibilityChangeListener? = null

    open fun setOnVisibilityChangeListener(r: OnVisibilityChangeListener) {
        visibilityListener=r
    }

    /**
     * After the visibility change, a JigsawLandscapeTaskActivity gets its adContainer visibility
     * copied from its adView.
     */
    override fun setVisibility(value: Int) {
        super.setVisibility(value)
        val listener = visibilityListener
        if(listener != null) {
            val activity = (listener as AdViewVisibilityListener).activity
            if(activity is JigsawLandscapeTaskActivity) {
                (activity as JigsawLandscapeTaskActivity).adContainer.visibility = (activity as JigsawLandscapeTaskActivity).adView.visibility
            }
        }
    }

    companion object {
        /** The banner's ad size (NativeBannerAdListener sizes its AdMob banners by it). */
        @JvmStatic
        fun bannerAdSizeOf(bannerView: AdmobNativeBannerView): AdSize = bannerView.bannerAdSize

        /** Puts a loaded ad's view into the banner (NativeBannerAdListener). */
        @JvmStatic
        fun showAdView(bannerView: AdmobNativeBannerView, view: View, adName: String, type: AdType) {
            bannerView.showAdView(view, adName, type)
        }

        /**
         * Like the other lists, this is built once, when the companion is initialised, from ids
         * looked up by name in AdManager.
         */
        val defaultAdList: List<AdLocation> = parseAdList(AdManager.getAdIdByName("admob_banner_ad_ob_default_config"))

        val primaryAdList: List<AdLocation> = listOf<AdLocation>(
                AdLocation(AdManager.getAdIdByName("admob_native_ad_detail_banner_1")),
                AdLocation(AdManager.getAdIdByName("admob_banner_ad_detail_banner_1"), AdType.AD_TYPE_ADMOB_BANNER_AD),
                AdLocation(AdManager.getAdIdByName("admob_native_ad_detail_banner_2")),
                AdLocation(AdManager.getAdIdByName("admob_native_ad_detail_banner_3"))
        )

        val nativeAdList: List<AdLocation> = listOf<AdLocation>(
            AdLocation(AdManager.getAdIdByName("admob_native_ad_detail_banner_1")),
            AdLocation(AdManager.getAdIdByName("admob_native_ad_detail_banner_2")),
            AdLocation(AdManager.getAdIdByName("admob_native_ad_detail_banner_3"))
        )

        val bannerAdList: List<AdLocation> = listOf<AdLocation>(
            AdLocation(AdManager.getAdIdByName("admob_banner_ad_detail_banner_1"), AdType.AD_TYPE_ADMOB_BANNER_AD),
            AdLocation(AdManager.getAdIdByName("admob_banner_ad_detail_banner_2"), AdType.AD_TYPE_ADMOB_BANNER_AD),
            AdLocation(AdManager.getAdIdByName("admob_banner_ad_detail_banner_3"), AdType.AD_TYPE_ADMOB_BANNER_AD)
        )

        /**
         * The same MaxAdView unit id is used for every max-path load.
         */
        val maxBannerAdId = AdManager.getAdIdByName("max_banner_ad_detail_banner")

        val pangleAdList: List<AdLocation> = listOf<AdLocation>(
            AdLocation(AdManager.getAdIdByName("pangle_detail_banner"), AdType.AD_TYPE_PANGLE_BANNER_AD)
        )

        /**
         * Expects {"adId":...,"adType":...}. For example,
         * {"adId":"abc","adType":"admob_banner_ad"} gives one banner AdLocation, while malformed
         * JSON, a missing field or any type outside the five listed gives an empty list.
         */
        fun parseAdList(config: String?): List<AdLocation> {
            var adType = ""
            var adId = ""
            try {
                val jsonObject = JSONObject(config)
                adId = jsonObject.getString("adId")
                adType = jsonObject.getString("adType")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (!TextUtils.isEmpty(adId) && (!TextUtils.isEmpty(adType) && (adType == "admob_app_open_ad" || adType == "admob_native_ad" || adType == "admob_ins_ad" || adType == "admob_banner_ad" || adType == "admob_reward_ad"))) {
                return Collections.singletonList(AdLocation(adId, AdType.fromName(adType)))
            }
            return Collections.emptyList()
        }
    }
}
