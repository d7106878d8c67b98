package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.norsalix.art.model.PaintingTaskBrief

// View and date helpers of the legacy daily list (DailyListAdapter).

internal fun View.gone() {
    visibility = View.GONE
}

internal fun View.visible() {
    visibility = View.VISIBLE
}

internal fun Context.colorEx(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

internal fun Activity.isDestroyedEx(): Boolean = isDestroyed

/** The parts of a task's "yyyy-MM-dd" date (null when it has not three parts). */
internal val PaintingTaskBrief.dateYear: String? get() = getDateYear()
internal val PaintingTaskBrief.dateMonth: String? get() = getDateMonth()
internal val PaintingTaskBrief.dateDay: String? get() = getDateDay()
