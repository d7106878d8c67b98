/*
 * Shows a header row followed by one row per module, where each row holds its own nested
 * RecyclerView of painting task briefs. getItemViewType maps a module's type to a view type, and
 * onCreateViewHolder turns that into a holder subclass with its own layout and grid layout
 * manager. onBindViewHolder hands the module's items to that holder's nested adapter. Brief and
 * "more" clicks reach ModuleClickListener together with the module the holder is bound to at that
 * moment. When a nested list stops scrolling, at most one visible brief is picked for a video
 * preview. updateModules splits type-1 modules into vertical square modules before it replaces the
 * list.
 */
package com.ixvonix.lib

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.Module
import com.norsalix.art.model.PaintingTaskBrief
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import android.util.Pair as Pair3
import com.ixvonix.lib.TaskListAdapter as PaintingTaskAdapter3

class ModuleAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only passed to the flagged square, designer and event holders when they are created, so
     * changing it does not reach holders that already exist.
     */
    var badgeEnabled = false
    /**
     * Captured by each holder at creation, so it must be set before the first layout for clicks to
     * be delivered.
     */
    var listener: ModuleClickListener? = null
    /**
     * Adapter position p shows modules[p - 1], because position 0 is always the header.
     */
    var modules: List<Module> = ArrayList()

    open class ModuleViewHolder(
        val context: Context,
        itemView: View,
        listener: ModuleClickListener?,
        val badgeEnabled: Boolean
    ) : RecyclerView.ViewHolder(itemView) {
        // Called from the base init, once to build the layout manager and again only to read its
        // span count for the item decoration, so each override should return an equivalent fresh
        // manager on every call.
        open fun createLayoutManager(): GridLayoutManager {
            return GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
        }

        val recyclerView = itemView.findViewById<RecyclerView>(R.id.rv_module_content_list)

        val titleView: AppCompatTextView = itemView.findViewById(R.id.tv_module_title)
        val moreView: AppCompatTextView = itemView.findViewById(R.id.tv_module_more)
        // Assigned in onBindViewHolder just before bindItems; while it is null the nested click
        // callbacks return without notifying.
        var module: Module? = null
        var adapter: PaintingTaskAdapter3? = null

        // Runs after the view lookups above, because Kotlin runs property initializers and init
        // blocks in textual order.
        init {
            recyclerView.layoutManager = createLayoutManager()
            val margin =
                context.resources.getDimensionPixelSize(R.dimen.module_content_item_vertical_half_margin)
            val itemMargin =  context.resources.getDimensionPixelSize(R.dimen.module_content_item_horizontal_margin)
            recyclerView.addItemDecoration(ModuleItemDecoration(createLayoutManager().spanCount, margin, itemMargin))
            // getViewType is a virtual call made during base construction, so the subclass's
            // constant reaches the nested adapter; this works because the overrides only return
            // fixed numbers.
            adapter = PaintingTaskAdapter3(context, getViewType()).apply {
                this.listener = object : PaintingTaskAdapter3.Listener {
                    override fun onBriefClick(taskBrief: PaintingTaskBrief) {
                        // The module is read at click time, so a recycled holder reports the
                        // module it is currently bound to, not the one it was created for.
                        val module = module ?: return
                        listener?.onTaskClick(taskBrief, module)
                    }

                    override fun onMoreClick() {
                        val module = module ?: return
                        listener?.onMoreClick(module)
                    }
                }
            }
            recyclerView.adapter = adapter
            // Re-picking the previewed brief only when scrolling settles avoids churn while the
            // list is still moving.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        updateSelectedTask()
                    }
                }
            })
            moreView.setOnClickListener(MoreClickListener(this, listener))
            // When theming is enabled, the title and "more" texts take the module text color
            // resource instead of the layout's color.
            if (ThemeConfig.enabled) {
                val resources = context.resources
                ThemeConfig.currentTheme()
                titleView.setTextColor(resources.getColor(R.color.module_fragment_item_text_color))
                ThemeConfig.currentTheme()
                moreView.setTextColor(resources.getColor(R.color.module_fragment_item_text_color))
            }
        }

        // Picks the first visible brief that has a video preview and no local image path, then
        // records it as the adapter's active item. Example: positions 3..6 are visible, 4 and 6
        // have videos, and 4 has a local image, so position 6 is chosen.
        fun updateSelectedTask() {
            val startPosition = (recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
            val endPosition = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
            // -1 is RecyclerView.NO_POSITION, meaning nothing is laid out yet or the list is
            // empty.
            if (startPosition == -1 || endPosition == -1) return

            val adapter = recyclerView.adapter as? PaintingTaskAdapter3 ?: return
            // On low-performance devices nothing is chosen and activeItem is left as it was.
            if (PaintingApplication.isLowPerformanceDevice) return

            val list = ArrayList<Pair3<Int, PaintingTaskBrief>>()
            for (i in startPosition..endPosition) {
                // Positions where getItem returns null are skipped rather than ending the scan.
                adapter.getItem(i)?.also {
                    list.add(Pair3(i, it))
                }
            }
            val result = list.firstOrNull {
                it.second.hasVideoPreview() && adapter.getLocalImagePath(it.second) == null
            }
            // Only positions are compared. If the choice moved, for example from 2 to 6,
            // updateVideoPreview is called for the new pair and then for the previous active pair.
            // When no brief qualifies, the new pair is (null, null).
            if (adapter.activeItem.first != result?.first) {
                adapter.updateVideoPreview(result?.second, result?.first)
                adapter.activeItem.let {
                    adapter.updateVideoPreview(it.second, it.first)
                }
            }
            // Reassigned even when the position did not change, so activeItem always holds the
            // brief object from this pass.
            adapter.activeItem = Pair3(result?.first, result?.second)
        }

        // Replaces the nested adapter's briefs, copies badgeEnabled into halfPrice, and does a
        // full refresh.
        open fun bindItems(taskBriefs: List<PaintingTaskBrief>) {
            adapter?.briefs = taskBriefs
            adapter?.halfPrice = badgeEnabled
            adapter?.notifyDataSetChanged()
            // Posted rather than called directly, because visible positions are only known after
            // the nested list has laid out the new items.
            recyclerView.post(UpdateSelectedTaskRunnable(this))
            // The "more" view is hidden for zero or one brief, and always hidden for vertical
            // square rows.
            moreView.visibility = if (taskBriefs.size <= 1 || this is SquareVerticalViewHolder) View.GONE else View.VISIBLE
        }

        // Each holder built by onCreateViewHolder overrides this with its own view type number.
        // The exception is unknown types (-2), which get a member holder that reports 0.
        open fun getViewType(): Int {
            return -1
        }
    }

    /**
     * Horizontal grid with two rows.
     */
    class MemberViewHolder(
        context: Context,
        itemView: View,
        listener: ModuleClickListener?
    ) : ModuleViewHolder(context, itemView, listener, false) {
        override fun createLayoutManager(): GridLayoutManager {
            return GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The last brief spans both rows. For example, with 5 items, position 4
                        // fills a whole column. While the adapter is null the comparison never
                        // matches, so every item takes one span.
                        return if (position == adapter?.itemCount?.minus(1)) 2 else 1
                    }
                }
            }
        }

        override fun getViewType(): Int {
            return 0
        }
    }

    class SquareViewHolder(
        context: Context,
        itemView: View,
        listener: ModuleClickListener?
    ) : ModuleViewHolder(context, itemView, listener, false) {
        override fun getViewType(): Int {
            return 1
        }
    }

    /**
     * Uses 2 columns on tablets and 1 otherwise, matching the 2 or 1 briefs that updateModules
     * puts in each split module.
     */
    class SquareVerticalViewHolder(
        context: Context,
        itemView: View,
        listener: ModuleClickListener?
    ) : ModuleViewHolder(context, itemView, listener, false) {
        override fun createLayoutManager(): GridLayoutManager {
            val spanCount = if (PreferenceUtils.isTablet(context)) 2 else 1
            return GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
        }

        override fun getViewType(): Int {
            return 10000
        }
    }

    class BannerViewHolder(
        context: Context,
        itemView: View,
        listener: ModuleClickListener?
    ) : ModuleViewHolder(context, itemView, listener, false) {
        override fun getViewType(): Int {
            return 2
        }
    }

    class HotViewHolder(
        context: Context,
        itemView: View,
        listener: ModuleClickListener?
    ) : ModuleViewHolder(context, itemView, listener, false) {
        override fun getViewType(): Int {
            return 3
        }
    }

    class ApkViewHolder(
        context: Context,
        itemView: View,
        listener: ModuleClickListener?
    ) : ModuleViewHolder(context, itemView, listener, false) {
        override fun getViewType(): Int {
            return 8
        }
    }

    class WallpaperViewHolder(
        context: Context,
        itemView: View,
        listener: ModuleClickListener?
    ) : ModuleViewHolder(context, itemView, listener, false) {
        override fun getViewType(): Int {
            return 5
        }
    }

    class DailyViewHolder(
        context: Context,
        itemView: View,
        listener: ModuleClickListener?
    ) : ModuleViewHolder(context, itemView, listener, false) {
        /**
         * These lookups run before the init block below, so the views exist when their colors are
         * set.
         */
        val dividerView: View = itemView.findViewById(R.id.v_title_divider)
        val dateView: AppCompatTextView = itemView.findViewById(R.id.tv_module_date)
        val countdownNameView: AppCompatTextView = itemView.findViewById(R.id.tv_countdown_time_name)
        val countdownValueView: AppCompatTextView = itemView.findViewById(R.id.tv_countdown_time_value)

        init {
            if (ThemeConfig.enabled) {
                ThemeConfig.currentTheme()
                dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.module_fragment_item_text_color))
                ThemeConfig.currentTheme()
                dateView.setTextColor(ContextCompat.getColor(context, R.color.module_fragment_item_text_color))
                ThemeConfig.currentTheme()
                countdownNameView.setTextColor(ContextCompat.getColor(context, R.color.module_fragment_item_text_color))
                ThemeConfig.currentTheme()
                countdownValueView.setTextColor(ContextCompat.getColor(context, R.color.module_fragment_item_text_color))
            }
        }

        override fun createLayoutManager(): GridLayoutManager {
            return GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The first and last briefs each fill a whole column of both rows. For
                        // example, with 6 items, positions 0 and 5 stand alone and positions 1 to
                        // 4 are paired in two columns.
                        return if (position == 0 || position == adapter?.itemCount?.minus(1)) 2 else 1
                    }
                }
            }
        }

        override fun bindItems(taskBriefs: List<PaintingTaskBrief>) {
            // Only briefs for which beforeOrToday() is true are shown, so the "more" visibility
            // rule in the base class counts the filtered list.
            super.bindItems(taskBriefs.filter { it.beforeOrToday() })
            dateView.text = getTodayDate()
        }

        override fun getViewType(): Int {
            return 4
        }

        companion object {
            /**
             * Formats the current time as US-English weekday, short month name and day of month.
             * Any exception yields an empty date text.
             */
            fun getTodayDate(): String {
                return try {
                    val format = SimpleDateFormat("EEEE, MMM. d", Locale.US)
                    format.format(Calendar.getInstance().timeInMillis)
                } catch (ignore: Exception) {
                    ""
                }
            }
        }
    }

    /**
     * Uses the same square layout as SquareViewHolder but also receives badgeEnabled, which
     * reaches the nested adapter as halfPrice.
     */
    class FlaggedSquareViewHolder(
        context: Context,
        itemView: View,
        listener: ModuleClickListener?,
        badgeEnabled: Boolean
    ) : ModuleViewHolder(context, itemView, listener, badgeEnabled) {

        override fun getViewType(): Int {
            return 6
        }
    }

    class DesignerViewHolder(
        context: Context,
        itemView: View,
        listener: ModuleClickListener?,
        badgeEnabled: Boolean
    ) : ModuleViewHolder(context, itemView, listener, badgeEnabled) {

        override fun getViewType(): Int {
            return 9
        }
    }

    class EventViewHolder(
        context: Context,
        itemView: View,
        listener: ModuleClickListener?,
        badgeEnabled: Boolean
    ) : ModuleViewHolder(context, itemView, listener, badgeEnabled) {

        override fun getViewType(): Int {
            return 10
        }
    }

    /**
     * Not a ModuleViewHolder, so onBindViewHolder leaves it untouched. Its title comes from the
     * layout, and the typeface is loaded from the named font file.
     */
    class HeaderViewHolder(context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: AppCompatTextView = itemView.findViewById(R.id.tv_module_title)

        init {
            titleView.typeface = FontLoader.load(context, "dmf-cantell-book.ttf")
            if (ThemeConfig.enabled) {
                val resources = context.resources
                ThemeConfig.currentTheme()
                titleView.setTextColor(resources.getColor(R.color.module_fragment_item_text_color))
            }
        }
    }

    interface ModuleClickListener {
        fun onTaskClick(taskBrief: PaintingTaskBrief, module: Module)
        fun onMoreClick(module: Module)
        fun onModuleClick(module: Module)
    }

    override fun getItemCount(): Int {
        // One extra row for the header.
        return modules.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header type -1, which no module type maps to.
        if (position == 0) return -1
        // Known module types map to the same number, and any other type maps to -2, which
        // onCreateViewHolder builds as a member holder. For example, type 7 gives -2.
        // updateModules rewrites type 1 to 10000, so type 1 only appears here if modules is
        // assigned directly.
        return when (modules[position - 1].moduleType) {
            1 -> 1
            0 -> 0
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            8 -> 8
            9 -> 9
            10000 -> 10000
            10 -> 10
            else -> -2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows carry no module and are skipped before the modules[position - 1] lookup.
        if (getItemViewType(position) == -1) return
        val module = modules[position - 1] ?: return
        when (holder) {
            is ModuleViewHolder -> {
                val title = module.title
                holder.titleView.text = title
                // Split modules after the first get an empty title from updateModules, so their
                // title view is hidden.
                if (title.isBlank()) {
                    holder.titleView.visibility = View.GONE
                } else {
                    holder.titleView.visibility = View.VISIBLE
                }
                holder.module = module
                holder.bindItems(module.items)
            }
        }
    }

    /**
     * The parameter receives the view type from getItemViewType, not an adapter position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return when (position) {
            -1 -> {
                HeaderViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_fragment_header, parent, false))
            }

            0 -> {
                MemberViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_member_item, parent, false), listener)
            }

            1 -> {
                SquareViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_square_item, parent, false), listener)
            }

            2 -> {
                BannerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_banner_item, parent, false), listener)
            }

            3 -> {
                HotViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_hot_item, parent, false), listener)
            }

            4 -> {
                DailyViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_daily_item, parent, false), listener)
            }

            5 -> {
                WallpaperViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_wallpaper_item, parent, false), listener)
            }

            6 -> {
                FlaggedSquareViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_square_item, parent, false), listener, badgeEnabled)
            }

            8 -> {
                ApkViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_apk_item, parent, false), listener)
            }

            9 -> {
                DesignerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_designer_item, parent, false), listener, badgeEnabled)
            }

            10000 -> {
                SquareVerticalViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_square_vertical_item, parent, false), listener)
            }

            10 -> {
                EventViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_event_item, parent, false), listener, badgeEnabled)
            }

            else -> {
                // Unknown view types, including -2, fall back to the member layout and holder.
                MemberViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_module_member_item, parent, false), listener)
            }
        }
    }

    // Modules of type 1 are split into vertical square modules: one item each, or two on tablets.
    fun updateModules(list: List<Module>) {
        // Every module produced from one source module keeps the source module's id, so ids can
        // repeat in the resulting list.
        val newList = list.toMutableList()
        val modules = ArrayList<Module>()
        for (i in newList) {
            if (i.moduleType == 1) {
                if (PreferenceUtils.isTablet(context)) {
                    i.items.forEachIndexed { index, cell ->
                        cell as PaintingTaskBrief
                        // On tablets, even indices start a module holding that brief and the next
                        // one, or only that brief when it is the last. For example, 5 items give
                        // [0,1], [2,3] and [4].
                        if (index % 2 == 0) {
                            val newModule = Module(
                                i.id,
                                if (index == 0) i.title else "",
                                10000,
                                cell.bannerImg,
                                if (index == i.items.size - 1) {
                                    i.items.subList(index, index + 1)
                                } else {
                                    i.items.subList(index, index + 2)
                                }
                            )
                            modules.add(newModule)
                        }
                    }
                } else {
                    // On phones, each brief becomes its own module, and the first one keeps the
                    // title.
                    i.items.forEachIndexed { index, cell ->
                        cell as PaintingTaskBrief
                        val newModule = Module(
                            i.id,
                            if (index == 0) i.title else "",
                            10000,
                            cell.bannerImg,
                            i.items.subList(index, index + 1)
                        )
                        modules.add(newModule)
                    }
                }
            } else {
                modules.add(i)
            }
        }
        // Replaces the list and redraws everything, since rows can be split or moved in ways that
        // item-level notifications do not describe.
        this.modules = modules
        notifyDataSetChanged()
    }
}
