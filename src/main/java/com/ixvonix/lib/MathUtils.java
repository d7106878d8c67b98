/*
 * Small math helpers used with Lottie: clamping, an integer floor modulo, point addition, key path
 * matching and interpolation.
 */
package com.ixvonix.lib;

import android.graphics.PointF;

import com.airbnb.lottie.model.KeyPath;

import java.util.List;
import com.airbnb.lottie.animation.content.KeyPathElementContent;

public class MathUtils {

  public static PointF TEMP_POINT = new PointF();

  public static float clamp(float value, float min, float max) {
    return Math.max(min, Math.min(max, value));
  }

  public static int clamp(int value, int min, int max) {
    return Math.max(min, Math.min(max, value));
  }

  /**
   * Both arguments are cut to int first, and the quotient is rounded toward negative infinity, so
   * a nonzero result takes the sign of y. Example: floorMod(-7, 3) gives r = -2, which becomes -3
   * after the sign check, and -7 - 3 * -3 = 2. A y below 1 in magnitude truncates to 0 and throws
   * ArithmeticException.
   */
  public static int floorMod(float x, float y) {
    int r = (int) x / (int) y;
    int m = ((int) x ^ (int) y) >= 0 ? 1 : 0;
    if (m == 0 && (int) x % (int) y != 0) r = r - 1;
    return (int) x - ((int) y * r);
  }

  public static PointF addPoints(PointF p1, PointF p2) {
    return new PointF(p1.x + p2.x, p1.y + p2.y);
  }

  public static void addMatchingKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath parentContent, KeyPathElementContent content) {
    // Adds the parent path extended by the content's name and resolved to that content, but only
    // when the key path fully resolves to that name at this depth.
    if (keyPath.fullyResolvesTo(content.getName(), depth)) {
      accumulator.add(parentContent.addKey(content.getName()).resolve(content));
    }
  }

  public static float lerp(float start, float end, float fraction) {
    return CommonHelpers.interpolate(end, start, fraction, start);
  }
}
