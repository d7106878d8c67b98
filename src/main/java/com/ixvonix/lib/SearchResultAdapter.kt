/*
 * Drives a search screen's RecyclerView by switching among eight layout states, each a fixed run
 * of header rows (titles, recent-query chips, hot-word chips, a no-result banner) followed by
 * picture cells drawn from two lists. showSearchResult and showRecentSearches replace the lists,
 * then call updateState, which picks the state from the query and the list sizes, and
 * notifyDataSetChanged redraws every row. For each state, getItemCount, getItemViewType and
 * getBriefAt must agree on where the headers end and the pictures begin, mostly through
 * state.base. onCreateViewHolder builds one holder per view type and onBindViewHolder fills it.
 * Picture cells prefer a local preview file over a network or blind image, and report taps and
 * collect changes through SearchClickListener.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.HotWord
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.ItemLoadingView
import com.norsalix.art.view.MultipleTextViewGroup
import io.reactivex.Completable
import kotlin.math.roundToInt

/**
 * Here recentList is a list of query strings copied into queryList, not the picture list of the
 * same name below. The four flags are fixed for the adapter's life: showPreviewHd sets the quality
 * passed to getPreview, and showTags, showVideoAd and showCollect each gate one overlay on picture
 * cells.
 */
class SearchResultAdapter @JvmOverloads constructor(
    val context: Context,
    recentList: List<String>,
    private var taskClickListener: SearchClickListener,
    private val showPreviewHd: Boolean = true,
    private val showTags: Boolean = true,
    private val showVideoAd: Boolean = false,
    private val showCollect: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TAG = "qu2"

        /**
         * A state's base is its number of header rows before the first picture, and getItemCount
         * and getBriefAt count from it; STATE_SEARCH_MORE is the exception in getBriefAt, which
         * uses its own offsets. For example STATE_HOT_WORDS shows four rows (recent title, query
         * chips, hot title, hot chips) and no pictures, and STATE_LARGE_RECENT has no header at
         * all.
         */
        private val STATE_EMPTY = PositionHolder(0, 1)
        private val STATE_NO_RECENT = PositionHolder(1, 2)
        private val STATE_RESULTS_NO_RECENT = PositionHolder(2, 3)
        private val STATE_HOT_WORDS = PositionHolder(3, 4)
        private val STATE_RESULTS_RECENT = PositionHolder(4, 5)
        private val STATE_LARGE_RECENT = PositionHolder(5, 0)
        private val STATE_NO_RESULT = PositionHolder(6, 2)
        private val STATE_SEARCH_MORE = PositionHolder(7, 2)
    }

    /**
     * init overwrites this starting value, and afterwards only updateState changes it; item count
     * and view types both read it, so every change needs a notify call to follow it.
     */
    private var state: PositionHolder = STATE_HOT_WORDS

    /**
     * Read by the title rows (the result title and the no-result banner); showSearchResult and
     * showRecentSearches set it.
     */
    var currentQuery: String = ""
    /**
     * Pictures found for the query, filled by showSearchResult from its found list; its size also
     * picks the wording of the may-like title.
     */
    private val recentList = arrayListOf<PaintingTaskBrief>()
    /**
     * Recommended pictures, shown after the headers or after the found pictures.
     */
    private val resultList = arrayListOf<PaintingTaskBrief>()

    /**
     * Recent query strings shown as chips in the view-type 1 row; an empty list selects the states
     * without a history row.
     */
    @JvmField val queryList = arrayListOf<String>()
    /**
     * Filled once in init and not changed afterwards in this class; RecommendViewHolder receives
     * this same list.
     */
    private val hotWordList = arrayListOf<HotWord>()

    init {
        this.queryList.addAll(recentList)
        // Falls back to the built-in HOT_WORDS when the current hot words are null or empty, so
        // the hot-word row still has words without a fresh list.
        hotWordList.addAll(
            if (HotWordConfig.currentHotWords.isNullOrEmpty()) HotWordConfig.HOT_WORDS else {
                HotWordConfig.currentHotWords!!
            }
        )

        // With no query history the adapter opens on the hot title and hot chips alone (two rows);
        // otherwise the history title and history chips come first (four rows).
        state = if (this.queryList.isEmpty()) STATE_NO_RECENT else STATE_HOT_WORDS
    }

    /**
     * onBindViewHolder reads only the id of second, to decide whether a cell may play an animated
     * preview; the Int is not read in this class.
     */
    var downloadingBrief = Pair<Int?, PaintingTaskBrief?>(null, null)
    var pendingBrief = Pair<Int?, PaintingTaskBrief?>(null, null)

    override fun getItemCount(): Int {
        // Header rows plus the pictures the state shows: the found list alone in
        // STATE_LARGE_RECENT, both lists in STATE_SEARCH_MORE, and the recommended list in the
        // other picture states. Example: STATE_SEARCH_MORE with 3 found and 10 recommended gives 2
        // + 3 + 10 = 15 rows.
        val ret = when (state) {
            STATE_EMPTY -> {
                state.base
            }
            STATE_NO_RECENT -> {
                state.base
            }
            STATE_RESULTS_NO_RECENT -> {
                state.base + resultList.size
            }
            STATE_HOT_WORDS -> {
                state.base
            }
            STATE_RESULTS_RECENT -> {
                state.base + resultList.size
            }
            STATE_LARGE_RECENT -> {
                state.base + recentList.size
            }
            STATE_NO_RESULT -> {
                state.base + resultList.size
            }
            STATE_SEARCH_MORE -> {
                state.base + recentList.size + resultList.size
            }
            else -> state.base
        }

        return ret
    }

    /**
     * Picture rows alternate between a left-margin type and a right-margin type so that a pair
     * shares one grid row, and in every state the parity puts the first picture of each list on
     * the left.
     */
    override fun getItemViewType(position: Int): Int {
        return when (state) {
            // Every row is the no-result banner; this state shows no pictures.
            STATE_EMPTY -> {
                6
            }
            STATE_NO_RECENT -> {
                when {
                    position == 0 -> 2
                    else -> 3
                }
            }
            STATE_RESULTS_NO_RECENT -> {
                when {
                    position == 0 -> 2
                    position == 1 -> 3
                    position == 2 -> 5      // 标题
                    // Pictures start at position 3: odd positions go left (3, 5, ...) and even
                    // ones go right, so resultList[0] sits at position 3 on the left.
                    position % 2 == 1 -> 9
                    else -> 10
                }
            }
            STATE_HOT_WORDS -> {
                when {
                    position == 0 -> 0
                    position == 1 -> 1          // 查询历史
                    position == 2 -> 2
                    else -> 3
                }
            }
            STATE_RESULTS_RECENT -> {
                when {
                    position == 0 -> 0
                    position == 1 -> 1          // 查询历史
                    position == 2 -> 2
                    position == 3 -> 3
                    position == 4 -> 5
                    // Five header rows, then pictures from position 5: position 5 is left and 6 is
                    // right.
                    position % 2 == 1 -> 9
                    else -> 10
                }
            }
            // No headers here: every row is a found picture, with even positions on the left
            // starting at 0.
            STATE_LARGE_RECENT -> {
                when {
                    position % 2 == 0 -> 7      /* margin */
                    else -> 8
                }
            }
            STATE_NO_RESULT -> {
                when {
                    // The banner comes first, then the may-like title above the recommendations;
                    // position 2 holds resultList[0] on the left.
                    position == 0 -> 6
                    position == 1 -> 5
                    position % 2 == 0 -> 9      /* margin */
                    else -> 10
                }
            }
            STATE_SEARCH_MORE -> {
                when {
                    position == 0 -> 4          // RECENT - 标题
                    position == recentList.size + 1 -> 5        // RESULT - 标题
                    // Found pictures fill positions 1 to recentList.size, and odd positions go
                    // left. With 3 found: 1 → 7, 2 → 8, 3 → 7, 4 is the may-like title, and 5
                    // gives 5 − 3 = 2, which is even, so the first recommendation is left-aligned
                    // (9).
                    position > 0 && position < recentList.size + 1 -> if (position % 2 == 1) 7 else 8
                    (position - recentList.size) % 2 == 0 -> 9
                    else -> 10
                }
            }
            else -> 2
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager)
            // Only a GridLayoutManager gets this lookup. Types below 7 (all headers) take span
            // size 2 and pictures take 1, so in a two-column grid the headers run full width and
            // the pictures pair up. Because getSpanSize calls getItemViewType, it follows the
            // current state.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) < 7) 2 else 1
                }
            }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // RecentTitleViewHolder must be matched before TitleViewHolder because it is a subclass;
        // in the reverse order its delete button would never get a listener. RecommendViewHolder
        // has no branch because it sets its chips once in its own init.
        when (viewHolder) {
            is RecentTitleViewHolder -> viewHolder.bindTitle(recentList.size, currentQuery)
            is QueryViewHolder -> {
                (viewHolder.itemView as? MultipleTextViewGroup)?.removeAllViews()
                (viewHolder.itemView as? MultipleTextViewGroup)?.setTextViews(
                    queryList.map { HotWord(it, it) }
                )

                (viewHolder.itemView as? MultipleTextViewGroup)?.setOnMultipleTVItemClickListener(
                    QueryItemClickListener(
                        viewHolder,
                        queryList
                    )
                )
            }
            is TitleViewHolder -> viewHolder.bindTitle(recentList.size, currentQuery)
            is TaskViewHolder -> {
                // Null for any header position or out-of-range index, and the recycled cell is
                // then left as it was.
                val brief = getBriefAt(position) ?: return
                // A preview or contour file on disk wins over any network image, and in that case
                // no animated preview is started.
                val previewPath = getPreviewPath(brief)
                if (previewPath != null) {
                    viewHolder.loadPreviewPath(previewPath)
                } else {
                    // Blind pictures show a fixed placeholder instead of their own preview.
                    if (brief.blind == 1) {
                        viewHolder.previewView.setImageResource(R.drawable.img_blind_preview)
                    } else {
                        viewHolder.preview(brief.getPreview(showPreviewHd))
                    }

                    // Animated previews only for the tracked briefs; a gif takes precedence over an mp4
                    if (!PaintingApplication.isPreviewDisabled && (downloadingBrief.second?.id == brief.id || pendingBrief.second?.id == brief.id)) {
                        if (brief.gifPreview != null) {
                            viewHolder.gifPreview(brief.gifPreview)
                        } else if (brief.mp4Preview != null) {
                            viewHolder.mp4Preview(brief.mp4Preview)
                        }
                    }
                }

                val status = brief.executeStatus

                // Finished pictures show full progress whatever their stored percentage.
                if (status == ExecuteStatus.Done) {
                    viewHolder.setProgress(100)
                } else {
                    viewHolder.setProgress(brief.percentage)
                }

                // Tags are hidden when turned off and on finished pictures. Otherwise dailyTag
                // wins over sub_script: dailyTag 1, 2 and 4 share the daily icon and 3 uses the
                // vip one.
                if (!showTags || brief.executeStatus == ExecuteStatus.Done) {
                    viewHolder.setTagIcon(TaskViewHolder.TAG_NONE)
                } else {
                    when (brief.dailyTag) {
                        1 -> viewHolder.setTagIcon(R.drawable.tag_daily)
                        2 -> viewHolder.setTagIcon(R.drawable.tag_daily)
                        3 -> viewHolder.setTagIcon(R.drawable.tag_vip)
                        4 -> viewHolder.setTagIcon(R.drawable.tag_daily)
                        else -> when (brief.sub_script) {
                            1 -> {
                                // new
                                viewHolder.setTagIcon(R.drawable.tag_new)
                            }
                            2 -> {
                                // hot
                                viewHolder.setTagIcon(R.drawable.tag_hot)
                            }
                            3 -> {
                                // special
                                viewHolder.setTagIcon(R.drawable.tag_special)
                            }
                            4 -> {
                                // wallpaper
                                viewHolder.setTagIcon(R.drawable.tag_wallpaper)
                            }
                            5 -> {
                                // featured
                                viewHolder.setTagIcon(R.drawable.tag_featured)
                            }
                            6 -> {
                                // vip
                                viewHolder.setTagIcon(R.drawable.tag_vip)
                            }
                            7 -> {
                                // gift
                                viewHolder.setTagIcon(R.drawable.tag_gift)
                            }
                            8 -> {
                                // audio
                                AudioPlayer.COMPANION.isEnabled()
                                viewHolder.setTagIcon(TaskViewHolder.TAG_NONE)
                            }
                            else -> {
                                // Unlisted sub_script values, like 8 above, hide the tag.
                                viewHolder.setTagIcon(TaskViewHolder.TAG_NONE)
                            }
                        }
                    }
                }

                // Only touched when the adapter shows video-ad marks; otherwise the icon keeps the
                // visibility its layout gives it.
                if (showVideoAd) {
                    viewHolder.videoAdView.visibility = if (brief.videoAd == 1) View.VISIBLE else View.GONE
                }

                // Finished pictures lose the collect button; the others show it filled when
                // isCollect is non-zero and empty when it is 0.
                if (showCollect) {
                    if (brief.executeStatus == ExecuteStatus.Done) {
                        viewHolder.collectView?.setVisibility(View.GONE)
                    } else {
                        viewHolder.collectView?.setVisibility(View.VISIBLE)
                        if (brief.isCollect == 0) {
                            viewHolder.collectView?.setImageResource(R.drawable.ic_collect_inactivated)
                        } else {
                            viewHolder.collectView?.setImageResource(R.drawable.ic_collect_activated)
                        }
                        viewHolder.collectView?.setVisibility(View.VISIBLE)
                        // Set again on every bind so that a recycled cell's listener holds the
                        // brief now in that cell, not the one it showed before.
                        viewHolder.collectView?.setOnTouchListener(CollectTouchListener(viewHolder, brief))
                    }
                }

                // The click listener likewise carries this bind's brief.
                viewHolder.itemView.setOnClickListener(TaskClickListener(viewHolder, this, brief))
            }
        }
    }

    /**
     * Callbacks from the rows to the screen; the adapter hands the same instance to every holder
     * that takes one.
     */
    interface SearchClickListener {
        fun onTaskClick(brief: PaintingTaskBrief, from: String)
        fun onQuerySelected(query: String)
        fun onRetry()

        fun onPositionChanged(x: Float, y: Float)
        fun onCollectChanged(brief: PaintingTaskBrief, collect: Boolean)
    }

    /**
     * Holds one picture cell's views; listener is where its click and collect listeners report.
     * animationView and collectView are nullable, so the layout may leave them out.
     */
    open class TaskViewHolder(itemView: View, val listener: SearchClickListener?, val viewType: Int) :
        RecyclerView.ViewHolder(itemView) {
        companion object {
            /**
             * 0 is never a valid resource id, so setTagIcon treats it as "hide the tag".
             */
            const val TAG_NONE = 0
        }
        val animationView: ItemLoadingView? = itemView.findViewById(R.id.animation_view)
        val previewView: AppCompatImageView = itemView.findViewById(R.id.iv_preview)
        val tagView: AppCompatImageView = itemView.findViewById(R.id.iv_tag)
        val doneLabelView: AppCompatImageView = itemView.findViewById(R.id.iv_done_label)
        val videoAdView: AppCompatImageView = itemView.findViewById(R.id.iv_video_ad)
        val collectClickCollectView = itemView.findViewById<ItemClickCollectView>(R.id.collect_view)
        val collectView: AppCompatImageView? = itemView.findViewById(R.id.iv_collect)

        fun setTagIcon(tagIcon: Int) {
            if (tagIcon != TAG_NONE) {
                tagView.visibility = View.VISIBLE
                tagView.setImageResource(tagIcon)
            } else {
                tagView.visibility = View.GONE
            }
        }

        /**
         * Below 100 the done label hides, unless it is a ProgressImageView, which stays visible
         * and draws the given percentage; at 100 or more the label always shows.
         */
        fun setProgress(percentage: Int) {
            if (percentage < 100 && doneLabelView !is ProgressImageView) {
                doneLabelView.visibility = View.GONE
            } else {
                doneLabelView.visibility = View.VISIBLE

                (doneLabelView as? ProgressImageView)?.setProgress(percentage)
            }
        }

        // True when the hosting activity can no longer take image loads
        private fun isActivityGone(): Boolean =
            previewView.context is Activity &&
                ((previewView.context as Activity).isDestroyed || (previewView.context as Activity).isFinishing)

        fun loadPreviewPath(previewPath: String) {
            // Shows the loading animation first, then posts the load to the preview view's message
            // queue, unless the activity is finishing or destroyed.
            animationView?.visibility = View.VISIBLE
            if (isActivityGone()) return
            previewView.post(PreviewLoader2(this, previewPath))
        }

        fun preview(uri: String) {
            // Same flow as loadPreviewPath, with a network preview address instead of a file path.
            animationView?.visibility = View.VISIBLE
            if (isActivityGone()) return
            previewView.post(PreviewLoader2(this, uri))
        }

        fun gifPreview(gifPreview: String?) {
            // Posts nothing when the activity is gone or the path is null.
            if (isActivityGone()) return
            if (gifPreview != null) {
                previewView.post(GifPreviewLoader(this, gifPreview))
            }
        }

        fun mp4Preview(mp4Preview: String?) {
            if (isActivityGone()) return
            if (mp4Preview != null) {
                previewView.post(NullAccessRunnable.INSTANCE)
            }
        }
    }

    /**
     * The recent-section title, with a delete button that reports through clickListener.
     */
    class RecentTitleViewHolder(itemView: View, viewType: Int, val clickListener: SearchClickListener?) :
        TitleViewHolder(itemView, viewType) {
        private val deleteButton = itemView.findViewById<AppCompatImageView>(R.id.iv_delete)

        override fun bindTitle(recentCount: Int, currentSearch: String) {
            super.bindTitle(recentCount, currentSearch)
            // Set on each bind, with the listener holding this holder.
            deleteButton.setOnClickListener(DeleteClickListener(this))
        }
    }

    open class TitleViewHolder(itemView: View, val viewType: Int) : RecyclerView.ViewHolder(itemView) {
        private val titleView = itemView.findViewById<AppCompatTextView>(R.id.tv_title)

        /**
         * The text is chosen by the view type the holder was created with, not by position, so one
         * class serves five header kinds.
         */
        open fun bindTitle(recentCount: Int, currentSearch: String) {
            titleView.setText(
                when (viewType) {
                    0 -> {
                        itemView.context.getString(R.string.search_recent)
                    }
                    2 -> {
                        itemView.context.getString(R.string.search_hot)
                    }
                    4 -> {
                        itemView.context.getString(R.string.search_result_title, currentSearch)
                    }
                    5 -> {
                        // recentCount is the number of found pictures: with none, the may-like
                        // title uses the first wording; with some, it uses the second.
                        if (recentCount == 0) {
                            itemView.context.getString(R.string.search_may_like)
                        } else {
                            itemView.context.getString(R.string.search_may_like2)
                        }
                    }
                    6 -> {
                        // The no-result string is parsed as HTML after the query is formatted into
                        // it; flag 0 is the legacy parsing mode.
                        androidx.core.text.HtmlCompat.fromHtml(
                            itemView.context.resources.getString(
                                R.string.search_no_result,
                                currentSearch
                            ),
                            0
                        )
                    }
                    else -> ""
                }
            )
        }
    }

    /**
     * A plain holder for the query-chip row; onBindViewHolder rebuilds its chips from queryList on
     * every bind.
     */
    class QueryViewHolder(itemView: View, val listener: SearchClickListener?, val viewType: Int) : RecyclerView.ViewHolder(itemView)
    class RecommendViewHolder(itemView: View, queryList: List<HotWord>, listener: SearchClickListener?, viewType: Int) : RecyclerView.ViewHolder(itemView) {
        /**
         * Sets its chips once at creation from the list it is given, and onBindViewHolder leaves
         * it alone afterwards.
         */
        init {
            (itemView as? MultipleTextViewGroup)?.setTextViews(queryList)
            (itemView as? MultipleTextViewGroup)?.setOnMultipleTVItemClickListener(RecommendClickListener(listener, queryList, viewType))
        }

        class RecommendClickListener(private val listener: SearchClickListener?, val queryList: List<HotWord>, val viewType: Int): MultipleTextViewGroup.OnMultipleTVItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // position indexes the chip list that was set, so queryList must be the same list
                // the row shows.
                listener?.onQuerySelected(queryList[position].name)
                // Type 1 logs a history click; type 3 logs a recommendation click with the chosen
                // word as topic.
                if (viewType == 1) {
                    EventTracker.logEvent("Search_History_onClick")
                } else if (viewType == 3) {
                    val bundle = Bundle()
                    bundle.putString("topic", queryList[position].name)
                    EventTracker.logEvent("Search_Recommend_onClick", bundle)
                }
            }

        }
    }

    class LeftMarginTaskViewHolder(itemView: View, listener: SearchClickListener?, viewType: Int) :
        TaskViewHolder(itemView, listener, viewType) {
        init {
            // 14 dp rounded to whole pixels. setMargins replaces all four margins, so top and
            // bottom become 0.
            val margin = PreferenceUtils.dpToPx(14f).roundToInt()
            // The cast holds because the view was inflated with the RecyclerView as its parent,
            // which supplies RecyclerView.LayoutParams, a MarginLayoutParams subclass.
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(margin, 0, 0, 0)
            itemView.layoutParams = params
        }
    }

    class RightMarginTaskViewHolder(itemView: View, listener: SearchClickListener?, viewType: Int) :
        TaskViewHolder(itemView, listener, viewType) {
        init {
            // Mirror of the left holder: 14 dp on the right side only.
            val margin = PreferenceUtils.dpToPx(14f).roundToInt()
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, margin, 0)
            itemView.layoutParams = params
        }
    }

    // 0 : RECENT 标题（Search Recent）
    // 1 : 查询记录 multipleTextView
    // 2 : 推荐关键词 标题
    // 3 : 推荐关键词 multipleTextView
    // 4 : RESULT 标题 (Result for "xxx")
    // 5 : 猜你喜欢 标题
    // 6 : 无结果的搜索
    // 7: LEFT_MARGIN
    // 8: RIGHT_MARGIN
    // 9: LEFT_MARGIN alone
    // 10: RIGHT_MARGIN alone
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) =
        when (viewType) {
            0 -> {
                // Each layout is inflated against the parent but not attached, since RecyclerView
                // adds the view itself.
                val holder = LayoutInflater.from(context).inflate(R.layout.layout_search_recent_title, parent, false)
                RecentTitleViewHolder(holder, viewType, taskClickListener)
            }
            1 -> {
                val holder = LayoutInflater.from(context).inflate(R.layout.layout_search_recent_query, parent, false)
                QueryViewHolder(holder, taskClickListener, viewType)
            }
            2 -> {
                val holder = LayoutInflater.from(context).inflate(R.layout.layout_search_hot_title, parent, false)
                TitleViewHolder(holder, viewType)
            }
            3 -> {
                val holder = LayoutInflater.from(context).inflate(R.layout.layout_search_recommend_query, parent, false)
                // Passes hotWordList itself, so the chips show the list as it stands when the
                // holder is made.
                RecommendViewHolder(holder, hotWordList, taskClickListener, viewType)
            }
            4, 5 -> {
                val holder = LayoutInflater.from(context).inflate(R.layout.layout_search_title, parent, false)
                TitleViewHolder(holder, viewType)
            }
            6 -> {
                val holder = LayoutInflater.from(context).inflate(R.layout.layout_search_no_result_title, parent, false)
                TitleViewHolder(holder, viewType)
            }
            // Types 7 and 9 build the same holder, as do 8 and 10; each pair differs only in which
            // state's position rules picked it.
            7, 9 -> {
                val holder = LayoutInflater.from(context).inflate(R.layout.layout_painting_task_brief_item_margin, parent, false)
                LeftMarginTaskViewHolder(holder, taskClickListener, viewType)
            }
            8, 10 -> {
                val holder = LayoutInflater.from(context).inflate(R.layout.layout_painting_task_brief_item_margin, parent, false)
                RightMarginTaskViewHolder(holder, taskClickListener, viewType)
            }
            else -> {
                // Any unlisted type gets a plain TaskViewHolder with no extra margin.
                val holder = LayoutInflater.from(context).inflate(R.layout.layout_painting_task_brief_item_margin, parent, false)
                TaskViewHolder(holder, taskClickListener, viewType)
            }
        }

    fun getBriefAt(position: Int): PaintingTaskBrief? {
        // Most states subtract state.base and index one list, guarded by indices so that a stale
        // position returns null instead of throwing.
        val idx = position - state.base
        return when (state) {
            STATE_EMPTY -> {
                null
            }
            STATE_NO_RECENT -> {
                null
            }
            STATE_RESULTS_NO_RECENT -> {
                if (idx in resultList.indices) {
                    resultList[idx]
                } else null
            }
            STATE_HOT_WORDS -> {
                null
            }
            STATE_RESULTS_RECENT -> {
                if (idx in resultList.indices) {
                    resultList[idx]
                } else null
            }
            STATE_LARGE_RECENT -> {
                // The only state besides STATE_SEARCH_MORE that reads the found pictures.
                if (idx in recentList.indices) {
                    recentList[idx]
                } else null
            }
            STATE_NO_RESULT -> {
                if (idx in resultList.indices) {
                    resultList[idx]
                } else null
            }
            STATE_SEARCH_MORE -> {
                when {
                    // Fixed offsets replace base here: one title before the found pictures and one
                    // more before the recommendations. With 3 found and 10 recommended: position 2
                    // → recentList[1], 5 → resultList[0], 14 → resultList[9], and 15 → null.
                    position in 1 until recentList.size + 1 -> {
                        recentList[position - 1]
                    }
                    position > recentList.size + 1 -> {
                        if (position < recentList.size + resultList.size + 2) {
                            resultList[position - recentList.size - 2]
                        } else null
                    }
                    else -> null
                }
            }
            else -> null
        }
    }

    fun getPreviewPath(brief: PaintingTaskBrief) : String? {
        // The preview file is checked first and the contour image second; each must be a non-empty
        // path to an existing file. Null means there is no local image, so the caller falls back
        // to the network preview.
        val previewPath = PaintingTask.getPreviewPath(context, brief.id)
        val contourPath = PaintingTask.getContourImagePath(context, brief.id)
        return if (!TextUtils.isEmpty(previewPath) && StringUtils2.fileExists(previewPath)) {
            previewPath
        } else if (!TextUtils.isEmpty(contourPath) && StringUtils2.fileExists(contourPath)) {
            contourPath
        } else null
    }

    fun prefetchPreview(brief: PaintingTaskBrief?, position: Int?) {
        if (brief == null || position == null)
            return
        // Rebinds the cell only when the brief has a video preview and no local image, because
        // only then can onBindViewHolder reach the animated-preview branch, and even then only
        // when the id matches a tracked brief. A null brief or position does nothing.
        if (brief.hasVideoPreview() && getPreviewPath(brief) == null) {
            notifyItemChanged(position)
        }
    }

    fun updateState(currentQuery: String?) {
        // query is true when currentQuery is null or empty.
        val query = currentQuery.isNullOrEmpty()
        state = when {
            // Without a query, these four branches cover every combination of results and history,
            // deciding whether the history rows and the recommendations appear.
            query && resultList.isEmpty() && queryList.isEmpty() -> {
                STATE_NO_RECENT
            }
            query && resultList.isEmpty() && queryList.isNotEmpty() -> {
                STATE_HOT_WORDS
            }
            query && resultList.isNotEmpty() && queryList.isEmpty() -> {
                STATE_RESULTS_NO_RECENT
            }
            query && resultList.isNotEmpty() && queryList.isNotEmpty() -> {
                STATE_RESULTS_RECENT
            }
            // With a query, nothing found and nothing recommended shows only the banner;
            // recommendations with nothing found add the may-like list under the banner.
            !query && recentList.isEmpty() && resultList.isEmpty() -> {
                STATE_EMPTY
            }
            !query && recentList.isEmpty() && resultList.isNotEmpty() -> {
                STATE_NO_RESULT
            }
            // Because && binds tighter than ||, this reads as (!query && recentList.size >= 40) ||
            // (recentList.isNotEmpty() && resultList.isEmpty()), and query-less cases never reach
            // it. So 40 or more found pictures, or any found with no recommendations, show the
            // found grid alone: 50 found and 10 recommended give 50 rows with no header.
            !query && recentList.size >= 40 || recentList.isNotEmpty() && resultList.isEmpty() -> {
                STATE_LARGE_RECENT
            }
            // 1 to 39 found pictures plus recommendations show both lists under their titles; for
            // example, 12 found and 10 recommended give 2 + 12 + 10 = 24 rows.
            !query && recentList.isNotEmpty() && recentList.size < 40 && resultList.isNotEmpty() -> {
                STATE_SEARCH_MORE
            }
            else -> STATE_NO_RECENT
        }
    }

    /**
     * Shows a search's answer: the pictures found for the query (recentList) and the recommended
     * ones (resultList). With an empty query the recent and hot words stay on top and the
     * recommendations follow them.
     */
    fun showSearchResult(query: String, found: List<PaintingTaskBrief>, recommended: List<PaintingTaskBrief>) {
        currentQuery = query
        recentList.clear()
        recentList.addAll(found)
        resultList.clear()
        resultList.addAll(recommended)
        // updateState runs after both lists are filled because it reads their sizes, and the full
        // notify follows because the header rows change with the state, not just the items.
        updateState(query)
        notifyDataSetChanged()
    }

    /** Back to the start: the given recent queries and the hot words; the last answer is dropped. */
    fun showRecentSearches(queries: List<String>) {
        currentQuery = ""
        queryList.clear()
        queryList.addAll(queries)
        recentList.clear()
        resultList.clear()
        // Null counts as no query, so the state depends only on the new queries: none gives the
        // hot rows alone, and any adds the history title and chips.
        updateState(null)
        notifyDataSetChanged()
    }

    /**
     * A picture cell's tap, handed to the screen with the list the picture is in: "result" for the
     * pictures found, "recommend" for the others.
     */
    class TaskClickListener(
        private val holder: TaskViewHolder,
        private val adapter: SearchResultAdapter,
        private val brief: PaintingTaskBrief
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // The adapter is read at tap time, so a brief counts as "result" if the found list
            // holds an equal brief at that moment.
            holder.listener?.onTaskClick(brief, if (adapter.recentList.contains(brief)) "result" else "recommend")
        }
    }

    /**
     * A picture cell's collect button: a tap (on release) turns the picture's collect state over,
     * saves it (then a resource sync) and shows the new icon at once; the screen hears of it and, on
     * collecting, gets the icon's window position for the collect animation.
     */
    class CollectTouchListener(private val holder: TaskViewHolder, private val brief: PaintingTaskBrief) : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // Every event returns true, so the icon keeps the whole gesture and it is not also
            // taken as a tap on the row.
            if (event.action != MotionEvent.ACTION_UP) return true
            val collectView = holder.collectView ?: return true
            val location = intArrayOf(0, 0)
            // The icon's window position is read before anything changes, for onPositionChanged.
            collectView.getLocationInWindow(location)
            // Flips 0 to 1 and 1 to 0; any other stored value, such as 2, gives (2 + 1) % 2 = 1.
            val collect = (brief.isCollect + 1) % 2
            // The new value is passed into the action rather than read later from the brief. The
            // save runs on the single scheduler, and CollectStatusObserver2 observes its
            // completion on the main scheduler, while the lines below update the brief and icon
            // without waiting for it.
            Completable.fromAction(UpdateCollectAction(brief, collect))
                .subscribeOn(SchedulerHolder.singleScheduler)
                .observeOn(Schedulers2.mainScheduler)
                .subscribe(CollectStatusObserver2(holder))
            brief.isCollect = collect
            if (collect == 0) {
                collectView.setImageResource(R.drawable.ic_collect_inactivated)
            } else {
                collectView.setImageResource(R.drawable.ic_collect_activated)
                holder.listener?.onPositionChanged(location[0].toFloat(), location[1].toFloat())
            }
            // Sent in both directions, after the icon has changed.
            holder.listener?.onCollectChanged(brief, collect == 1)
            EventTracker.logEvent(
                "Collect_Button_onClick",
                StringUtils2.bundleOf("page", "search", "type", if (collect == 0) "cancel" else "collect")
            )
            return true
        }
    }

    /** The recent title's delete button: the screen forgets the recent queries. */
    class DeleteClickListener(private val holder: RecentTitleViewHolder) : View.OnClickListener {
        override fun onClick(view: View?) {
            holder.clickListener?.onRetry()
        }
    }
}
