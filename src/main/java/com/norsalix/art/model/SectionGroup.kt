/*
 * Holds the sections of one color group and resolves a touch point to one of them.
 * parseSectionGroup builds the group from JSON, hands each child to Section.parseSection and keeps
 * only sections whose label radius is positive. handleTouch and randomlySelectSection both skip
 * any section whose id is in the exclude collection.
 */
package com.norsalix.art.model

import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import com.ixvonix.lib.PreferenceUtils
import org.json.JSONObject

class SectionGroup(val id: Int) {

    val sectionList: MutableList<Section> = mutableListOf()
    var delegateColor = Color.WHITE
    var activated = false

    /**
     * Tries an exact hit first, then a tolerance pass that accepts any section overlapping a
     * circle of TOUCH_THRESHOLD_DP around the point. Within each pass the first non-excluded
     * section in list order wins, and null means neither pass matched.
     */
    fun handleTouch(tx: Int, ty: Int, exclude: Collection<Int> = emptySet()): Section? {
        sectionList.forEach {
            if (exclude.contains(it.id)) {
                return@forEach
            }
            if (it.isInRegion(tx, ty)) {
                return it
            }
        }
        // The tolerance is 6dp, converted to pixels through dpToPx.
        val radius = PreferenceUtils.dpToPx(TOUCH_THRESHOLD_DP).toFloat()
        sectionList.forEach {
            if (exclude.contains(it.id)) {
                return@forEach
            }
            val touchPath = Path()
            touchPath.addCircle(tx.toFloat(), ty.toFloat(), radius, Path.Direction.CW)
            val touchRegion = Region()
            val touchRect = RectF()
            touchPath.computeBounds(touchRect, true)
            // The circle becomes a Region clipped to its integer-truncated bounds so it can be
            // intersected with the section's Region.
            touchRegion.setPath(
                touchPath,
                Region(
                    touchRect.left.toInt(),
                    touchRect.top.toInt(),
                    touchRect.right.toInt(),
                    touchRect.bottom.toInt()
                )
            )
            if (!it.getIntersection(touchRegion).isEmpty) {
                return it
            }
        }
        return null
    }

    fun randomlySelectSection(exclude: Collection<Int> = emptySet()): Section? {
        // Takes a random section whose id is not excluded; null when all are
        // excluded or the list is empty.
        return sectionList.filter { !exclude.contains(it.id) }.randomOrNull()
    }

    override fun toString(): String {
        return "SectionGroup, id: $id"
    }


    companion object {
        private const val KEY_ID = "id"
        private const val KEY_DELEGATE_COLOR = "delegate_color"
        private const val KEY_SECTION_LIST = "section_list"

        private const val TOUCH_THRESHOLD_DP = 6f

        fun parseSectionGroup(groupObj: JSONObject): SectionGroup {
            val id = groupObj.getInt(KEY_ID)
            val sectionGroup = SectionGroup(id)
            // delegate_color is optional and stays white when absent; parseColor throws on a
            // string it cannot read.
            if (groupObj.has(KEY_DELEGATE_COLOR)) {
                sectionGroup.delegateColor =
                    Color.parseColor(groupObj.getString(KEY_DELEGATE_COLOR))
            }

            // section_list is required; getJSONArray throws when the key is missing.
            val sectionArray = groupObj.getJSONArray(KEY_SECTION_LIST)
            for (childIndex in 0 until sectionArray.length()) {
                val sectionObj = sectionArray.getJSONObject(childIndex)
                val section = Section.parseSection(sectionObj, id)
                // Sections without a positive label radius are dropped, so they never reach touch
                // handling or random selection.
                if (section.labelPos.radius > 0) {
                    sectionGroup.sectionList.add(section)
                }
            }

            return sectionGroup
        }

    }

}
