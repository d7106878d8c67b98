/*
 * Accessibility delegate for a MaterialCalendar toggle. After passing the host view and info.b to
 * b's onInitializeAccessibilityNodeInfo, it gives info.k the year-selection toggle string when the
 * calendar's q view is visible and the day-selection string otherwise.
 */
package com.ixvonix.lib;

import android.view.View;
import com.google.android.material.datepicker.MaterialCalendar;

public class ToggleAccessibilityDelegate extends za {

    public final MaterialCalendar host;

    public ToggleAccessibilityDelegate(final MaterialCalendar host) {
        this.host = host;
    }

    @Override
    public void d(View host, ec info) {
        b.onInitializeAccessibilityNodeInfo(host, info.b);

        String label;
        if (this.host.q.getVisibility() == View.VISIBLE) {
            label = this.host.getString(StringResources.mtrl_picker_toggle_to_year_selection);
        } else {
            label =
                    this.host.getString(StringResources.mtrl_picker_toggle_to_day_selection);
        }
        info.k(label);
    }
}
