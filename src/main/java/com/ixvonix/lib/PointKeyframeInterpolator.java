/*
 * Interpolates between PointF keyframes linearly, unless a value callback is set and supplies its
 * own non-null point.
 */
package com.ixvonix.lib;

import android.graphics.PointF;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;

public class PointKeyframeInterpolator extends KeyframeAnimator {
	/**
	 * One point object is reused and returned for every interpolated frame, so each call
	 * overwrites the previous result.
	 */
	public final PointF tempPoint = new PointF();

	public PointKeyframeInterpolator(List list) {
		super(list);
	}

	@Override
	public Object interpolateValue(Keyframe keyframe, float f) {
		Object obj = keyframe.startValue;
		// Both end values are required; if either is missing, the method throws.
		if (obj == null || keyframe.endValue == null) {
			throw new IllegalStateException("Missing values for keyframe.");
		}
		PointF pointF = (PointF) keyframe.endValue;
		PointF pointF2 = (PointF) obj;
		AnimatableValueHolder<PointF> animatableValueHolder = this.valueCallback;
		if (animatableValueHolder != null) {
			// A non-null callback result is returned as is; a null result falls back to the linear
			// value.
			PointF pointF3 = animatableValueHolder.updateValue(keyframe.startFrame, keyframe.endFrame, pointF2, pointF, f, this.getInterpolatedCurrentKeyframeProgress(), this.progress);
			if (pointF3 != null) {
				return pointF3;
			}
		}
		PointF pointF4 = this.tempPoint;
		float f2 = pointF2.x;
		float m = ViewGroup2.lerp(pointF.x, f2, f, f2);
		float f3 = pointF2.y;
		// y is computed as start + (end - start) * f, so start 10, end 20 and f 0.25 give 12.5. x
		// is computed through ViewGroup2.lerp.
		pointF4.set(m, ((pointF.y - f3) * f) + f3);
		return this.tempPoint;
	}
}
