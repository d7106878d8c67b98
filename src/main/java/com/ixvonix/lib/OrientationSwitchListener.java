/*
 * Switch handler for ChooseTemplateDialog that maps the checked state to a screen orientation,
 * records it on the dialog and applies it.
 */
package com.ixvonix.lib;

import android.widget.CompoundButton;
import kotlin.jvm.internal.Intrinsics;

public final class OrientationSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final ChooseTemplateDialog fragment;
  public OrientationSwitchListener(ChooseTemplateDialog chooseTemplateDialog) {
    this.fragment = chooseTemplateDialog;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
      ChooseTemplateDialog fragment = this.fragment;
      ChooseTemplateDialog chooseTemplateDialog = ChooseTemplateDialog.INSTANCE;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      ScreenOrientation orientation;
      // Checked selects LANDSCAPE and unchecked selects PORTRAIT, so switching on and then off
      // leaves the dialog in PORTRAIT.
      if (isChecked) {
          orientation = ScreenOrientation.LANDSCAPE;
      } else {
          orientation = ScreenOrientation.PORTRAIT;
      }
      // The field is written before setOrientation runs, so the dialog already holds the new value
      // while it applies it.
      fragment.mOrientation = orientation;
      fragment.setOrientation(orientation);
  }
}
