package com.ixvonix.lib;

import com.norsalix.art.view.SettingsAnimEffectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the fill-animation dialog ("show" and "not show"): selecting one checks it and
 * unchecks the others.
 */
public final class EffectItemList {
    public final List<SettingsAnimEffectItem> items = new ArrayList<>();

    public void select(SettingsAnimEffectItem selected) {
        for (SettingsAnimEffectItem item : items) {
            item.setChecked(item == selected);
        }
    }
}
