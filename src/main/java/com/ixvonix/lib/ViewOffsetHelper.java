/*
 * Keeps a view shifted by topOffset and leftOffset from its recorded initial position, moving it
 * only by the gap between the wanted offset and its current one. Example: initialTop 10, top 15
 * and topOffset 8 give a move of 3, ending at top 18.
 */
package com.ixvonix.lib;

import android.view.View;
import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {
  public int topOffset;
  public int leftOffset;
  public final View view;
  public int initialLeft;
  public int initialTop;

  public ViewOffsetHelper(View view) {
    this.view = view;
  }

  public void applyOffsets() {
    ViewCompat.offsetTopAndBottom(view, topOffset - (view.getTop() - initialTop));
    ViewCompat.offsetLeftAndRight(view, leftOffset - (view.getLeft() - initialLeft));
  }

}
