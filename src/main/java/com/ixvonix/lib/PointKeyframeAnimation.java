/*
 * Interpolates ScaleXY keyframe values. A value callback may supply the result; otherwise x and y
 * are blended linearly into a reused point.
 */
package com.ixvonix.lib;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

public class PointKeyframeAnimation extends KeyframeAnimator {
  /**
   * One point is reused for every interpolated result, so a returned value changes on the next
   * call.
   */
  public final ScaleXY tempPoint = new ScaleXY(1.0F, 1.0F);

  public PointKeyframeAnimation(List keyframes) {
    super(keyframes);
  }

  @Override
  public Object getValue(Keyframe keyframe, float progress) {
    // Both ends must be set; a missing one throws IllegalStateException.
    if (keyframe.startValue != null && keyframe.endValue != null) {
      ScaleXY startValue = (ScaleXY) keyframe.startValue;
      ScaleXY endValue = (ScaleXY) keyframe.endValue;
      ValueCallback<ScaleXY> callback = this.valueCallback;
      ScaleXY result;
      if (callback != null) {
        result = callback.updateValue(keyframe.startFrame, keyframe.endFrame, startValue, endValue, progress, this.getCurrentProgress(), this.currentProgress);
        // A null from the callback falls back to interpolation.
        if (result != null) {
          return result;
        }
      }

      result = this.tempPoint;
      // Example: x going from 1 to 3 at progress 0.25 gives 1.5.
      result.x = MathUtils.lerp(startValue.x, endValue.x, progress);
      result.y = MathUtils.lerp(startValue.y, endValue.y, progress);
      return result;
    } else {
      throw new IllegalStateException("Missing values for keyframe.");
    }
  }
}
