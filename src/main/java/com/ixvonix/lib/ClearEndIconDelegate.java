/*
 * End-icon delegate whose clear step removes the end icon's click listener, drawable and content
 * description from the owning text input layout.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.EndIconDelegate;

public class ClearEndIconDelegate extends EndIconDelegate {

  public ClearEndIconDelegate(@NonNull TextInputLayout textInputLayout) {
    super(textInputLayout);
  }

  @Override
  public void clear() {
    textInputLayout.setEndIconOnClickListener(null);
    textInputLayout.setEndIconDrawable(null);
    textInputLayout.setEndIconContentDescription(null);
  }
}
