/*
 * Builds the outline path of a material shape inside a rectangle. Four corner treatments are
 * generated in local space and placed at the rectangle's corners by rotation and translation. They
 * are then joined by edge treatments whose lengths come from the gaps between corners. Edges that
 * overlap a corner are diverted into insetPath and unioned into the result at the end. A
 * ShapeCallback must be a ShadowShapeDrawable.ShadowPathListener, and then each corner and edge
 * also records a shadow operation. All scratch paths, matrices and arrays are instance fields
 * shared across buildPath calls.
 */
package com.ixvonix.lib;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapePath;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;

public class ShapePathBuilder {
    /**
     * When false, edges are always appended to the path directly and the corner overlap test is
     * skipped.
     */
    public boolean clipEnabled = true;

    /**
     * Holds the current bounds as a rectangle, used in the DIFFERENCE op on overlapping edges.
     */
    public final Path clipPath = new Path();
    public final Path edgePath = new Path();
    /**
     * Four corner shapes in local space, indexed 0 top-right, 1 bottom-right, 2 bottom-left, 3
     * top-left.
     */
    public final ShapePath[] edgeShapes;
    /**
     * For each corner, translates to the rectangle corner and rotates by (index+1)*90 degrees.
     */
    public final Matrix[] edgeMatrices;
    /**
     * Same rotation as the matching corner matrix, but translated to that corner's mapped end
     * point, where the following edge starts.
     */
    public final Matrix[] edgeOffsetMatrices;
    /**
     * Collects edges that overlap a corner. It is closed and unioned into the result after the
     * loop.
     */
    public final Path insetPath = new Path();
    public final Path scratchPath = new Path();
    /**
     * Reused for each edge in turn. Its shadow operations are copied before the next edge resets
     * it.
     */
    public final ShapePath tempShapePath = new ShapePath();
    public final float[] tempPoint1 = new float[2];
    public final float[] tempPoint2 = new float[2];
    public final PointF tempPoint = new PointF();

    /**
     * Holder-class idiom: the shared builder is created when INSTANCE is first read, and every
     * caller of it shares its scratch state.
     */
    public static class SharedHolder {
        public static final ShapePathBuilder INSTANCE = new ShapePathBuilder();
    }

    public ShapePathBuilder() {
        this.edgeShapes = new ShapePath[4];
        this.edgeMatrices = new Matrix[4];
        this.edgeOffsetMatrices = new Matrix[4];
        for (int i = 0; i < 4; i++) {
            this.edgeShapes[i] = new ShapePath();
            this.edgeMatrices[i] = new Matrix();
            this.edgeOffsetMatrices[i] = new Matrix();
        }
    }

    /**
     * Rewinds path and fills it with the outline for model within bounds, passing interpolation to
     * every corner and edge treatment. The first loop must finish before the second, because each
     * edge's length needs the next corner's placed start.
     */
    public void buildPath(ShapeAppearanceModel model, float interpolation, RectF bounds, ShapeCallback shapeCallback, Path path) {
        path.rewind();
        this.insetPath.rewind();
        this.clipPath.rewind();
        this.clipPath.addRect(bounds, Path.Direction.CW);
        for (int index = 0; index < 4; index++) {
            CornerTreatment cornerTreatment = index != 1 ? index != 2 ? index != 3 ? model.topRightCorner : model.topLeftCorner : model.bottomLeftCorner : model.bottomRightCorner;
            CornerSize cornerSize = index != 1 ? index != 2 ? index != 3 ? model.topRightCornerSize : model.topLeftCornerSize : model.bottomLeftCornerSize : model.bottomRightCornerSize;
            ShapePath cornerShape = this.edgeShapes[index];
            // Each corner is generated with a 90 degree sweep and a size resolved against bounds.
            cornerTreatment.getCornerPath(cornerShape, 90.0f, interpolation, cornerSize.getCornerSize(bounds));
            // For example, index 0 rotates 90 degrees and index 3 rotates 360, so each corner's
            // local frame turns a quarter further than the one before.
            float angle = (float) ((index + 1) * 90);
            this.edgeMatrices[index].reset();
            PointF corner = this.tempPoint;
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        corner.set(bounds.right, bounds.top);
                    } else {
                        corner.set(bounds.left, bounds.top);
                    }
                } else {
                    corner.set(bounds.left, bounds.bottom);
                }
            } else {
                corner.set(bounds.right, bounds.bottom);
            }
            this.edgeMatrices[index].setTranslate(this.tempPoint.x, this.tempPoint.y);
            this.edgeMatrices[index].preRotate(angle);
            this.tempPoint1[0] = this.edgeShapes[index].endX;
            this.tempPoint1[1] = this.edgeShapes[index].endY;
            this.edgeMatrices[index].mapPoints(this.tempPoint1);
            this.edgeOffsetMatrices[index].reset();
            // The origin moves to the corner's transformed end. For a zero-size top-right corner,
            // both matrices sit at (right, top).
            this.edgeOffsetMatrices[index].setTranslate(this.tempPoint1[0], this.tempPoint1[1]);
            this.edgeOffsetMatrices[index].preRotate(angle);
        }
        // Walks the corners in order. It moves or draws a line to each corner's start, appends the
        // corner, then adds the edge to the next corner, wrapping from 3 back to 0.
        for (int i = 0; i < 4; i++) {
            this.tempPoint1[0] = this.edgeShapes[i].startX;
            this.tempPoint1[1] = this.edgeShapes[i].startY;
            this.edgeMatrices[i].mapPoints(this.tempPoint1);
            if (i == 0) {
                path.moveTo(this.tempPoint1[0], this.tempPoint1[1]);
            } else {
                path.lineTo(this.tempPoint1[0], this.tempPoint1[1]);
            }
            this.edgeShapes[i].applyToPath(this.edgeMatrices[i], path);
            if (shapeCallback != null) {
                ShapePath cornerShape = this.edgeShapes[i];
                Matrix cornerMatrix = this.edgeMatrices[i];
                // Any other ShapeCallback type throws ClassCastException here.
                ShadowShapeDrawable.ShadowPathListener listener = (ShadowShapeDrawable.ShadowPathListener) shapeCallback;
                BitSet incompatibleShadowOps = listener.this$0.incompatibleShadowOps;
                // Corner shadows use bits 0 to 3 of incompatibleShadowOps and edge shadows use
                // bits 4 to 7.
                incompatibleShadowOps.set(i, false);
                ShapePath.ShadowCompatOperation[] cornerShadowOperations = listener.this$0.cornerShadowOperations;
                cornerShape.addConnectingShadowIfNecessary(cornerShape.endShadowAngle);
                // The matrix and operation list are copied because edgeMatrices and each corner's
                // operation list belong to the builder and change on the next buildPath.
                Matrix transformCopy = new Matrix(cornerMatrix);
                ArrayList operations = new ArrayList<>(cornerShape.shadowCompatOperations);
                cornerShadowOperations[i] = new TransformedShadowOperation(cornerShape, operations, transformCopy);
            }
            int nextIndex = (i + 1) % 4;
            this.tempPoint1[0] = this.edgeShapes[i].endX;
            this.tempPoint1[1] = this.edgeShapes[i].endY;
            this.edgeMatrices[i].mapPoints(this.tempPoint1);
            this.tempPoint2[0] = this.edgeShapes[nextIndex].startX;
            this.tempPoint2[1] = this.edgeShapes[nextIndex].startY;
            this.edgeMatrices[nextIndex].mapPoints(this.tempPoint2);
            // Edge length is the straight distance from this corner's end to the next corner's
            // start, less 0.001 and floored at 0. Corner ends 100 apart give 99.999; touching
            // corners give 0.
            float edgeLength = Math.max((float) Math.hypot((double) (this.tempPoint1[0] - this.tempPoint2[0]), (double) (this.tempPoint1[1] - this.tempPoint2[1])) - 0.001f, 0.0f);
            this.tempPoint1[0] = this.edgeShapes[i].endX;
            this.tempPoint1[1] = this.edgeShapes[i].endY;
            this.edgeMatrices[i].mapPoints(this.tempPoint1);
            // Distance along the edge from its start to the centre line of bounds. It is
            // horizontal for the bottom and top edges (1, 3) and vertical for the right and left
            // edges (0, 2).
            float edgeCenter = (i == 1 || i == 3) ? Math.abs(bounds.centerX() - this.tempPoint1[0]) : Math.abs(bounds.centerY() - this.tempPoint1[1]);
            // Each edge is built at the local origin with shadow angles 270 and 0, then placed by
            // the edge offset matrix.
            this.tempShapePath.reset(0.0f, 0.0f, 270.0f, 0.0f);
            (i != 1 ? i != 2 ? i != 3 ? model.rightEdge : model.topEdge : model.leftEdge : model.bottomEdge).getEdgePath(edgeLength, edgeCenter, interpolation, this.tempShapePath);
            this.edgePath.reset();
            this.tempShapePath.applyToPath(this.edgeOffsetMatrices[i], this.edgePath);
            // An edge is appended directly unless clipping is on and its placed path visibly
            // overlaps the corner it leaves or the corner it enters.
            if (!this.clipEnabled || (!hasVisibleIntersection(this.edgePath, i) && !hasVisibleIntersection(this.edgePath, nextIndex))) {
                this.tempShapePath.applyToPath(this.edgeOffsetMatrices[i], path);
            } else {
                // the edge overlaps a corner: keep only the part outside the bounds in the inset path
                this.edgePath.op(this.edgePath, this.clipPath, Path.Op.DIFFERENCE);
                // A moveTo goes into insetPath first, so each diverted edge forms its own subpath.
                this.tempPoint1[0] = this.tempShapePath.startX;
                this.tempPoint1[1] = this.tempShapePath.startY;
                this.edgeOffsetMatrices[i].mapPoints(this.tempPoint1);
                this.insetPath.moveTo(this.tempPoint1[0], this.tempPoint1[1]);
                this.tempShapePath.applyToPath(this.edgeOffsetMatrices[i], this.insetPath);
            }
            if (shapeCallback != null) {
                ShapePath edgeShape = this.tempShapePath;
                Matrix edgeMatrix = this.edgeOffsetMatrices[i];
                ShadowShapeDrawable.ShadowPathListener listener = (ShadowShapeDrawable.ShadowPathListener) shapeCallback;
                BitSet incompatibleShadowOps = listener.this$0.incompatibleShadowOps;
                incompatibleShadowOps.set(i + 4, false);
                ShapePath.ShadowCompatOperation[] edgeShadowOperations = listener.this$0.edgeShadowOperations;
                edgeShape.addConnectingShadowIfNecessary(edgeShape.endShadowAngle);
                Matrix transformCopy = new Matrix(edgeMatrix);
                ArrayList operations = new ArrayList<>(edgeShape.shadowCompatOperations);
                edgeShadowOperations[i] = new TransformedShadowOperation(edgeShape, operations, transformCopy);
            }
        }
        // The union comes after both paths are closed, and an empty insetPath skips the Path op.
        path.close();
        this.insetPath.close();
        if (!this.insetPath.isEmpty()) {
            path.op(this.insetPath, Path.Op.UNION);
        }
    }

    /**
     * Intersects path, in place, with corner i's placed path and returns true when the bounds of
     * the intersection are non-empty. The path argument is changed by the call.
     */
    public final boolean hasVisibleIntersection(Path path, int i) {
        this.scratchPath.reset();
        this.edgeShapes[i].applyToPath(this.edgeMatrices[i], this.scratchPath);
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        this.scratchPath.computeBounds(rectF, true);
        path.op(this.scratchPath, Path.Op.INTERSECT);
        path.computeBounds(rectF, true);
        return !rectF.isEmpty() || (rectF.width() > 1.0f && rectF.height() > 1.0f);
    }

    /**
     * Marker interface. buildPath casts it to ShadowShapeDrawable.ShadowPathListener.
     */
    public interface ShapeCallback {
    }
}
