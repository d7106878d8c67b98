package com.norsalix.art.model

/**
 * Where a section's colour number is drawn: centre x, y and radius in picture units ("x y r").
 */
data class LabelPos(val x: Int = 0, val y: Int = 0, val radius: Int = 0)
