/*
 * Click handler that logs a cancel click on the promotion activity and then finishes it, closing
 * the screen.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionClickListener
implements View.OnClickListener {
    public final ChristmasPromotionActivity activity;

    public PromotionClickListener(ChristmasPromotionActivity christmasPromotionActivity) {
        this.activity = christmasPromotionActivity;
    }

    @Override
    public final void onClick(View view) {
        ChristmasPromotionActivity christmasPromotionActivity = this.activity;
        ChristmasPromotionActivity.Launcher launcher = ChristmasPromotionActivity.launcher;
        Intrinsics.checkNotNullParameter(christmasPromotionActivity, "this$0");
        // The log call goes to the activity before `finish`, while the activity is still running.
        christmasPromotionActivity.logCancelClick();
        christmasPromotionActivity.finish();
    }
}
