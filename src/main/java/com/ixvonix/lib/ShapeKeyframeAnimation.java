/*
 * Turns Lottie shape keyframes into an Android Path for a given progress. For each frame it blends
 * the start and end shape data into one reused ShapeData, then traces the curves into one reused
 * Path. Both objects are fields that every call overwrites, so a returned Path is valid only until
 * the next call. The pen position is tracked in the static ShapePathUtils.currentPoint, which is
 * shared with other code using that class.
 */
package com.ixvonix.lib;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class ShapeKeyframeAnimation extends BaseKeyframeAnimation {
  public final ShapeData shapeData = new ShapeData();
  public final Path path = new Path();

  public ShapeKeyframeAnimation(List keyframes) {
    super(keyframes);
  }

  @Override
  public Object getValue(Keyframe keyframe, float keyframeProgress) {
    final ShapeData startValue = (ShapeData) keyframe.startValue;
    final ShapeData endValue = (ShapeData) keyframe.endValue;
    shapeData.interpolateBetween(startValue, endValue, keyframeProgress);
    PointF lastPoint = ShapePathUtils.currentPoint;
    // The path is cleared before each rebuild; without this, shapes from earlier frames would pile
    // up.
    path.reset();
    PointF initialPoint = shapeData.getInitialPoint();
    path.moveTo(initialPoint.x, initialPoint.y);
    // The pen position must start at the first point, since the line test below compares against
    // it.
    ShapePathUtils.currentPoint.set(initialPoint.x, initialPoint.y);
    for (int index = 0; index < shapeData.getCurves().size(); index++) {
      CubicCurveData curveData = (CubicCurveData) shapeData.getCurves().get(index);
      PointF controlPoint1 = curveData.getControlPoint1();
      PointF controlPoint2 = curveData.getControlPoint2();
      PointF vertex = curveData.getVertex();
      // A curve whose control points sit on its end points is drawn as a straight line.
      if (controlPoint1.equals(ShapePathUtils.currentPoint) && controlPoint2.equals(vertex)) {
        path.lineTo(vertex.x, vertex.y);
      } else {
        path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, vertex.x, vertex.y);
      }
      // Each curve's end point becomes the start point for the next curve's test.
      ShapePathUtils.currentPoint.set(vertex.x, vertex.y);
    }
    if (shapeData.isClosed()) {
      // Closed shapes get a final segment back to the initial point.
      path.close();
    }
    return path;
  }
}
