/*
 * Holds a tint color list and a blend mode, each with a flag recording whether it was set.
 */
package com.ixvonix.lib;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
    public boolean hasTintList;
}
