/*
 * Builds the layout of a fullscreen ad screen inside the inherited container and installs it as
 * the activity's content. A FrameLayout draws later children over earlier ones, so the order in
 * which views are added decides what covers what: the ad view and the content go in first, then
 * the exit offer, skip button, close button, overlay and progress bar. Every optional child passed
 * as null is skipped. revealView makes a view visible, hands it to StringUtils.attachToContainer,
 * and places the skip button at the top corner chosen by adConfig.p().
 */
package com.ixvonix.lib;

import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.sdk.AppLovinSdkUtils;

public class FullscreenAdPresenter extends OverlayAdView {
   public FullscreenAdPresenter(FullscreenAdData ad, AppLovinFullscreenActivity activity, SdkInstance sdk) {
      super(ad, activity, sdk);
   }

   public void revealView(SkipButtonView skipButton, View view) {
      view.setVisibility(View.VISIBLE);
      StringUtils.attachToContainer(this.container, view);
      if (skipButton != null) {
         final int vertical = Gravity.TOP;
         int horizontal;
         if (this.adConfig.p()) {
            horizontal = Gravity.LEFT;
         } else {
            horizontal = Gravity.RIGHT;
         }

         this.addAdView(this.adConfig.l(), vertical | horizontal, skipButton);
      }

   }

   public void setupAdLayout(ImageView closeButton, final SkipButtonView skipButton, final ExitOfferView exitOfferView, AdOverlayView overlayView, ProgressBar progressBar, final View contentView, AppLovinAdView adView) {
      // When the ad-object flag rwvbv is set, the ad view sits at the bottom under a blocker and
      // the content sits above both. Otherwise the content is at the bottom and the ad view is
      // added over it but left invisible, so it takes no touches until it is shown.
      if (this.adConfig.getBooleanFromAdObject("rwvbv", false)) {
         adView.setLayoutParams(this.frameParams);
         this.container.addView(adView);
         // An almost opaque layer that swallows touches meant for the ad view below it
         View blocker = new View(this.activity);
         blocker.setLayoutParams(this.frameParams);
         blocker.setBackgroundColor(Color.argb(254, 0, 0, 0));
         blocker.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
               return true;
            }
         });
         this.container.addView(blocker);
         contentView.setLayoutParams(this.frameParams);
         this.container.addView(contentView);
      } else {
         contentView.setLayoutParams(this.frameParams);
         this.container.addView(contentView);
         adView.setLayoutParams(this.frameParams);
         this.container.addView(adView);
         adView.setVisibility(View.INVISIBLE);
      }

      if (exitOfferView != null) {
         final ExitOfferLayout layout = this.adConfig.b();
         // The exit offer is sized as a percentage of the display. For example, widthPercent 80
         // and heightPercent 50 on a 1080x1920 display give 864x960 pixels. marginDp is converted
         // to pixels and applied to all four sides.
         double widthRatio = (double)layout.widthPercent / 100.0D;
         double heightRatio = (double)layout.heightPercent / 100.0D;
         Point displaySize = StringUtils.getDisplaySize(this.activity);
         int width = (int)(widthRatio * (double)displaySize.x);
         int height = (int)(heightRatio * (double)displaySize.y);
         FrameLayout.LayoutParams offerParams = new FrameLayout.LayoutParams(width, height, layout.gravity);
         int margin = AppLovinSdkUtils.dpToPx(this.activity, layout.marginDp);
         offerParams.setMargins(margin, margin, margin, margin);
         this.container.addView(exitOfferView, offerParams);
         // With a positive show delay, the offer starts invisible and fades in after that many
         // seconds; otherwise its visibility stays as it was passed in. The hide timer below is
         // separate, so both delays are counted from this call.
         if (layout.showDelaySeconds > 0.0F) {
            exitOfferView.setVisibility(View.INVISIBLE);
            long showDelay = ViewAnimations.secondsToMillis(layout.showDelaySeconds);
            final long showDuration = layout.showDurationMs;
            AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable() {
               public void run() {
                  ViewAnimations.fadeIn(exitOfferView, showDuration, (Runnable)null);
               }
            }, showDelay);
         }

         if (layout.hideDelaySeconds > 0.0F) {
            long hideDelay = ViewAnimations.secondsToMillis(layout.hideDelaySeconds);
            final long hideDuration = layout.hideDurationMs;
            AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable() {
               public void run() {
                  ViewAnimations.fadeOut(exitOfferView, hideDuration, (Runnable)null);
               }
            }, hideDelay);
         }
      }

      if (skipButton != null) {
         final int vertical = Gravity.TOP;
         int horizontal;
         // The ad object's lhs_skip_button value decides the side, and the SDK setting
         // SKIP_BUTTON_ON_LEFT is passed as its default; true puts the button at top-left.
         if (!this.adConfig.getBooleanFromAdObject("lhs_skip_button", this.adConfig.sdk.b(SettingKeys.SKIP_BUTTON_ON_LEFT))) {
            horizontal = Gravity.RIGHT;
         } else {
            horizontal = Gravity.LEFT;
         }

         this.addAdView(this.adConfig.l(), vertical | horizontal, skipButton);
      }

      if (closeButton != null) {
         // The button is square. Its size, gravity and margin all come from SDK settings, and the
         // size and margin are converted from dp to pixels.
         int size = AppLovinSdkUtils.dpToPx(this.activity, (Integer)this.settings.b(SettingKeys.CLOSE_BUTTON_SIZE));
         FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size, (Integer)this.settings.b(SettingKeys.CLOSE_BUTTON_GRAVITY));
         int closeMargin = AppLovinSdkUtils.dpToPx(this.activity, (Integer)this.settings.b(SettingKeys.CLOSE_BUTTON_MARGIN));
         closeParams.setMargins(closeMargin, closeMargin, closeMargin, closeMargin);
         this.container.addView(closeButton, closeParams);
      }

      if (overlayView != null) {
         this.container.addView(overlayView, this.frameParams);
      }

      if (progressBar != null) {
         // Full width (-1 is MATCH_PARENT), 20 pixels tall and pinned to the bottom, raised by the
         // configured bottom margin.
         FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(-1, 20, Gravity.BOTTOM);
         progressParams.setMargins(0, 0, 0, (Integer)this.settings.b(SettingKeys.PROGRESS_BAR_BOTTOM_MARGIN));
         this.container.addView(progressBar, progressParams);
      }

      // The container is installed only after every child has been added.
      this.activity.setContentView(this.container);
   }
}
