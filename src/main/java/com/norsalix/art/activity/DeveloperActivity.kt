/*
 * Builds a developer test screen. After a remote-config version gate, it binds its views, fills a
 * channel spinner and attaches one listener object to each button, each given this activity.
 * Native ads are shown through wrapAdView. It empties clAdContainer, inflates the layout that
 * matches the ad's runtime type (app-install, content or unified), binds the headline, icon or
 * logo, body, call-to-action and media views, and registers the ad. The view is added only when no
 * step failed. Because the views are lateinit fields set in onCreate, wrapAdView and
 * clearAdContainer rely on onCreate having run past the gate.
 */
package com.norsalix.art.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.free.jigsaw.puzzles.games.halloween.R
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAppInstallAd
import com.google.android.gms.ads.formats.NativeAppInstallAdView
import com.google.android.gms.ads.formats.NativeContentAd
import com.google.android.gms.ads.formats.NativeContentAdView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ixvonix.lib.BaseActivity
import com.ixvonix.lib.DeveloperAdLoaderClickListener
import com.ixvonix.lib.DeveloperChannelSelectedListener
import com.ixvonix.lib.DeveloperClickListener
import com.ixvonix.lib.DeveloperClickListener2
import com.ixvonix.lib.DeveloperCopyFcmIdClickListener
import com.ixvonix.lib.DeveloperGetDiamondClickListener
import com.ixvonix.lib.DeveloperGetHintClickListener
import com.ixvonix.lib.DeveloperIpDialogListener
import com.ixvonix.lib.DeveloperShowAdIdClickListener
import com.ixvonix.lib.DeveloperShowVuidClickListener
import com.ixvonix.lib.DeveloperTestLocalPushClickListener
import com.ixvonix.lib.DeveloperTestPushClickListener
import com.ixvonix.lib.DeveloperVerifyClickListener
import com.ixvonix.lib.PreferenceUtils
import com.ixvonix.lib.RemoteConfigManager
import com.ixvonix.lib.ToastHelper

class DeveloperActivity : BaseActivity() {

    /**
     * Every lateinit view below is assigned by findViewById in onCreate. Reading one before that,
     * or after the version gate has returned early, throws UninitializedPropertyAccessException.
     */
    lateinit var spinnerTestChannel: Spinner
    lateinit var tvShowAdId: AppCompatTextView
    lateinit var tvShowFirebase: AppCompatTextView
    lateinit var tvTestPush: AppCompatTextView
    lateinit var tvTestLocalPush: AppCompatTextView
    lateinit var tvTestGetHint: AppCompatTextView
    lateinit var tvTestGetDiamond: AppCompatTextView
    lateinit var tvCopyFcmId: AppCompatTextView
    lateinit var tvReportEvent: AppCompatTextView
    lateinit var tvShowVuid: AppCompatTextView
    lateinit var tvTestAdA: AppCompatTextView
    lateinit var tvTestAdB: AppCompatTextView
    lateinit var tvTestAdC: AppCompatTextView
    /**
     * Holds the ad view that wrapAdView shows. It is emptied at the start of each wrapAdView call,
     * so each call leaves at most one ad view in it.
     */
    lateinit var clAdContainer: ConstraintLayout

    companion object {
        @JvmField
        val TAG = DeveloperActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Developer tools stay closed when the configured admin version is above the app's version
        if (RemoteConfigManager.getInstance().getAdminVersionCode() > PreferenceUtils.getVersionCode(this)) {
            // Returning here skips setContentView, so the screen gets no layout, no view field is
            // assigned and no listener is attached.
            return
        }
        setContentView(R.layout.activity_developer)
        spinnerTestChannel = findViewById(R.id.spinner_test_channel)
        tvShowAdId = findViewById(R.id.tv_show_ad_id)
        tvShowFirebase = findViewById(R.id.tv_show_firebase)
        tvTestPush = findViewById(R.id.tv_test_push)
        tvTestLocalPush = findViewById(R.id.tv_test_local_push)
        tvTestGetHint = findViewById(R.id.tv_test_get_hint)
        tvTestGetDiamond = findViewById(R.id.tv_test_get_diamond)
        tvCopyFcmId = findViewById(R.id.tv_copy_fcm_id)
        tvReportEvent = findViewById(R.id.tv_report_event)
        tvShowVuid = findViewById(R.id.tv_show_vuid)
        tvTestAdA = findViewById(R.id.tv_test_ad_a)
        tvTestAdB = findViewById(R.id.tv_test_ad_b)
        tvTestAdC = findViewById(R.id.tv_test_ad_c)
        clAdContainer = findViewById(R.id.cl_ad_container)

        // The spinner entries come from the channel_array string array, and each entry is drawn
        // with the platform's simple_spinner_item row layout.
        val adapter = ArrayAdapter.createFromResource(this,
            R.array.channel_array, android.R.layout.simple_spinner_item)
        spinnerTestChannel.adapter = adapter
        // Selection changes go to DeveloperChannelSelectedListener, which is constructed with this
        // activity.
        spinnerTestChannel.onItemSelectedListener = DeveloperChannelSelectedListener(this)

        // Each button below gets its own listener object constructed with this activity. The
        // pairing of view to listener class is fixed on these lines, so changing a button's action
        // means changing the class passed here.
        tvShowAdId.setOnClickListener(DeveloperShowAdIdClickListener(this))


        tvShowFirebase.setOnClickListener(DeveloperVerifyClickListener(this))

        tvTestPush.setOnClickListener(DeveloperTestPushClickListener(this))

        tvTestLocalPush.setOnClickListener(DeveloperTestLocalPushClickListener(this))

        tvTestGetHint.setOnClickListener(DeveloperGetHintClickListener(this))

        tvTestGetDiamond.setOnClickListener(DeveloperGetDiamondClickListener(this))
        tvCopyFcmId.setOnClickListener(DeveloperCopyFcmIdClickListener(this))
        tvShowVuid.setOnClickListener(DeveloperShowVuidClickListener(this))
        tvReportEvent.setOnClickListener(DeveloperIpDialogListener(this))

        // The three ad test buttons use three different listener classes. wrapAdView and
        // clearAdContainer are public, so any code holding this activity can call them.
        tvTestAdA.setOnClickListener(DeveloperAdLoaderClickListener(this))
        tvTestAdB.setOnClickListener(DeveloperClickListener2(this))
        tvTestAdC.setOnClickListener(DeveloperClickListener(this))
    }

    /**
     * Removes every child, so any ad view added earlier is dropped before a new one is shown.
     */
    fun clearAdContainer() {
        clAdContainer.removeAllViews()
    }

    fun wrapAdView(nativeAd: Any?) {
        // Clearing first means a failed or unsupported ad leaves the container empty rather than
        // still showing the previous ad.
        clearAdContainer()

        // Stays null unless a branch completes, and only a non-null value is added at the end.
        var adView: FrameLayout? = null
        try {
            // The branch is chosen by the ad's runtime type. Each branch inflates its own layout
            // with no parent, so nothing reaches the screen until the final addView.
            when (nativeAd) {
                is NativeAppInstallAd -> {
                    // The cast throws ClassCastException if the layout's root is another view
                    // type, and the catch below turns that into a toast.
                    val view = LayoutInflater.from(this).inflate(R.layout
                        .mad_splash_ad_admob_app_install_ad_view, null, false) as
                            NativeAppInstallAdView
                    adView = view
                    val headlineView = view.findViewById(R.id.nativeAdTitle) as TextView
                    val adIconView = view.findViewById<ImageView>(R.id.nativeAdIcon)
                    val callToActionView = view.findViewById(R.id.nativeAdCallToAction) as TextView
                    val bodyView = view.findViewById(R.id.nativeAdBody) as TextView
                    val mediaView = view.findViewById(R.id.nativeAdMedia) as MediaView
                    val icon = nativeAd.icon
                    // The ad's icon can be null, and findViewById returns null if the layout has
                    // no such view. In either case the image is simply left unset.
                    if (icon != null && adIconView != null) {
                        adIconView.setImageDrawable(icon.drawable)
                    }
                    headlineView.text = nativeAd.headline
                    callToActionView.text = nativeAd.callToAction
                    bodyView.text = nativeAd.body
                    PreferenceUtils.applyButtonStyle(callToActionView, true)
                    // The asset views are set on the ad view before setNativeAd, which then binds
                    // the ad to the views already registered.
                    view.headlineView = headlineView
                    view.setIconView(adIconView)
                    view.callToActionView = callToActionView
                    view.bodyView = bodyView
                    view.mediaView = mediaView
                    view.setNativeAd(nativeAd)
                }
                is NativeContentAd -> {
                    val view = LayoutInflater.from(this).inflate(R.layout
                        .mad_splash_ad_admob_app_content_ad_view, null, false) as
                            NativeContentAdView
                    adView = view

                    val headlineView = view.findViewById(R.id.nativeAdTitle) as TextView
                    // Content ads carry a logo instead of an icon, so the same nativeAdIcon view
                    // is filled from the logo and registered as logoView.
                    val adLogoView = view.findViewById<ImageView>(R.id.nativeAdIcon)
                    val logo = nativeAd.logo
                    val callToActionView = view.findViewById(R.id.nativeAdCallToAction) as TextView
                    val bodyView = view.findViewById(R.id.nativeAdBody) as TextView
                    val mediaView = view.findViewById(R.id.nativeAdMedia) as MediaView
                    if (logo != null && adLogoView != null) {
                        adLogoView.setImageDrawable(logo.drawable)
                    }
                    headlineView.text = nativeAd.headline
                    callToActionView.text = nativeAd.callToAction
                    bodyView.text = nativeAd.body
                    PreferenceUtils.applyButtonStyle(callToActionView, true)

                    // Set other ad assets.
                    view.headlineView = headlineView
                    view.logoView = adLogoView
                    view.callToActionView = callToActionView
                    view.bodyView = bodyView
                    view.mediaView = mediaView

                    // Call the NativeContentAdView's setNativeAd method to register the
                    // NativeAdObject.
                    view.setNativeAd(nativeAd)
                }
                is UnifiedNativeAd -> {
                    // Unified ads use a separate layout, but they look up the same view ids as the
                    // two older formats.
                    val view = LayoutInflater.from(this).inflate(R.layout.unified_native_ad_layout,
                        null, false) as UnifiedNativeAdView
                    adView = view
                    val headlineView = view.findViewById(R.id.nativeAdTitle) as TextView
                    val adIconView = view.findViewById<ImageView>(R.id.nativeAdIcon)
                    val icon = nativeAd.icon
                    val callToActionView = view.findViewById(R.id.nativeAdCallToAction) as TextView
                    val bodyView = view.findViewById(R.id.nativeAdBody) as TextView
                    val mediaView = view.findViewById(R.id.nativeAdMedia) as MediaView
                    if (icon != null && adIconView != null) {
                        adIconView.setImageDrawable(icon.drawable)
                    }
                    headlineView.text = nativeAd.headline
                    callToActionView.text = nativeAd.callToAction
                    bodyView.text = nativeAd.body
                    PreferenceUtils.applyButtonStyle(callToActionView, true)
                    view.headlineView = headlineView
                    view.setIconView(adIconView)
                    view.callToActionView = callToActionView
                    view.bodyView = bodyView
                    view.setMediaView(mediaView)
                    view.setNativeAd(nativeAd)
                }
                else -> {
                    // Any other type lands here. A null nativeAd also lands here, and the !! then
                    // throws NullPointerException, which the catch below reports instead.
                    ToastHelper.makeText(this, "wrapAdView exception " + nativeAd!!.javaClass.name, Toast
                        .LENGTH_LONG).show()
                    adView = null
                }
            }
        } catch (e: Exception) {
            // e.message can be null, in which case the toast reads "wrapAdView exception null".
            ToastHelper.makeText(this, "wrapAdView exception " + e.message, Toast.LENGTH_LONG).show()
            e.printStackTrace()
            adView = null
        }
        // Adds the view only when a branch finished without error. Otherwise the container stays
        // empty from the clear at the top.
        adView?.let { clAdContainer.addView(it) }
    }
}
