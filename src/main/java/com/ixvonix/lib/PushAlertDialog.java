/*
 * Shows a push promotion as a popup dialog. show() inflates the alert layout and fills it from the
 * content field inherited from BasePushDialog. When the title or description is empty, it hides
 * both texts and, if the Facebook ad class is on the classpath, loads a native ad into the frame.
 * Otherwise it shows the texts. It wires the image, texts and both action buttons to one open
 * listener and the close button to a close listener. It schedules auto-dismissal after the
 * content's duration, fades the view in, logs a show event and finally calls the base show().
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smartcross.app.model.PushMsgContentSmartCrossList;
import com.smartcross.app.widget.RatioImageView;

import java.lang.ref.WeakReference;

public class PushAlertDialog extends BasePushDialog {
    /**
     * Inflated root view; stays null when the context or content is missing, and then the fade-in
     * step is skipped.
     */
    public View alertView;
    /**
     * Native ad created in show(); assigned only on the empty-text branch when the ad class is
     * found.
     */
    public MarkerInterface2 smartCrossAd;

    public PushAlertDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    @Override 
    public void show() {
        // Without an app context or content the whole layout setup is skipped, but the dismiss
        // listener, event logging and super.show() below still run.
        if (!(AppContextProvider.getContext() == null || this.content == null)) {
            this.alertView = LayoutInflater.from(AppContextProvider.getContext()).inflate(SmartLayouts.smart_alert_pupop_window, null);
            // Default image size; both custom dimensions must be positive to replace it, so a
            // width of 0 keeps 616 by 452.
            float width = 616.0f;
            float height = 452.0f;
            if (this.content.getImpression_url_width() > 0 && this.content.getImpression_url_height() > 0) {
                width = (float) this.content.getImpression_url_width();
                height = (float) this.content.getImpression_url_height();
                Log.i("PushDialogNormal", "use custom w&h:" + width + "&" + height);
            }
            RatioImageView ratioImageView = (RatioImageView) this.alertView.findViewById(SmartViewIds.alert_background);
            TextView titleView = (TextView) this.alertView.findViewById(SmartViewIds.ad_title);
            TextView descriptionView = (TextView) this.alertView.findViewById(SmartViewIds.ad_description);
            FrameLayout frameLayout = (FrameLayout) this.alertView.findViewById(SmartViewIds.ad_view_layout);
            View downloadView = this.alertView.findViewById(SmartViewIds.download);
            View jumpView = this.alertView.findViewById(SmartViewIds.jump);
            if (AppContextProvider.getContext() != null) {
                Glide.with(AppContextProvider.getContext()).load(this.content.getImpression_url()).into(ratioImageView);
            }
            // Title and description are logged with no separator, e.g. "title:Acontent:B".
            StringBuilder message = StringUtils2.newBuilder("title:");
            message.append(this.content.getTitle());
            message.append("content:");
            message.append(this.content.getDescription());
            Log.e("PushDialogNormal", message.toString());
            Log.e("PushDialogNormal", "title is empty:" + TextUtils.isEmpty(this.content.getTitle()));
            Log.e("PushDialogNormal", "des is empty:" + TextUtils.isEmpty(this.content.getDescription()));
            // If either text is empty, both text views are hidden and the frame is left for a
            // native ad; otherwise the frame is hidden.
            if (TextUtils.isEmpty(this.content.getTitle()) || TextUtils.isEmpty(this.content.getDescription())) {
                boolean hasNativeAds = false;
                // Probes for the Facebook NativeAd class by name; when it is absent, the exception
                // is printed, no ad is created and the frame stays empty.
                try {
                    Class.forName("com.facebook.ads.NativeAd");
                    hasNativeAds = true;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                if (hasNativeAds) {
                    SmartCrossNativeAd nativeAd = new SmartCrossNativeAd(this.content.getSmart_cross_id());
                    this.smartCrossAd = nativeAd;
                    // The frame is held through a weak reference so the ad object does not keep
                    // the layout alive.
                    WeakReference<FrameLayout> weakReference = new WeakReference<>(frameLayout);
                    nativeAd.containerRef = weakReference;
                    int state = nativeAd.state;
                    // State 0 moves the ad to state 1, stamps the load time and loads. State 2 is
                    // checked against the age limit below. Any other state leaves the ad
                    // untouched.
                    if (state == 0) {
                        nativeAd.state = 1;
                        nativeAd.loadTime = System.currentTimeMillis();
                        nativeAd.loadAd();
                    } else if (state == 2) {
                        // a loaded ad is reused for up to 12 hours
                        if (nativeAd.loadTime > System.currentTimeMillis() - 43200000) {
                            nativeAd.showAd();
                        } else {
                            nativeAd.state = 1;
                            nativeAd.loadAd();
                        }
                    }
                }
                titleView.setVisibility(View.GONE);
                descriptionView.setVisibility(View.GONE);
            } else {
                frameLayout.setVisibility(View.GONE);
                titleView.setText(this.content.getTitle());
                descriptionView.setText(this.content.getDescription());
            }
            // Open type 1 shows the download button; every other value shows the jump button
            // instead.
            if (this.content.getOpen_type() == 1) {
                downloadView.setVisibility(View.VISIBLE);
                jumpView.setVisibility(View.GONE);
            } else {
                downloadView.setVisibility(View.GONE);
                jumpView.setVisibility(View.VISIBLE);
            }
            // One listener instance handles taps on all five open targets.
            PushOpenClickListener openClickListener = new PushOpenClickListener(this);
            ratioImageView.setOnClickListener(openClickListener);
            titleView.setOnClickListener(openClickListener);
            descriptionView.setOnClickListener(openClickListener);
            downloadView.setOnClickListener(openClickListener);
            jumpView.setOnClickListener(openClickListener);
            this.alertView.findViewById(SmartViewIds.alert_close).setOnClickListener(new PushCloseClickListener(this));
            // Ratio is width over height, e.g. the defaults give 616 / 452 ≈ 1.36.
            ratioImageView.setRatio(width / height);
            setContentView(this.alertView);
            // Duration is in seconds and is turned into milliseconds, so 5 posts the dismiss 5000
            // ms later. The Handler binds to the calling thread's looper, so show() must run on a
            // looper thread.
            new Handler().postDelayed(new DismissDialogRunnable(this), this.content.getDuration() * 1000);
            setCanceledOnTouchOutside(false);
        }
        // Set even when the layout setup was skipped.
        setOnDismissListener(new DismissFadeListener(this));
        View view = this.alertView;
        // Half-second fade from transparent to opaque that slows toward the end; it is skipped
        // when alertView was never inflated.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500L);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        if (view != null) {
            view.startAnimation(alphaAnimation);
        }
        // Parameters are added only when content exists, but the show event is logged either way.
        Bundle bundle = new Bundle();
        if (this.content != null) {
            bundle.putString("push_id", String.valueOf(this.content.getSmart_cross_id()));
        }
        PushMsgContentSmartCrossList pushContent = this.content;
        if (pushContent != null) {
            // The app parameter carries the title, and String.valueOf turns a null title into the
            // text "null".
            bundle.putString("app", String.valueOf(pushContent.getTitle()));
            bundle.putString("app_name", String.valueOf(this.content.getApp_name()));
        }
        PushEventLogger.logEvent(AppContextProvider.getContext(), "push", "show", "tech", bundle);
        // The base show() runs last, so the content view and listeners are in place before the
        // dialog appears.
        super.show();
    }
}
