/*
 * Draws a row of filled circles over a RecyclerView, one for each entry a BannerAdapter reports,
 * centred horizontally near the bottom edge. Dot centres are cached in points and rebuilt only
 * when the count changes, not when the view is resized. On every draw, the first completely
 * visible position, taken modulo the page count, picks the dot painted with activePaint. Colors
 * and sizes are read once from resources at construction.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.free.jigsaw.puzzles.games.halloween.R

class CircleIndicatorDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val radius: Int
    private val spacing: Int
    private val paddingBottom: Int
    private val normalPaint: Paint
    private val activePaint: Paint

    // [Point]s for all indicators
    private val points: MutableList<Point> = ArrayList()
    /**
     * Kept across draws, so a frame with no fully visible item repeats the last highlighted dot.
     */
    private var selectedPosition = 0
    /**
     * Last count used to build points; starts at 0, so the first draw with a non-empty adapter
     * builds them.
     */
    private var itemCount = 0

    // Draws one indicator dot per banner page, highlighting the current one
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val instance = parent.adapter
        val newCount: Int
        newCount = if (instance is BannerAdapter) {
            instance.listSize
        } else {
            0
        }
        if (newCount != itemCount) {
            itemCount = newCount
            // With radius 4, spacing 6 and 3 items: total 36; on width 100 startX is 32 and
            // centres fall at x 36, 50, 64.
            val totalLength = radius * 2 * itemCount + spacing * (itemCount - 1)
            val startX = (parent.width - totalLength) / 2
            // This is the top of the dots; the centre is radius lower, as added below.
            val positionY = parent.height - paddingBottom - radius * 2
            points.clear()
            if (itemCount > 0) {
                for (i in 0 until itemCount) {
                    points.add(Point(startX + (i * 2 + 1) * radius + spacing * i, positionY + radius))
                }
            }
        }
        // A LinearLayoutManager must be set, or this cast and the !! below throw.
        val linearLayoutManager = parent.layoutManager as LinearLayoutManager?
        val firstPosition = linearLayoutManager!!.findFirstCompletelyVisibleItemPosition()
        val adapter = parent.adapter
        val pageCount = if (adapter is BannerAdapter) {
            adapter.listSize
        } else {
            1
        }
        // The call returns -1 while no item is fully visible, such as mid-swipe. Larger positions
        // wrap: position 7 with 3 pages selects dot 1.
        if (firstPosition >= 0) {
            selectedPosition = firstPosition % pageCount
        }
        for ((i, point) in points.withIndex()) {
            val x = point.x
            val y = point.y
            val isSelectedPoint = i == selectedPosition
            c.drawCircle(
                x.toFloat(),
                y.toFloat(),
                radius.toFloat(),
                if (isSelectedPoint) activePaint else normalPaint
            )
        }
    }

    init {
        normalPaint = Paint().apply {
            style = Paint.Style.FILL
            color = context.resources.getColor(R.color.banner_indicator_normal)
        }
        activePaint = Paint().apply {
            style = Paint.Style.FILL
            color = context.resources.getColor(R.color.banner_indicator_active)
        }

        radius = context.resources.getDimensionPixelSize(R.dimen.pager_circle_indicator_radius)
        spacing = context.resources.getDimensionPixelSize(R.dimen.pager_circle_indicator_spacing)
        paddingBottom =
            context.resources.getDimensionPixelSize(R.dimen.pager_circle_indicator_padding_bottom)
    }
}
