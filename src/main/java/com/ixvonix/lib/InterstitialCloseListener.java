package com.ixvonix.lib;

import android.view.View;

/**
 * Handles a tap on an interstitial's close button. If the ad enables close-tap JavaScript, it
 * first calls the page's close handler. An incentivized ad viewed for fewer than its required
 * seconds, with the close-warning setting on and a warning dialog present, shows that dialog on
 * the UI thread instead of closing. Every other case dismisses the ad.
 */
public class InterstitialCloseListener implements View.OnClickListener {
    public final InterstitialAdPresenter interActivity;

    public InterstitialCloseListener(InterstitialAdPresenter interActivity) {
        this.interActivity = interActivity;
    }

    @Override
    public void onClick(View v) {
        InterstitialAdPresenter interActivity2 = interActivity;
        if (interActivity2.currentAd.isCloseTapJsEnabled()) {
            AdView adView = interActivity2.adViewContainer.getAdViewController().adView;
            if (adView != null) {
                adView.loadUrl("javascript:al_onCloseButtonTapped();", null);
            }
        }
        boolean shouldShowCloseWarning = interActivity2.isIncentivized() && (interActivity2.getViewedSeconds() < interActivity2.currentAd.getRequiredViewSeconds()) && interActivity2.sdk.getSetting(SettingKeys.SHOW_CLOSE_WARNING).booleanValue() && interActivity2.closeWarningDialog != null;
        if (shouldShowCloseWarning) {
            interActivity2.logger.log("InterActivity", "Prompting incentivized non-video ad close warning");
            DialogHelper dialogHelper = interActivity2.closeWarningDialog;
            dialogHelper.activity.runOnUiThread(new CloseWarningRunnable(dialogHelper));
            // Returning here keeps dismiss() from running while the warning dialog is shown.
            return;
        }
        interActivity2.dismiss();
    }
}
