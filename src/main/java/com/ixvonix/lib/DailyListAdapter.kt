/*
 * Builds the grid of daily puzzle cards: setItems keeps only tasks dated up to today and inserts
 * null slots so each new month starts a fresh row, and every slot then maps to one of three view
 * types. A null slot becomes a hidden holder, and slot 0 becomes the today card only when its date
 * matches the device date. Every other slot is a date card showing its day, plus the month name
 * where a month begins. getItemCount, getItemViewType and onBindViewHolder all read the shared
 * items list, so until setItems runs the adapter reports no items.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.model.PaintingTaskBrief
import java.util.Calendar

class DailyListAdapter(private val context: Context, private val spanCount: Int) : PaintingTaskAdapter2(context, false, false, false, true, 0, false, 0, false, null, false) {
    /**
     * Filtered tasks plus null padding slots; a null entry marks a hidden cell, not a missing
     * task.
     */
    private val items = arrayListOf<PaintingTaskBrief?>()

    /**
     * Handed to each holder when it is created, so a newly set listener reaches only holders
     * created after it is set.
     */
    @JvmField var listener: ItemActionListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun setItems(originList: List<PaintingTaskBrief>) {
        items.clear()
        for (i in originList.indices) {
            val task = originList[i]
            // Only tasks for which beforeOrToday is true are kept; the rest are skipped without
            // leaving a slot.
            if (task.beforeOrToday()) {
                // The first kept task goes in as is; items is empty at i = 0, so whenever the code
                // below runs, i - 1 is never negative.
                if (items.isEmpty()) {
                    items.add(task)
                    continue
                }
                // Compares against the preceding entry of the input list, which may be a task that
                // was filtered out.
                val lastItem = originList[i - 1]
                if (lastItem.dateMonth != task.dateMonth) {
                    // Counts from index 1, treating slot 0 apart: with spanCount 3 and 5 items, (5
                    // - 1) % 3 = 1 so offset = 2, and after two nulls the six slots after the
                    // first fill two rows; when that count is already a multiple, the outer %
                    // makes offset 0.
                    val offset = (spanCount - (items.size - 1) % spanCount) % spanCount
                    if (offset > 0) {
                        repeat(offset) {
                            items.add(null)
                        }
                    }
                }
                items.add(task)
            }
        }
        // The whole list is replaced, so the full data set is signalled as changed.
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): PaintingTaskBrief? {
        return try {
            items[position]
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Slot 0 gets the today layout only when its year, month and day parse to the current
        // date; otherwise it falls through to the null or normal check.
        if (0 == position) {
            val first = getItem(0)
            var isToday = false
            if (first != null) {
                val year = first.dateYear?.toInt()
                if (year != null) {
                    val month = first.dateMonth?.toInt()
                    if (month != null) {
                        val day = first.dateDay?.toInt()
                        if (day != null) {
                            val calendar = Calendar.getInstance()
                            // Calendar.MONTH is zero-based, hence the + 1 to match a task month
                            // such as 3 for March.
                            isToday = year == calendar.get(Calendar.YEAR) &&
                                    month == calendar.get(Calendar.MONTH) + 1 &&
                                    day == calendar.get(Calendar.DAY_OF_MONTH)
                        }
                    }
                }
            }
            if (isToday) {
                return TYPE_TODAYS
            }
        }
        return if (getItem(position) == null) {
            TYPE_HIDDEN
        } else TYPE_NORMAL
    }

    /**
     * Reads and writes the same listener field, so both names stay in step.
     */
    override var itemListener: ItemActionListener?
        get() = listener
        set(value) { listener = value }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_TODAYS -> {
                val todaysItemView = LayoutInflater.from(context).inflate(R.layout.layout_daily_legacy_detail_today, parent, false)
                return TodayViewHolder(todaysItemView, listener, 0)
            }
            TYPE_NORMAL -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.layout_daily_legacy_detail_item, parent, false)
                return DateViewHolder(itemView, listener, 0)
            }
        }
        // The only remaining type, TYPE_HIDDEN, reuses the item layout; HiddenViewHolder hides it
        // at construction.
        val hiddenItemView = LayoutInflater.from(context).inflate(R.layout.layout_daily_legacy_detail_item, parent, false)
        return HiddenViewHolder(hiddenItemView, listener, 0)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Base binding runs first; the branches below then adjust the views for each holder type.
        super.onBindViewHolder(viewHolder, position)
        when (viewHolder) {
            is DateViewHolder -> {
                // The first two positions always show the month; elsewhere it shows when the month
                // differs from the previous slot, and a null padding slot counts as different, so
                // the first card after padding is labelled.
                val isFirstItem = position < 2
                val showMonth: Boolean = isFirstItem || items.getOrNull(position)?.dateMonth != items.getOrNull(position - 1)?.dateMonth
                val month: String? = getItem(position)?.dateMonth
                val day: String? = getItem(position)?.dateDay
                if (month == null || day == null) {
                    viewHolder.dateLabel.gone()
                    viewHolder.monthLabel.gone()
                } else {
                    if (day.isNotBlank()) {
                        viewHolder.dateLabel.text = day
                        viewHolder.dateLabel.visible()
                    } else {
                        viewHolder.dateLabel.gone()
                    }
                    if (showMonth) {
                        try {
                            // Month text is one-based, e.g. "03" reads index 2 of R.array.month; a
                            // non-numeric month or an index outside the array is caught and hides
                            // the label.
                            val monthIndex = month.toInt() - 1
                            val monthNames = viewHolder.itemView.context.resources.getStringArray(R.array.month)
                            viewHolder.monthLabel.text = monthNames[monthIndex]
                            viewHolder.monthLabel.visible()
                        } catch (e: Exception) {
                            viewHolder.monthLabel.gone()
                        }
                    } else{
                        viewHolder.monthLabel.gone()
                    }
                }
            }
            is TodayViewHolder -> {
                // date and id are stored on the holder, which is the object DailyGiftOpenListener
                // receives.
                viewHolder.date = getItem(position)?.date.orEmpty()
                val shared = PreferenceUtils.wrap(
                    viewHolder.itemView.context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                )
                val savedDate = shared.getString("prefDailyLegacyGiftOpenedDate", "")
                // The not-opened overlay is hidden only when the saved opened date equals this
                // card's date; an empty or different saved value shows it.
                if (viewHolder.date == savedDate) {
                    viewHolder.notOpenGroup.gone()
                } else {
                    viewHolder.notOpenGroup.visible()
                }
                viewHolder.id = getItem(position)?.id.orEmpty()
            }
            is HiddenViewHolder -> {
                // DO NOTHING
            }
        }
    }

    /**
     * For date ,like (18)
     */
    class DateViewHolder(itemView: View, listener: ItemActionListener?, type: Int) : PaintingViewHolder(itemView, listener, type) {
        val dateLabel: AppCompatTextView = itemView.findViewById(R.id.tv_date_label)
        val monthLabel: AppCompatTextView = itemView.findViewById(R.id.tv_month)
    }

    /**
     * For hidden items
     */
    class HiddenViewHolder(itemView: View, listener: ItemActionListener?, type: Int) : PaintingViewHolder(itemView, listener, type) {
        /**
         * Hidden holders are hidden once here, so binding them needs no work.
         */
        init {
            itemView.gone()
        }
    }

    /**
     * For today's item
     */
    class TodayViewHolder(itemView: View, private val listener: ItemActionListener?, type: Int) : PaintingViewHolder(itemView, listener, type) {
        private val previewCard: CardView = itemView.findViewById(R.id.preview_card)
        val todayLabel: AppCompatImageView = itemView.findViewById(R.id.iv_today_label)
        val notOpenGroup: ViewGroup = itemView.findViewById(R.id.vg_not_open)
        val openGiftPreview: AppCompatImageView = itemView.findViewById(R.id.iv_open_gift_preview)

        var date: String = ""
        var id: String = ""
        init {
            todayLabel.visible()
            previewCard.setCardBackgroundColor(itemView.context.colorEx(R.color.module_daily_color))
            // The listener gets the holder itself, so it sees the date and id set during each
            // bind.
            notOpenGroup.setOnClickListener(DailyGiftOpenListener(itemView, this))
        }

        override fun loadPreview(uri: String) {
            super.loadPreview(uri)
            openGiftPreview.visible()
            // Resets the overlay image to empty, zero scale and half-turned, so each load starts
            // GiftPreviewLoader from the same state.
            openGiftPreview.setImageResource(android.R.color.transparent)
            openGiftPreview.scaleX = 0f
            openGiftPreview.scaleY = 0f
            openGiftPreview.rotation = 180f

            val ctx = openGiftPreview.context
            // No loader is posted while the host Activity is destroyed or finishing; post runs it
            // after the current message rather than during binding.
            if (ctx is Activity && (ctx.isDestroyedEx() || ctx.isFinishing)) {
                return
            } else {
                openGiftPreview.post(GiftPreviewLoader(this, uri))
                return
            }
        }
    }

    companion object {

        /**
         * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private const val TYPE_NORMAL = 2
        private const val TYPE_TODAYS = 1
        private const val TYPE_HIDDEN = 0
    }
}
