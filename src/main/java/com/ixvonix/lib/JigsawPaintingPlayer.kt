package com.ixvonix.lib

import android.graphics.Path
import com.norsalix.art.model.JigsawTask
import com.norsalix.art.model.PaintingTask

/**
 * Replay of a finished jigsaw: each rendered "section" is a piece (its element id), shown at its
 * target place.
 */
class JigsawPaintingPlayer(task: PaintingTask, size: Int, blind: Boolean) : PaintingPlayer(task, size, blind) {
    override fun findSectionPath(sectionId: Int): Path? {
        val id = sectionId.toString()
        for (element in (task as JigsawTask).jigsawElementList.elementList) {
            if (element.elementId == id) {
                val path = Path()
                path.addRect(element.targetX.toFloat(), element.targetY.toFloat(),
                        (element.targetX + element.width).toFloat(), (element.targetY + element.height).toFloat(), Path.Direction.CW)
                return path
            }
        }
        return null
    }
}
