/*
 * Models one jigsaw piece: its numeric id, template, rotation, target rectangle, outline path and
 * center, plus a mutable state, drag offset and pin bookkeeping. getRow and getColumn are derived
 * lazily from the id and the template's grid size through JigsawIndexInitializer. The four
 * neighbour ids are computed from them during construction. isBorder and hasPinnedNeighbor test
 * whether the piece lies on the edge or next to a listed id. isInCell tests whether it falls in
 * one block of an i3-by-i3 split.
 */
package com.ixvonix.lib;

import android.graphics.Path;
import android.graphics.PointF;

import com.norsalix.art.jigsaw.JigsawRotateDirection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class JigsawElement {
    public static final int DEFAULT_VALUE;
    /**
     * Set by setState to the current time each time the state changes into PINNED.
     */
    public long pinnedTimestamp;
    /** Place of a pinned piece in the order it was pinned (restored from the saved state). */
    public int pinnedIndex;
    public final Path path;
    public final PointF center;
    public final String downId;
    public final String elementId;
    public final int height;
    /**
     * Each index is computed once. Kind 1 divides the id by the grid size; kind 0 takes the
     * remainder.
     */
    public final Lazy<Integer> columnLazy = LazyKt.lazy(new JigsawIndexInitializer(1, this));
    public final Lazy<Integer> rowLazy = LazyKt.lazy(new JigsawIndexInitializer(0, this));
    public final String leftId;
    public PointF offset;
    public final String rightId;
    public final JigsawRotateDirection rotateDirection;
    public ElementState state;
    /**
     * Supplies id strings that hasPinnedNeighbor compares with the four neighbour ids. While it is
     * null, only border pieces report true.
     */
    public JigsawElementList.TextListSupplier tags;
    public final PaintingTemplate template;
    public final int targetX;
    public final int targetY;
    public final int width;
    public final String upId;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * id must parse as an int. getRow, getColumn and every neighbour id call Integer.parseInt on
     * it, so a non-numeric id throws here.
     */
    public JigsawElement(String str, PaintingTemplate paintingTemplate, JigsawRotateDirection jigsawRotateDirection, int i, int i2, int i3, int i4, Path path, PointF pointF) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(paintingTemplate, "template");
        Intrinsics.checkNotNullParameter(jigsawRotateDirection, "rotateDirection");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(pointF, "center");
        this.elementId = str;
        this.template = paintingTemplate;
        this.rotateDirection = jigsawRotateDirection;
        this.targetX = i;
        this.targetY = i2;
        this.width = i3;
        this.height = i4;
        this.path = path;
        this.center = pointF;
        this.state = ElementState.PENDING;
        // The lazy indices are first read here, after template is assigned, which they depend on.
        // Example with grid 4 and row count 3: id 5 gets left 4, up 1, right 6 and down 9. id 0
        // has no left or up neighbour, and id 11 has no right or down neighbour.
        this.leftId = getRow() == 0 ? null : String.valueOf(Integer.parseInt(str) - 1);
        this.upId = getColumn() == 0 ? null : String.valueOf(Integer.parseInt(str) - paintingTemplate.getGridSize());
        this.rightId = getRow() == paintingTemplate.getGridSize() - 1 ? null : String.valueOf(Integer.parseInt(str) + 1);
        this.downId = getColumn() == paintingTemplate.getRowCount() - 1 ? null : String.valueOf(Integer.parseInt(str) + paintingTemplate.getGridSize());
        // Starts at Float.MAX_VALUE in both coordinates.
        this.offset = new PointF(3.4028235E38f, 3.4028235E38f);
    }

    public final int getRow() {
        return this.rowLazy.getValue().intValue();
    }

    public final int getColumn() {
        return this.columnLazy.getValue().intValue();
    }

    /**
     * Border pieces return true without reading tags. Other pieces return true only when some tag
     * equals a neighbour id, and false when tags or its list is null or nothing matches.
     */
    public final boolean hasPinnedNeighbor() {
        boolean border = isBorder();
        boolean z = true;
        if (!border) {
            JigsawElementList.TextListSupplier textListSupplier = this.tags;
            if (textListSupplier != null) {
                Iterable ids = textListSupplier.getTexts();
                if (ids != null) {
                    for (String str : (Iterable<String>) ids) {
                        if (Intrinsics.areEqual(str, this.leftId) || Intrinsics.areEqual(str, this.upId) || Intrinsics.areEqual(str, this.rightId) || Intrinsics.areEqual(str, this.downId)) {
                            return true;
                        }
                    }
                }
            }
            z = false;
        } else if (!border) {
            throw new NoWhenBranchMatchedException();
        }
        return z;
    }

    public final boolean isBorder() {
        // True on the first or last getColumn, bounded by the row count, or the first or last
        // getRow, bounded by the grid size. With grid 4 and 3 rows, id 5 is interior and id 4 is
        // on the border.
        return getColumn() == 0 || getColumn() == this.template.getRowCount() - 1 || getRow() == 0 || getRow() == this.template.getGridSize() - 1;
    }

    /**
     * Splits the row count and the grid size into i3 parts each by integer division. getColumn
     * must fall in part i and getRow in part i2. Example with row count 6, grid 6, i3 2, i 1, i2
     * 0: getColumn must be 3 to 5 and getRow 0 to 2. An i3 of 0 throws ArithmeticException.
     */
    public final boolean isInCell(int i, int i2, int i3) {
        int rowCount = (this.template.getRowCount() / i3) * i;
        int rowCount2 = (this.template.getRowCount() / i3) + rowCount;
        int gridSize = (this.template.getGridSize() / i3) * i2;
        int gridSize2 = ((this.template.getGridSize() / i3) + gridSize) - 1;
        boolean z = true;
        if (!(rowCount <= getColumn() && getColumn() <= rowCount2 - 1)) {
            return false;
        }
        if (!(gridSize <= getRow() && getRow() <= gridSize2)) {
            z = false;
        }
        return z;
    }

    public final void setState(ElementState elementState) {
        Intrinsics.checkNotNullParameter(elementState, "value");
        // Re-setting PINNED keeps the earlier timestamp.
        if (elementState == ElementState.PINNED && elementState != this.state) {
            this.pinnedTimestamp = System.currentTimeMillis();
        }
        this.state = elementState;
    }

    @Override
    public int hashCode() {
        // Combines the constructor values with the 31 multiplier. For the rotation it uses
        // cwDegree rather than the rotation's hashCode.
        return (((((((((((((((this.elementId.hashCode() * 31) + this.template.hashCode()) * 31) + this.rotateDirection.cwDegree) * 31) + Integer.hashCode(this.targetX)) * 31) + Integer.hashCode(this.targetY)) * 31) + Integer.hashCode(this.width)) * 31) + Integer.hashCode(this.height)) * 31) + this.path.hashCode()) * 31) + this.center.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JigsawElement)) {
            return false;
        }
        JigsawElement jigsawElement = (JigsawElement) obj;
        if (!Intrinsics.areEqual(this.elementId, jigsawElement.elementId)) {
            return false;
        }
        if (this.template != jigsawElement.template) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rotateDirection, jigsawElement.rotateDirection)) {
            return false;
        }
        if (this.targetX != jigsawElement.targetX) {
            return false;
        }
        if (this.targetY != jigsawElement.targetY) {
            return false;
        }
        if (this.width != jigsawElement.width) {
            return false;
        }
        if (this.height != jigsawElement.height) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, jigsawElement.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.center, jigsawElement.center)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "JigsawElement(id=" + this.elementId + ", template=" + this.template + ", rotateDirection=" + this.rotateDirection + ", targetX=" + this.targetX + ", targetY=" + this.targetY + ", width=" + this.width + ", height=" + this.height + ", path=" + this.path + ", center=" + this.center + ')';
    }
}
