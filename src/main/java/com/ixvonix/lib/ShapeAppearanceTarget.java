package com.ixvonix.lib;

import androidx.annotation.NonNull;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Something whose {@link ShapeAppearanceModel} can be set.
 */
public interface ShapeAppearanceTarget {
    /**
     * Sets the {@link ShapeAppearanceModel}.
     *
     * @param shapeAppearanceModel the {@link ShapeAppearanceModel} to set
     */
    void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel);
}
