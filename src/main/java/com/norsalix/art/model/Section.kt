/*
 * Models one paintable area as a closed outline, built either from a list of points or from a JSON
 * entry, and answers hit and overlap queries against it. The outline lives in a private Path that
 * callers only see as a copy. Its bounding box is cached lazily and feeds the Region that
 * containment and intersection tests rebuild on each call. parseSection turns the compact path
 * string and the optional label position into a Section tagged with its group id.
 */
package com.norsalix.art.model

import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Region
import android.text.TextUtils
import org.json.JSONObject

class Section(val id: Int) {

    var groupId = ""

    /**
     * Owns the outline; the public path and regionRect getters hand out copies, so outside code
     * cannot change it except through addPoints or parsing.
     */
    private val sectionPath = Path()
    /**
     * Cached bounds of sectionPath; null means not yet computed, and addPoints clears it whenever
     * the outline is rebuilt.
     */
    private var regionRectF: RectF? = null

    /**
     * Built anew on each access because Region works in whole pixels: the outline is clipped to
     * its bounds truncated to ints, e.g. bounds 10.7 to 50.2 become a clip of 10 to 50.
     */
    private val sectionRegion: Region
        get() {
            val region = Region()
            val rect = regionRect
            region.setPath(
                sectionPath,
                Region(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
            )
            return region
        }

    val path: Path
        get() = Path(sectionPath)

    var labelPos: LabelPos = LabelPos()
        private set

    val regionRect: RectF
        get() {
            // Bounds are computed on first access after the outline is set, then cached.
            regionRectF ?: RectF().also {
                regionRectF = it
                sectionPath.computeBounds(it, true)
            }
            // Returns a copy so a caller editing the rectangle cannot corrupt the cache.
            return RectF(regionRectF)
        }

    private fun setPath(path: Path) {
        sectionPath.reset()
        sectionPath.addPath(path)
        // Even-odd filling makes areas covered by an even number of subpaths, such as the inside
        // of an inner ring, count as holes for drawing and for region tests.
        sectionPath.fillType = Path.FillType.EVEN_ODD
    }

    /**
     * Replaces the outline with a closed polygon through the points in order; an empty list
     * returns early, leaving the old outline and cached bounds intact.
     */
    fun addPoints(points: List<Point>) {
        if (points.isEmpty()) {
            return
        }
        sectionPath.reset()
        regionRectF = null
        for (point in points) {
            // The path is empty only before the first point, so that point opens the outline with
            // moveTo and each later point adds a line to it.
            if (sectionPath.isEmpty) {
                sectionPath.moveTo(point.x.toFloat(), point.y.toFloat())
            } else {
                sectionPath.lineTo(point.x.toFloat(), point.y.toFloat())
            }
        }
        // Closing joins the last point back to the first, so the polygon encloses an area even
        // when the list does not repeat its start.
        sectionPath.close()
    }

    fun isInRegion(point: Point): Boolean = isInRegion(point.x, point.y)

    fun isInRegion(x: Int, y: Int): Boolean {
        return sectionRegion.contains(x, y)
    }

    fun getIntersection(targetRegion: Region): Region {
        val result = Region()
        result.op(sectionRegion, targetRegion, Region.Op.INTERSECT)
        return result
    }

    /**
     * Intersects a copy so the section's own outline is not replaced by the result; any shared
     * area, however small, counts as overlap.
     */
    fun isIntersect(targetPath: Path): Boolean {
        val intersectPath = Path(sectionPath)
        intersectPath.op(targetPath, Path.Op.INTERSECT)
        return !intersectPath.isEmpty
    }


    companion object {
        private const val KEY_ID = "id"
        private const val KEY_PATH = "path"
        private const val KEY_LABEL_POS = "label_pos"

        fun parseSection(sectionObj: JSONObject, groupId: Int): Section {
            val id = sectionObj.getInt(KEY_ID)
            val section = Section(id).also { it.groupId = groupId.toString() }
            val pathStr = sectionObj.getString(KEY_PATH)
            // The path is a space-separated sequence of "<command><x> <y>" token pairs
            val pathStrArray = pathStr.split(" ")
            val path = Path()
            var i = 0
            // Walks tokens two at a time, e.g. "M10 20 L30 40" splits into M10, 20, L30, 40 and
            // gives moveTo(10, 20) then lineTo(30, 40); a lone trailing token is ignored by the
            // loop bound.
            while (i + 1 < pathStrArray.size) {
                val type: String = pathStrArray[i]
                val posStr: String = pathStrArray[i + 1]
                // A command with no number after its letter, or an empty y token, skips the whole
                // pair.
                if (type.length <= 1 || TextUtils.isEmpty(posStr)) {
                    i += 2
                    continue
                }
                val typeEnum: Char = pathStrArray[i][0]
                var xPoint = 0f
                // A coordinate that fails to parse falls back to 0 instead of failing the section.
                try {
                    val posX: String = pathStrArray[i].substring(1)
                    xPoint = posX.toFloat()
                } catch (e: NumberFormatException) {
                }

                var yPoint = 0f
                try {
                    yPoint = pathStrArray[i + 1].toFloat()
                } catch (e: NumberFormatException) {
                }
                // Only M and L draw; any other letter consumes its pair with no effect.
                if (typeEnum == 'M') {
                    path.moveTo(xPoint, yPoint)
                } else if (typeEnum == 'L') {
                    path.lineTo(xPoint, yPoint)
                }
                i += 2
            }
            path.close()
            section.setPath(path)

            // When the key is absent the default LabelPos() stays; the value is "x y r" as
            // integers, fewer than three tokens also gives the default, and each unparsable token
            // becomes 0.
            if (sectionObj.has(KEY_LABEL_POS)) {
                val labelPosStr = sectionObj.getString(KEY_LABEL_POS)
                if (TextUtils.isEmpty(labelPosStr)) {
                    section.labelPos = LabelPos()
                } else {
                    val labelPosArray = labelPosStr.split(" ")
                    if (labelPosArray.size < 3) {
                        section.labelPos = LabelPos()
                    } else {
                        var x = 0
                        var y = 0
                        var r = 0
                        try {
                            x = labelPosArray[0].toInt()
                        } catch (e: NumberFormatException) {
                        }
                        try {
                            y = labelPosArray[1].toInt()
                        } catch (e: NumberFormatException) {
                        }
                        try {
                            r = labelPosArray[2].toInt()
                        } catch (e: NumberFormatException) {
                        }
                        section.labelPos = LabelPos(x, y, r)
                    }
                }
            }
            return section
        }
    }

}
