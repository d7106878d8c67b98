package com.ixvonix.lib;

import android.widget.CompoundButton;

/**
 * The chooser's "sections" box: stores the choice and shows or hides the introduction for it.
 */
public final class SectionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ChooseTemplateDialog dialog;

    public SectionCheckedListener(ChooseTemplateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        dialog.mSectionChecked = isChecked;
        dialog.updateIntroduction(isChecked);
    }
}
