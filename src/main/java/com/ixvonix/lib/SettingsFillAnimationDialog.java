/*
 * Settings dialog with two effect items, one meaning show and one meaning don't show, for the fill
 * animation. Once the view exists, both items go into an EffectItemList, and the one matching the
 * stored preference is selected. The choice is read from "prefAnimEffectThumbnail" in "misc_prefs"
 * and defaults to show. Both items share one AnimEffectClickListener built with the application
 * context. The close icon gets its own listener.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.view.SettingsAnimEffectItem;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsFillAnimationDialog extends BaseSettingsDialog {

    public static final int defaultFlag = 0;

    /**
     * Groups the two effect items so that select marks one of them as chosen.
     */
    public final EffectItemList effectItems = new EffectItemList();
    public AppCompatImageView closeView;
    public SettingsAnimEffectItem effectItemNotShow;
    public SettingsAnimEffectItem effectItemShow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final Window window;
        final Dialog dialog = getDialog();
        // Window setup runs only when the dialog and its window both exist.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            int index = 0;
            Window window2 = window;
            StringUtils2.setupWindow(index, window2, 1);
        }
        return inflater.inflate(
                R.layout.dialog_settings_fill_animation,
                container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View closeButton = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(closeButton, "view.findViewById(R.id.iv_close)");
        // The close listener holds this dialog.
        this.closeView = (AppCompatImageView) closeButton;
        this.closeView.setOnClickListener(new CloseClickListener3(this));
        View notShowItem = view.findViewById(R.id.effect_not_show_thumbnail);
        Intrinsics.checkNotNullExpressionValue(notShowItem, "view.findViewById(R.id.effect_not_show_thumbnail)");
        this.effectItemNotShow = (SettingsAnimEffectItem) notShowItem;
        View showItem = view.findViewById(R.id.effect_show_thumbnail);
        Intrinsics.checkNotNullExpressionValue(showItem, "view.findViewById(R.id.effect_show_thumbnail)");
        this.effectItemShow = (SettingsAnimEffectItem) showItem;
        Activity activity = getActivity();
        // With no activity there is no application context, so no item is registered, selected or
        // given a click listener.
        Context applicationContext = activity == null ? null : activity.getApplicationContext();
        if (applicationContext != null) {
            SettingsAnimEffectItem[] items = new SettingsAnimEffectItem[2];
            SettingsAnimEffectItem notShow = this.effectItemNotShow;
            if (notShow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("effectItemNotShow");
                throw null;
            }
            items[0] = notShow;
            SettingsAnimEffectItem show = this.effectItemShow;
            if (show == null) {
                Intrinsics.throwUninitializedPropertyAccessException("effectItemShow");
                throw null;
            }
            items[1] = show;
            // The order is fixed: index 0 is the don't-show item and index 1 is the show item.
            this.effectItems.items.addAll(ArraysKt.asList(items));
            SharedPreferences preferences = PreferenceUtils.wrap(
                    applicationContext.getApplicationContext().getSharedPreferences("misc_prefs", 0));
            // A missing key counts as true, so the show item is selected by default.
            final boolean booleanValue = preferences.getBoolean("prefAnimEffectThumbnail", true);
            if (booleanValue) {
                SettingsAnimEffectItem selected = this.effectItemShow;
                if (selected == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("effectItemShow");
                    throw null;
                }
                this.effectItems.select(selected);
            } else if (!booleanValue) {
                SettingsAnimEffectItem selected = this.effectItemNotShow;
                if (selected == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("effectItemNotShow");
                    throw null;
                }
                // false selects the don't-show item instead.
                this.effectItems.select(selected);
            }
            // One listener instance handles clicks on both items.
            AnimEffectClickListener effectClickListener = new AnimEffectClickListener(this, applicationContext);
            SettingsAnimEffectItem notShowTarget = this.effectItemNotShow;
            if (notShowTarget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("effectItemNotShow");
                throw null;
            }
            notShowTarget.setOnClickListener(effectClickListener);
            SettingsAnimEffectItem showTarget = this.effectItemShow;
            if (showTarget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("effectItemShow");
                throw null;
            }
            showTarget.setOnClickListener(effectClickListener);
        }
    }
}
