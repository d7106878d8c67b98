/*
 * When the link is clicked, opens the terms page through the promotion store activity's openUrl
 * helper with a fixed address.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TermsLinkClickListener implements View.OnClickListener {
    public final HalloweenPromotionStoreActivity activity;

    public TermsLinkClickListener(HalloweenPromotionStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The field is read through its HintRewardBaseActivity supertype, so openUrl must be
        // declared on that class or one of its supertypes.
        HintRewardBaseActivity activity = this.activity;
        int companionValue = HalloweenPromotionStoreActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SettingsActivity.Companion companion = SettingsActivity.launcher;
        activity.openUrl("http://app.example/jigsaw_puzzles_terms.html");
    }
}
