/*
 * setTextViews rebuilds the chip children from a HotWord list. onMeasure and onLayout then run the
 * same row-breaking walk over the visible children: the first sizes each chip and totals the
 * group's size, the second places each chip where that walk puts it. The two walks must break rows
 * alike, so a change to the wrapping rule in one needs the same change in the other. Taps are
 * passed on to whichever listener is set when they happen.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.model.HotWord

/**
 * A group of word chips that wraps onto new rows (the search screen's recent queries and hot
 * words): each word is a TextView showing its text, laid out from the start and moved to the next
 * row when it no longer fits; a tap on a word reports its position in the list it was given.
 */
class MultipleTextViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    interface OnMultipleTVItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    /**
     * The listener is read at tap time, so it can be set before or after setTextViews. While it is
     * null, taps do nothing.
     */
    private var itemClickListener: OnMultipleTVItemClickListener? = null
    /**
     * The gap in pixels both between chips in a row and between rows.
     */
    private val spacing = dp(8f)

    /** Shows one chip for each word, in order, in place of the chips shown before. */
    fun setTextViews(words: List<HotWord>) {
        removeAllViews()
        words.forEachIndexed { position, word ->
            val chip = TextView(context)
            chip.text = word.text
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            chip.setTextColor(context.resources.getColor(R.color.main_text))
            chip.setBackgroundResource(R.drawable.bg_search_word)
            chip.setPadding(dp(12f), dp(6f), dp(12f), dp(6f))
            // position is the word's index in the list given to setTextViews. Hiding a chip later
            // does not shift the indices of the others.
            chip.setOnClickListener { itemClickListener?.onItemClick(it, position) }
            addView(chip)
        }
    }

    fun setOnMultipleTVItemClickListener(listener: OnMultipleTVItemClickListener?) {
        itemClickListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // An UNSPECIFIED width puts no limit on a row, so every chip fits on one row.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else MeasureSpec.getSize(widthMeasureSpec)
        val innerWidth = maxWidth - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Each chip is capped at the inner width and its height is left free. maxOf guards the
            // case where padding exceeds the given width.
            child.measure(
                MeasureSpec.makeMeasureSpec(maxOf(innerWidth, 0), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            // A row breaks only if it already holds a chip, so a chip as wide as the row still
            // gets a row of its own. Example: innerWidth 300, spacing 20, chips 120 wide. Placing
            // the first gives x = 140, the second ends at 260 ≤ 300 and gives x = 280, and the
            // third would end at 400 > 300, so it starts a new row.
            if (x > 0 && x + child.measuredWidth > innerWidth) {
                x = 0
                y += rowHeight + spacing
                rowHeight = 0
            }
            x += child.measuredWidth + spacing
            // Subtracting spacing leaves out the gap after the row's last chip.
            widest = maxOf(widest, x - spacing)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // An EXACTLY width is taken as given. Otherwise the content width plus padding is used,
        // capped at the limit.
        val width = if (widthMode == MeasureSpec.EXACTLY) maxWidth else minOf(maxWidth, widest + paddingLeft + paddingRight)
        // y is the top of the last row, so adding rowHeight closes it. With no chips, the height
        // is just the padding.
        val height = y + rowHeight + paddingTop + paddingBottom
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The width comes from the laid-out bounds. It matches onMeasure only if the group was
        // given the width it measured for; otherwise the rows can break at other places.
        val innerWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            if (x > 0 && x + child.measuredWidth > innerWidth) {
                x = 0
                y += rowHeight + spacing
                rowHeight = 0
            }
            val left = paddingLeft + x
            val top = paddingTop + y
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += child.measuredWidth + spacing
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }

    /**
     * The result is truncated to whole pixels.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
