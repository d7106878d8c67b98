package com.ixvonix.lib;

import com.norsalix.art.view.SettingsHighlightAreaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a single-choice settings dialog: selecting one checks it and unchecks the others.
 */
public final class SelectionList {
    public final List<SettingsHighlightAreaItem> items = new ArrayList<>();

    public void select(SettingsHighlightAreaItem selected) {
        for (SettingsHighlightAreaItem item : items) {
            item.setChecked(item == selected);
        }
    }
}
