/*
 * Handles the edge-first button of the jigsaw screen. Turning the mode off just toggles it, while
 * turning it on first spends one stored hint. Without hints, the click either reports that none
 * are left, plays an already loaded reward ad, or opens a reward loading dialog, and then stops.
 * Only when a hint was spent, or the mode was already on, does it flip the mode, refresh the
 * button, apply the mode and log a tracking event.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.JigsawTaskActivity;

public final class EdgeFirstHintClickListener implements View.OnClickListener {
    public final JigsawTaskActivity activity;

    public EdgeFirstHintClickListener(JigsawTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JigsawTaskActivity activity = this.activity;
        JigsawTaskActivity companion = JigsawTaskActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!activity.isEdgeFirstMode) {
            EdgeFirstViewModel viewModel = activity.edgeFirstViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("edgeFirstViewModel");
                throw null;
            }
            Number number = (Integer) viewModel.hintCount.getValue();
            // A hint count that was never set counts as zero; for example, null gives 0 and leads
            // to the no-hint path.
            int intValue = (number == null ? Integer.valueOf(0) : number).intValue();
            int used;
            if (intValue >= 1) {
                viewModel.setHintCount(intValue - 1);
                used = 1;
            } else {
                used = 0;
            }
            if (used == 0) {
                AdCardRecord remoteConfig = AdCardRecord.INSTANCE;
                // When the ad check says no ad should be shown, the view model is told there is no
                // hint and the mode stays unchanged.
                if (!AdCardRecord.shouldShowAd("ad_hint", true, activity)) {
                    EdgeFirstViewModel viewModel2 = activity.edgeFirstViewModel;
                    if (viewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edgeFirstViewModel");
                        throw null;
                    }
                    viewModel2.notifyNoHint(1);
                    return;
                }
                MiscPrefs prefs = MiscPrefs.instance;
                // Once the loading dialog has been shown, a loaded reward ad is played directly
                if (prefs.getBoolean2(activity, "prefRewardLoadingDialogEdgeFirstShown", false) && activity.isRewardAdLoaded()) {
                    activity.showRewardAd(1, "hint_reward_edge_first");
                    return;
                }
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                RewardLoadingDialog dialogCompanion = RewardLoadingDialog.Companion;
                RewardLoadingDialog dialog = RewardLoadingDialog.newInstance("edge_first");
                dialog.setListener(new EdgeFirstRewardListener(activity));
                dialog.show(supportFragmentManager, "edge_first");
                // The flag is set after the first dialog, so on later clicks a loaded reward ad
                // plays without showing the dialog.
                if (!prefs.getBoolean2(activity, "prefRewardLoadingDialogEdgeFirstShown", false)) {
                    prefs.putBoolean2(activity, "prefRewardLoadingDialogEdgeFirstShown", true);
                }
                return;
            }
        }
        // XOR with true flips the flag, and the new value is what applyEdgeFirstMode receives.
        activity.isEdgeFirstMode ^= true;
        activity.updateEdgeFirstButton();
        activity.applyEdgeFirstMode(activity.isEdgeFirstMode);
        StringUtils2.trackEvent("button", "border", EventTracker.COMPANION, "PuzzleTaskActivity_Function_onClick");
    }
}
