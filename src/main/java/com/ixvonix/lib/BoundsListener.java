/*
 * Callback interface that receives new bounds as a Rect.
 */
package com.ixvonix.lib;

import android.graphics.Rect;

public interface BoundsListener {
  void onBoundsChanged(Rect newBounds);
}
