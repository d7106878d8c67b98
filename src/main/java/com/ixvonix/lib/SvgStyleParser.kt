/*
 * Turns SVG style text into Android paint settings. applyStyle first copies stroke width, miter,
 * style and color from the parent shape, then walks the semicolon-separated entries and overrides
 * only the properties each entry names, using parseColor for fill and stroke values. parseColor
 * returns an opaque ARGB int from keywords, percentage rgb() or integer rgb() forms.
 * parseTransform reads a comma list of at least six values and keeps the fifth and sixth as the
 * shape's anchor.
 */
package com.ixvonix.lib

import android.graphics.Color
import android.graphics.Paint

/**
 * Parse SVG styles
 */
internal class SvgStyleParser {

    fun parseColor(style: String): Int {
        return when {
            // Keywords are matched anywhere in the text and in this order, so any style containing
            // "none" is transparent before the other checks run.
            style.contains("none") -> Color.TRANSPARENT
            style.contains("black") -> Color.BLACK
            style.contains("white") -> Color.WHITE
            style.contains("%") -> {
                val substring = style.substring(style.indexOf(":") + 1) // stroke:none or fill:none
                if (substring == "none") {
                    Color.WHITE
                } else {
                    val start = style.indexOf("(") + 1
                    val end = style.indexOf(")")
                    val colorString = style.substring(start, end)

                    val p1 = colorString.indexOf("%")
                    // Percent values scale to 0..255 and truncate: "rgb(50%,20%,10%)" gives 127,
                    // 51 and 25; each next number starts two characters past the previous %,
                    // skipping "%,".
                    val r = ((colorString.substring(0, p1)).toDouble() * 255 / 100).toInt()
                    val p2 = colorString.indexOf('%', p1 + 1)
                    val g = ((colorString.substring(p1 + 2, p2)).toDouble() * 255 / 100).toInt()
                    val p3 = colorString.indexOf('%', p2 + 1)
                    val b = ((colorString.substring(p2 + 2, p3)).toDouble() * 255 / 100).toInt()
                    Color.argb(0xFF, r, g, b)
                }
            }
            else -> {
                val substring = style.substring(style.indexOf(":") + 1) // stroke:none or fill:none
                if (substring == "none") {
                    Color.WHITE
                } else {
                    val start = style.indexOf("(") + 1
                    val end = style.indexOf(")")
                    // indexOf gives start 0 and end -1 when parentheses are missing, so a form
                    // such as "#ff0000" falls back to black.
                    if (start != 0 && end != -1) {
                        val colorString = style.substring(start, end)
                        val s = colorString.split(",")
                        // The integer form expects three comma-separated channels, e.g. "rgb(255,
                        // 0, 0)" after trimming gives red.
                        Color.argb(0xFF, s[0].trim().toInt(), s[1].trim().toInt(), s[2].trim().toInt())
                    } else {
                        return Color.BLACK
                    }
                }
            }
        }
    }

    fun parseTransform(s: String, value: ScalableShape) {
        // Trailing empty entries are dropped; indices 0 to 5 are read, so fewer than six values
        // throws.
        val split = s.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        var group = "" +
                "<group\n" +
                ""
        for (i in 0..5) {
            val parsed = split[i].toFloat()
            if (i == 0 && parsed != 1.0f) {
                group += "android:scaleX=\"" + parsed + "\"\n"
            } else if (i == 3 && parsed != 1.0f) {
                group += "android:scaleY=\"" + parsed + "\"\n"
            } else if (i == 4) {
                value.anchorX = parsed
            } else if (i == 5) {
                value.anchorY = parsed
            }
        }
        group += ">"
    }

    fun applyStyle(s: String, paintFill: Paint, paintStroke: Paint,
                   SVG: ScalableShape, parent: ScalableShape?) {
        // Parent values are copied first, so entries in s override them and anything s omits is
        // inherited.
        parent?.let {
            SVG.strokeWidth = it.strokeWidth
            paintFill.strokeWidth = it.fillPaint.strokeWidth
            paintFill.strokeMiter = it.fillPaint.strokeMiter
            paintFill.style = it.fillPaint.style
            paintFill.color = it.fillPaint.color
            paintStroke.strokeWidth = it.strokePaint.strokeWidth
            paintStroke.strokeMiter = it.strokePaint.strokeMiter
            paintStroke.style = it.strokePaint.style
            paintStroke.color = it.strokePaint.color
        }

        // Quotes are stripped and "; " collapsed so entries split cleanly on ';' with no leading
        // space.
        val formattedStyle = s.replace("\"", "").replace("; ", ";")

        val styles = formattedStyle.split(";").dropLastWhile { it.isEmpty() }
        for (entry in styles) {
            // stroke-width sets both paints and the shape's own strokeWidth; the value must be a
            // bare number such as "2" for toFloat.
            if (entry.startsWith("stroke-width")) {
                val colon = entry.indexOf(":")
                val float = entry.substring(colon + 1).toFloat()
                paintFill.strokeWidth = float
                paintStroke.strokeWidth = float
                SVG.strokeWidth = float
            } else if (entry.startsWith("stroke-miterlimit")) {
                val colon = entry.indexOf(":")
                val float = entry.substring(colon + 1).toFloat()
                paintFill.strokeMiter = float
                paintStroke.strokeMiter = float
            } else if (entry.startsWith("fill:")) {
                // A white result leaves the fill paint unchanged, so "fill:white" keeps the
                // inherited fill, while "fill:none" yields transparent and still switches the
                // paint to FILL.
                val fillColor = parseColor(entry)
                if (fillColor != Color.WHITE) {
                    paintFill.style = Paint.Style.FILL
                    paintFill.color = fillColor
                }
            } else if (entry.startsWith("stroke:")) {
                val strokeColor = parseColor(entry)
                // Same rule for stroke: white is skipped, and any other color sets STROKE style
                // and that color.
                if (strokeColor != Color.WHITE) {
                    paintStroke.style = Paint.Style.STROKE
                    paintStroke.color = strokeColor
                }
            }
        }
    }
}
