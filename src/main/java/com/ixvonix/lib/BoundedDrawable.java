/*
 * Declares drawable content that can paint itself onto a canvas under a parent matrix and alpha,
 * and can report its bounds.
 */
package com.ixvonix.lib;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import com.airbnb.lottie.animation.content.Content;

public interface BoundedDrawable extends Content {

  void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);

  /**
   * Writes the bounds into the caller's rectangle instead of returning a new one; the flag chooses
   * whether parent transforms are applied.
   */
  void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);
}
