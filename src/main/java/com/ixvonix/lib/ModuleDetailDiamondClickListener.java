/*
 * Responds to a tap on the diamond control of the module detail screen. It closes the module popup
 * if one is open, then shows the coin store dialog and a toast saying there are not enough
 * diamonds.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.PopupWindow;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.ModuleDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleDetailDiamondClickListener implements View.OnClickListener {
    public final ModuleDetailActivity activity;

    public ModuleDetailDiamondClickListener(ModuleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ModuleDetailActivity activity = this.activity;
        ModuleDetailActivity.Companion companion = ModuleDetailActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        PopupWindow popup = activity.modulePopup;
        // The popup is optional; a null field skips the dismiss.
        if (popup != null) {
            popup.dismiss();
        }
        CoinStoreDialog.show(activity);
        ToastHelper.Companion.makeText(activity, R.string.diamond_insufficient, 1).show();
    }
}
