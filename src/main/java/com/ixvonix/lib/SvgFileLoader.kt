/*
 * Parses an SVG file line by line into ScalableShape objects, one for each path element, and hands
 * style text and matrix transforms to SvgStyleParser. A global shape with black paints and width 4
 * is the root parent. A group shape, built from style attributes on lines that are not paths and
 * cleared at a closing g tag, becomes the parent that later paths take their style from. Each
 * element must sit on a single line, because attributes are found by splitting that line on equals
 * signs. Any failure is logged to Crashlytics and reported as false.
 */
package com.ixvonix.lib

import android.graphics.Color
import android.graphics.RectF
import androidx.core.graphics.PathParser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

object SvgFileLoader {
    /**
     * Shapes are appended to svgValueList rather than replacing its contents, so shapes parsed
     * before a failure stay in it; withBounds decides whether each shape gets its path bounds.
     */
    fun loadSvgValues(svgValueList: MutableList<ScalableShape>, file: File, withBounds: Boolean): Boolean {
        var bufferedReader: BufferedReader? = null
        try {
            var text: String?
            bufferedReader = BufferedReader(FileReader(file))
            text = bufferedReader.readLine()
            val globalShape = ScalableShape()
            globalShape.fillPaint.strokeWidth = 4f
            globalShape.fillPaint.strokeMiter = 4f
            globalShape.fillPaint.color = Color.BLACK
            globalShape.strokePaint.strokeWidth = 4f
            globalShape.strokePaint.strokeMiter = 4f
            globalShape.strokePaint.color = Color.BLACK
            globalShape.strokeWidth = 4f
            var localShape: ScalableShape? = null
            var globalStyle = false
            var localStyle: Boolean
            val styleParser = SvgStyleParser()
            while (text != null) {
                // Attribute parts of the line, with trailing empty parts dropped
                var parts = text.split("=")
                // A blank line splits into one empty part, indexOfLast gives -1 and take(0) keeps
                // nothing, so the line is skipped below.
                parts = parts.take(parts.indexOfLast { it.isNotEmpty() } + 1)
                val parts2 = parts.toTypedArray()
                if (parts2.isNotEmpty()) {
                    if (parts2[0].contains("path")) {
                        // A path inside a styled group takes its style from the group shape;
                        // otherwise it takes it from the global defaults.
                        val parent = localShape ?: globalShape
                        // This shadows the outer localShape, so a path never replaces the current
                        // group shape.
                        val localShape = ScalableShape()
                        localStyle = false
                        for (i in 1 until parts2.size) {
                            // For <path style="fill:#000" d="M0 0L1 1"/>, the parts are <path
                            // style, "fill:#000" d and "M0 0L1 1"/>. Each value follows the part
                            // that ends in its attribute name and is passed whole, with its quote
                            // and the next attribute name. Only the first style attribute is
                            // applied.
                            if (!localStyle && parts2[i - 1].endsWith("style")) {
                                localStyle = true
                                styleParser.applyStyle(parts2[i], localShape.fillPaint, localShape.strokePaint, localShape, parent)
                                continue
                            }

                            if (parts2[i].startsWith("\"M")) {
                                // Takes the text between the opening quote and the next quote,
                                // which gives M0 0L1 1 in that example; only data that starts with
                                // an uppercase M is read.
                                val path = parts2[i].substring(1, parts2[i].indexOf("\"", 2))
                                localShape.path = PathParser.createPathFromPathData(path)
                            }
                            else if (parts2[i].startsWith("\"matrix")) {
                                // Only the first parenthesised group in the value is passed on,
                                // without its parentheses.
                                val matrix0 = parts2[i].indexOf('(', 0)
                                val matrix1 = parts2[i].indexOf(')', 0)
                                val matrix = parts2[i].substring(matrix0 + 1, matrix1)
                                styleParser.parseTransform(matrix, localShape)
                            }
                        }
                        // A path with no style attribute still goes through applyStyle with empty
                        // text, so its parent shape is handed to the style parser.
                        if (!localStyle) {
                            styleParser.applyStyle("", localShape.fillPaint, localShape.strokePaint, localShape, parent)
                        }
                        // The offset uses the anchor values left after style and transform parsing
                        // have run on this shape.
                        localShape.path.offset(localShape.anchorX, localShape.anchorY)
                        if (withBounds) {
                            val bounds = RectF()
                            localShape.bounds = bounds
                            localShape.path.computeBounds(bounds, true)
                        }
                        svgValueList.add(localShape)
                    } else if (text.contains("style")) {
                        for (i in 1 until parts2.size) {
                            if (parts2[i - 1].endsWith("style")) {
                                // Only the first style attribute on a non-path line in the whole
                                // file styles the global shape; later ones style just the group
                                // shape.
                                if (!globalStyle) {
                                    globalStyle = true
                                    styleParser.applyStyle(parts2[i], globalShape.fillPaint, globalShape.strokePaint, globalShape, null)
                                }
                                // The group shape is created once and reused until a closing g
                                // tag, so style lines that follow each other all apply to the same
                                // shape.
                                if (localShape == null) {
                                    localShape = ScalableShape()
                                }
                                styleParser.applyStyle(parts2[i], localShape.fillPaint, localShape.strokePaint, localShape, globalShape)
                            }
                        }
                    }
                    // This check runs on every line, path lines included.
                    if (text.contains("</g>")) {
                        localShape = null
                    }
                }
                text = bufferedReader.readLine()
            }
            // A failure to close the reader is ignored, since every shape has already been parsed.
            try {
                bufferedReader.close()
            } catch (e: IOException) {
            }
            return true
        } catch (e: Throwable) {
            try {
                // The name of the file's folder is logged before the exception, as context.
                FirebaseCrashlytics.getInstance().log(file.parentFile.name)
                FirebaseCrashlytics.getInstance().recordException(e)
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close()
                    } catch (e: IOException) {
                    }
                }
            }

        }
        return false
    }
}
