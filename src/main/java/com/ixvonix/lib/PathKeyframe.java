/*
 * Lottie keyframe for a point moving along a path. It copies the source keyframe's values,
 * interpolator and frame range, then builds a Path from the start point to the end point. It uses
 * the source's control points for a cubic curve.
 */
package com.ixvonix.lib;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.LottieComposition;

public class PathKeyframe extends Keyframe<PointF> {
    public final Keyframe<PointF> sourceKeyframe;

    public Path path;

    public PathKeyframe(LottieComposition lottieComposition, Keyframe<PointF> keyframe) {
        super(lottieComposition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);
        sourceKeyframe = keyframe;
        updatePath();
    }

    public void updatePath() {
        boolean z = false;
        // The flag is set only when both ends exist and the start equals the end, meaning there is
        // no distance to draw.
        if (!(endValue == null || startValue == null || !((PointF) startValue).equals(((PointF) endValue).x, ((PointF) endValue).y))) {
            z = true;
        }
        // When endValue is null or equals the start, path keeps its previous value, which is null
        // on the first build.
        if (endValue != null && !z) {
            PointF pointF = startValue;
            PointF pointF2 = (PointF) endValue;
            Keyframe<PointF> kf = sourceKeyframe;
            PointF pointF3 = kf.pathCp1;
            PointF pointF4 = kf.pathCp2;
            PathMeasure pathMeasure = GeometryUtils.pathMeasure;
            Path path2 = new Path();
            path2.moveTo(pointF.x, pointF.y);
            // Control points are offsets from their own end points. When either is missing, or
            // both have zero length, a straight line is drawn. Example: start (0,0), end (10,0),
            // cp1 (2,3) and cp2 (-2,3) give controls (2,3) and (8,3).
            if (pointF3 == null || pointF4 == null || (pointF3.length() == 0.0f && pointF4.length() == 0.0f)) {
                path2.lineTo(pointF2.x, pointF2.y);
            } else {
                path2.cubicTo(pointF.x + pointF3.x, pointF.y + pointF3.y, pointF2.x + pointF4.x, pointF2.y + pointF4.y, pointF2.x, pointF2.y);
            }
            path = path2;
        }
    }
}
