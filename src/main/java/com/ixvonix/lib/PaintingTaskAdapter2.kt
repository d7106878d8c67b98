/*
 * Turns lists of painting task briefs into RecyclerView rows, with an optional header row at
 * position 0 and an optional footer row after the last item. Data comes either as a paged list
 * through submitList or as a plain list through setItems. The usePagedList flag decides which
 * source getItemCount and getItem read, and getItem removes the header offset. onBindViewHolder
 * picks a local preview file or a remote or blind image, then sets the tag, collect button,
 * diamond price and click handling. updatePreviewWindow records the first and last visible rows
 * that need an animated preview, and onBindViewHolder reads that pair to decide where to start a
 * gif or mp4.
 */
package com.ixvonix.lib

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.Pair as Pair3
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedList as DailyDataResult
import androidx.paging.PagedListAdapter as PagedListAdapterBase
import androidx.recyclerview.widget.DiffUtil as DiffUtilCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.ItemLoadingView
import java.io.File

/**
 * Flag meanings as used below: collectMode 2 turns on the collect button for non-local rows and
 * selects the local item layout; layoutMode 1 selects the wallpaper layout and view type 3;
 * hasHeader adds a type 1 row at position 0; hasFooter adds a type 4 row at the end.
 */
open class PaintingTaskAdapter2(
    private val context: Context,
    private val localMode: Boolean = false,
    val showDailyTag: Boolean = true,
    val useThumbnail: Boolean = true,
    val showCollect: Boolean = true,
    val collectMode: Int,
    private val hasHeader: Boolean = false,
    val layoutMode: Int = 0,
    val showVideoAd: Boolean = false,
    val lifecycleOwner: LifecycleOwner? = null,
    private val hasFooter: Boolean = false
) : PagedListAdapterBase<PaintingTaskBrief, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        private const val TAG = "iu2"
        /**
         * areItemsTheSame returns false whenever the new item is UGC, so a UGC row is never
         * matched to an old row and is handled as a removal plus an insertion; other items match
         * by equality, and their contents are compared with isSame.
         */
        private val DIFF_CALLBACK = object : DiffUtilCompat.ItemCallback<PaintingTaskBrief>() {
            override fun areItemsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief): Boolean {
                return if (newItem.isUgc) {
                    false

                } else {
                    oldItem == newItem
                }
            }

            override fun areContentsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief): Boolean {
                return oldItem.isSame(newItem)
            }
        }
    }

    /** The module detail form: showCollectButton lets the pictures be collected from the list. */
    constructor(context: Context, localMode: Boolean, showDailyTag: Boolean, useThumbnail: Boolean, showCollect: Boolean,
                collectMode: Int, hasHeader: Boolean, showCollectButton: Boolean, showVideoAd: Boolean,
                lifecycleOwner: LifecycleOwner?, hasFooter: Boolean) : this(context, localMode, showDailyTag, useThumbnail,
        showCollect, if (showCollectButton) 2 else collectMode, hasHeader, 0, showVideoAd, lifecycleOwner, hasFooter)

    /**
     * Passed to each holder when it is created, so a listener set after some rows exist does not
     * reach those holders.
     */
    open var itemListener: ItemActionListener? = null
    @JvmField var selectListener: OnSelectListener? = null
    /**
     * Stays null until setUnlockTasks is called; a brief whose id appears here shows no diamond
     * price.
     */
    private var unlockTasks: List<UnlockTaskInfo>? = null
    /**
     * When true, prices are halved with integer division, so a price of 25 is shown as 12.
     */
    var discounted: Boolean = false
    /**
     * Backs the adapter only while usePagedList is false; submitList empties it.
     */
    private val  items = ArrayList<PaintingTaskBrief>()
    private var usePagedList = true
    /**
     * Adapter position and brief of the first and last rows that updatePreviewWindow picked for an
     * animated preview; both parts are null when no row was picked.
     */
    private var firstPreview = Pair3<Int?, PaintingTaskBrief?>(null, null)
    private var lastPreview = Pair3<Int?, PaintingTaskBrief?>(null, null)
    /**
     * Keyed by brief id; holds the last-modified time of the resolved preview file, or 0 when
     * there is no file, so setItems can refresh rows whose items are equal but whose preview file
     * changed.
     */
    private val lastModifiedTimes = LinkedHashMap<String,Long>()

    override fun onCurrentListChanged(currentList: DailyDataResult<PaintingTaskBrief>?) {
        (currentList?.getDataSource() as? TaskBriefDataSource)?.let {
            // Observes only when the data source is a TaskBriefDataSource and a lifecycleOwner was
            // given; without an owner the method returns early.
            it.state.observe(lifecycleOwner ?: return, StatusObserver(this))
        }
    }

    /**
     * Example: 10 items with a header and a footer give 10 + 1 = 11, then 12 with the footer; with
     * no items and no header the count is 0 and the footer is left out.
     */
    override fun getItemCount(): Int {
        // The header counts as a row even when the list is empty, so with a header the
        // footer still shows.
        val count = (if (usePagedList) super.getItemCount() else items.size) + if (hasHeader) 1 else 0
        return if (count > 0) {
            count + if (hasFooter) 1 else 0
        } else {
            count
        }
    }

    /**
     * Types are 1 for the header, 4 for the footer (the last row), 3 for wallpaper layout rows and
     * 2 for all other rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasHeader && position == 0) {
            1
        } else if (hasFooter && itemCount - 1 == position) {
            4
        } else {
            if (layoutMode == 1) {
                3
            } else {
                2
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_gift_item, parent, false), context)
            4 -> ExploreMoreViewHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_explore_more, parent, false), context, itemListener
            )
            else -> {
               // The layout depends on the flags, not on viewType, so types 2 and 3 both arrive
               // here; a collectMode of 2 reuses the local layout so the collect button is
               // available.
               val layoutRes = if (localMode) {
                    R.layout.layout_local_painting_task_item
                } else if (layoutMode == 1) {
                    R.layout.layout_painting_task_brief_wallpaper_item
                } else {
                    if (collectMode == 2 && !localMode) {
                        R.layout.layout_local_painting_task_item
                    } else {
                        R.layout.layout_painting_task_brief_item_margin
                    }
                }
                // The holder's viewType field receives layoutMode, not the RecyclerView view type.
                PaintingViewHolder(
                    LayoutInflater.from(context).inflate(layoutRes, parent, false), itemListener, layoutMode
                )
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Header and footer holders are not bound here, and rows whose item is null are left as
        // they are.
        if (viewHolder !is PaintingViewHolder) return
        val brief = getItem(position) ?: return

        // A local file takes priority; when one is found, no gif or mp4 preview is started for the
        // row.
        val previewPath = resolvePreviewPath(brief)
        if (previewPath != null) {
            viewHolder.loadLocalPreview(previewPath)

        } else {
            // if blind, show pic blind
            if (brief.blind == 1) {
                viewHolder.previewImage.setImageResource(R.drawable.img_blind_preview)
            } else {
                viewHolder.loadPreview(brief.getPreview(useThumbnail))
            }

            // Animation starts only for a row currently held in firstPreview or lastPreview, and a
            // gif is tried before an mp4.
            if (!PaintingApplication.isLowPerformanceDevice &&
                (firstPreview.second?.id == brief.id || lastPreview.second?.id == brief.id) &&
                brief.getGifPreview() != null
            ) {
                viewHolder.startGifPreview(brief.getGifPreview())
            } else if (!PaintingApplication.isLowPerformanceDevice &&
                (firstPreview.second?.id == brief.id || lastPreview.second?.id == brief.id)
            ) {
                brief.getMp4Preview()?.let {
                    viewHolder.startMp4Preview(it)
                }
            }
        }

        // A finished task shows 100 whatever its stored percentage is.
        if (brief.executeStatus == ExecuteStatus.Done) {
            viewHolder.updateProgress(100, brief.jigsawPiecesResId, brief.jigsawIsRotate)
        } else {
            viewHolder.updateProgress(brief.percentage, brief.jigsawPiecesResId, brief.jigsawIsRotate)
        }
       // True only for jigsaw tasks with a percentage strictly between 0 and 100; such rows hide
       // their tag.
       val jigsawInProgress = brief.isJigsaw() && brief.percentage > 0 && brief.percentage < 100

        // bind hint
        if (showDailyTag && brief.executeStatus != ExecuteStatus.Done && !jigsawInProgress) {
            // Tags 1, 2 and 4 show the daily drawable and 3 the vip drawable; any other value
            // falls back to the new drawable when sub_script is 1, and otherwise 0 hides the tag.
            when (brief.dailyTag) {
                1 -> viewHolder.updateTag(R.drawable.tag_daily)
                2 -> viewHolder.updateTag(R.drawable.tag_daily)
                3 -> viewHolder.updateTag(R.drawable.tag_vip)
                4 -> viewHolder.updateTag(R.drawable.tag_daily)
                else -> if (brief.sub_script == 1) {
                    viewHolder.updateTag(R.drawable.tag_new)
                } else {
                    viewHolder.updateTag(0)
                }
            }
        } else {
            viewHolder.updateTag(0)
        }

        // bind video ad
        if (showVideoAd) {
            // When showVideoAd is false, this view keeps the visibility it already has.
            viewHolder.videoAdImage.visibility =
                if (brief.videoAd == 1) View.VISIBLE else View.GONE
        }

        // bind collect
        if (showCollect) {
            // Collecting is possible only when collectMode is 2 outside local mode; finished tasks
            // hide the button even then.
            val canCollect = collectMode == 2 && !localMode
            if (canCollect && brief.executeStatus != ExecuteStatus.Done) {
                viewHolder.collectImage?.visibility = View.VISIBLE
                if (brief.isCollect == 0) {
                    viewHolder.collectImage?.setImageResource(R.drawable.ic_collect_inactivated)
                } else {
                    viewHolder.collectImage?.setImageResource(R.drawable.ic_collect_activated)
                }

                // The listener is replaced on every bind, so a recycled holder acts on its current
                // brief and not on the previous one.
                viewHolder.collectImage?.setOnTouchListener(CollectTouchListener2(viewHolder, brief, collectMode))

            } else {
                viewHolder.collectImage?.visibility = View.GONE
            }
        }

        viewHolder.fbLabelImage?.visibility = if (hasHeader) View.VISIBLE else View.GONE
       // The price is hidden for unlocked tasks, in local mode, and for any task whose status is
       // not None; otherwise it is the full or halved diamond price.
       val unlocked = unlockTasks?.any { it.id == brief.id } ?: false
        if (unlocked || localMode || brief.executeStatus != ExecuteStatus.None) {
            viewHolder.setDiamondPrice(0)
        } else {
            val diamond = if (discounted) brief.diamondPrice / 2 else brief.diamondPrice
            viewHolder.setDiamondPrice(diamond)
          }

        // Set again on every bind for the same reason as the collect listener.
        viewHolder.itemView.setOnClickListener(TaskItemClickListener(brief, this))
        // Counted on every bind outside local mode, so a row that is rebound or scrolled back into
        // view is counted again.
        if (!localMode) EventTracker.COMPANION.incrementView("LibraryExplore_Image_onCreate", brief.id)
    }

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // With a header, every observer, the RecyclerView's included, is registered wrapped in
        // OffsetAdapterDataObserver with an offset of 1.
        if (hasHeader) {
            super.registerAdapterDataObserver(OffsetAdapterDataObserver(observer, 1))

        } else {
            super.registerAdapterDataObserver(observer)
        }
    }

    override fun submitList(pagedList: DailyDataResult<PaintingTaskBrief>?) {
        // Hands the paged list to the base adapter, then empties the plain list and switches reads
        // back to paged mode.
        super.submitList(pagedList)
        items.clear()
        usePagedList = true
    }

    /**
     * Out-of-range positions yield null instead of throwing. With a header, positions are
     * shifted down by one.
     */
    public override fun getItem(position: Int): PaintingTaskBrief? {
        // In plain mode with a header, position 0 maps to index -1, which throws and so gives
        // null, the same result as any other out-of-range position.
        return try {
            if (!usePagedList) {
                if (hasHeader) items[position - 1] else items[position]

            } else {
                if (hasHeader) super.getItem(position - 1) else super.getItem(position)
            }

        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    /**
     * Looks for existing files in order: the finished image, only for Done tasks, then the
     * preview, then the contour image. For example, a Done task whose finished file is missing but
     * whose preview exists gets the preview path. Null means no local file, so the caller falls
     * back to a remote or blind image.
     */
    private fun resolvePreviewPath(brief: PaintingTaskBrief): String? {
        val finishedImagePath = PaintingTask.getFinishedImagePath(context, brief.id)
        val previewPath = PaintingTask.getPreviewPath(context, brief.id)
        val contourImagePath = PaintingTask.getContourImagePath(context, brief.id)

        when {
            brief.executeStatus == ExecuteStatus.Done && !TextUtils.isEmpty(finishedImagePath)
                    && CommonHelpers.fileExists(finishedImagePath) ->
                return finishedImagePath

            !TextUtils.isEmpty(previewPath) && CommonHelpers.fileExists(previewPath) ->
                return previewPath

            !TextUtils.isEmpty(contourImagePath) && CommonHelpers.fileExists(contourImagePath) ->
                return contourImagePath

            else -> return null
        }
    }

    /**
     * Rebinds a row only if it has a video preview and no local file, because only those rows
     * start or stop an animation depending on the preview window.
     */
    private fun refreshIfNoPreview(brief: PaintingTaskBrief?, position: Int?) {
        if (brief == null || position == null) return
        if (!brief.hasVideoPreview()) return
        if (resolvePreviewPath(brief) != null) return

        notifyItemChanged(position)
    }

    // Tracks the first and last items in range that need an animated preview and refreshes those that changed.
    fun updatePreviewWindow(start: Int, end: Int) {
        if (!PaintingApplication.isLowPerformanceDevice) {
            // Rows whose getItem is null, such as the header, are skipped.
            val candidates = (start..end).mapNotNull { index -> getItem(index)?.let { Pair3(index, it) } }
            val firstCandidate = candidates.firstOrNull { it.second.hasVideoPreview() && resolvePreviewPath(it.second) == null }
            // If only one row qualifies, it is kept as first, and last becomes null rather than a
            // copy of the same row.
            val lastCandidate = candidates.lastOrNull { it.second.hasVideoPreview() && resolvePreviewPath(it.second) == null }
                .takeIf { it != firstCandidate }

            // Example: the old pair is rows 4 and 6 and the new one is 6 and 9. Row 4 is refreshed
            // to stop its animation and row 9 to start one; row 6 is in both pairs and is left
            // alone. The pair is updated below, after the notifications, so the rebinds triggered
            // here see the new window.
            if (firstPreview.first != firstCandidate?.first && firstPreview.first != lastCandidate?.first) {
                refreshIfNoPreview(firstPreview.second, firstPreview.first)
            }

            if (lastPreview.first != firstCandidate?.first && lastPreview.first != lastCandidate?.first) {
                refreshIfNoPreview(lastPreview.second, lastPreview.first)
            }

            if (firstPreview.first != firstCandidate?.first && lastPreview.first != firstCandidate?.first) {
                refreshIfNoPreview(firstCandidate?.second, firstCandidate?.first)
            }

            if (firstPreview.first != lastCandidate?.first && lastPreview.first != lastCandidate?.first) {
                refreshIfNoPreview(lastCandidate?.second, lastCandidate?.first)
            }

            firstPreview = Pair3(firstCandidate?.first, firstCandidate?.second)
            lastPreview= Pair3(lastCandidate?.first, lastCandidate?.second)
        }
    }

    fun setSelectListener(listener: OnSelectListener) {
        this.selectListener = listener
    }

    /**
     * Items the server has withdrawn (BlockedResources) are dropped before comparing. Calling this switches the
     * adapter off the paged list until submitList is called.
     */
    open fun setItems(originList: List<PaintingTaskBrief>) {
        // From here on getItemCount and getItem read the plain list until submitList is called
        // again.
        usePagedList = false
        val itemList = ArrayList<PaintingTaskBrief>()

        for (item in originList) {
            if (!BlockedResources.blockedSet.contains(item.id)) {
                itemList.add(item)
            }
        }


        // When the size is the same and not zero, rows are updated one by one instead of resetting
        // the whole list.
        if (itemList.size == items.size && itemList.isNotEmpty()) {
            val updateIndex = ArrayList<Int>()
            itemList.forEachIndexed { index , it ->
                if (it != items[index]) {
                    updateIndex.add(index)
                } else {
                    // An equal, non-UGC item is refreshed only when its preview file's modified
                    // time differs from the stored one. The first time an id is seen there is no
                    // stored time, so the row is refreshed and its time recorded. For example,
                    // with three unchanged items where only item 1's preview file was rewritten,
                    // only index 1 is notified.
                    if (!it.isUgc) {
                        try {
                            val preview = resolvePreviewPath(it)
                            var lastModified = 0L
                            if(preview != null){
                                lastModified = File(preview).lastModified()

                            }
                            val lastModifiedTime = lastModifiedTimes[it.id]

                            if (lastModifiedTime == null || lastModifiedTime != lastModified) {
                                lastModifiedTimes[it.id] = lastModified
                                updateIndex.add(index)
                            }
                        } catch (e: SecurityException) {
                            "SecurityException ${e.message}"
                            // If the file time can't be read, the row is refreshed anyway.
                            updateIndex.add(index)
                        }
                    } else {
                        // UGC items that compare equal are still refreshed every time.
                        updateIndex.add(index)
                    }
                }
            }

            // The list is replaced before notifying, so the rebinds read the new items.
            items.clear()
            items.addAll(itemList)

            updateIndex.forEach {
                notifyItemChanged(it)
            }

        } else {
            items.clear()
            items.addAll(itemList)

            // A change in size, or an empty list, resets the whole list.
            notifyDataSetChanged()
        }
    }

    fun setUnlockTasks(list: List<UnlockTaskInfo>) {
        unlockTasks = list
        // Any row's price may depend on the unlocked set, so every row is rebound.
        notifyDataSetChanged()
    }

    interface ItemActionListener {
        fun onItemClick(brief: PaintingTaskBrief)
        fun onItemLongClick(brief: PaintingTaskBrief)
        fun onDrag(dx: Float, dy: Float)
        fun onDismiss()
        fun onCollectClick(brief: PaintingTaskBrief,status : Boolean)
    }

    interface OnSelectListener {
        fun onSelected(status: LoadState)
    }

    /**
     * Header row: the whole row gets a click listener when the holder is created.
     */
    class GiftViewHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(FacebookGroupClickListener(context))
        }
    }

    class ExploreMoreViewHolder(itemView: View, context: Context, itemListener: ItemActionListener?) :
        RecyclerView.ViewHolder(itemView) {
        val iconImage: AppCompatImageView = itemView.findViewById(R.id.iv_icon)
        val textView: AppCompatTextView = itemView.findViewById(R.id.tv_text)

        /**
         * The icon and text start hidden, and each gets its own ExploreMoreClickListener built
         * from the same listener and context.
         */
        init {
            iconImage.visibility = View.GONE
            textView.visibility = View.GONE
            iconImage.setOnClickListener(ExploreMoreClickListener(itemListener, context))
            textView.setOnClickListener(ExploreMoreClickListener(itemListener, context))
        }
    }

    /**
     * Views declared nullable may be absent from some of the layouts chosen in onCreateViewHolder,
     * so every use of them is null-checked.
     */
    open class PaintingViewHolder(
        itemView: View,
        val itemListener: ItemActionListener?,
        val viewType: Int
    ) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /**
             * 0 stands for none: no tag resource, no padding, no price.
             */
            const val DEFAULT_VALUE = 0
        }

        val loadingView: ItemLoadingView? = itemView.findViewById(R.id.animation_view)
        val previewImage: AppCompatImageView = itemView.findViewById(R.id.iv_preview)
        val tagImage: AppCompatImageView = itemView.findViewById(R.id.iv_tag)
        val shimmerLayout: ShimmerFrameLayout? = itemView.findViewById(R.id.shimmer_layout)
        val shimmerTagImage: AppCompatImageView? = itemView.findViewById(R.id.iv_tag_shimmer)
        val doneLabel: AppCompatImageView = itemView.findViewById(R.id.iv_done_label)
        val progressLabel: AppCompatImageView? = itemView.findViewById(R.id.iv_progress_label)
        val maskImage: AppCompatImageView? = itemView.findViewById(R.id.iv_mask)
        val videoAdImage: AppCompatImageView = itemView.findViewById(R.id.iv_video_ad)
        val collectImage: AppCompatImageView? = itemView.findViewById(R.id.iv_collect)
        val fbLabelImage: AppCompatImageView? = itemView.findViewById(R.id.iv_fb_label)
        val localBorderCard: CardView? = itemView.findViewById(R.id.card_local_border)
        private val diamondContainer: ConstraintLayout? = itemView.findViewById(R.id.cl_diamond_container)
        private val diamondCountText: AppCompatTextView? = itemView.findViewById(R.id.tv_diamond_count)
        /**
         * A holder keeps at most one wave animator; it is cancelled before it is replaced or
         * cleared, so recycled holders don't build up running animators.
         */
        private var waveAnimator: ObjectAnimator? = null

        init {
          val collectView = itemView.findViewById<ItemClickCollectView>(R.id.collect_view)

            // With ThemeConfig enabled, layouts that have the border card get the border colour
            // from resources.
            if (ThemeConfig.enabled && localBorderCard != null) {
                val resources = itemView.context.resources
              ThemeConfig.currentTheme()
                localBorderCard.setCardBackgroundColor(resources.getColor(R.color.my_work_item_border))
            }

            // Clips the preview and tag images to their view outlines.
            previewImage.clipToOutline = true
            tagImage.clipToOutline = true
        }

        open fun updateProgress(progress: Int, resId: Int, showMask: Boolean) {
            // A ProgressImageView done label is always shown and draws the progress itself. A
            // plain label appears only at 100 or above.
            if (progress < 100 && doneLabel !is ProgressImageView) {
                doneLabel.visibility = View.GONE
            } else {
                doneLabel.visibility = View.VISIBLE
                if (doneLabel is ProgressImageView) {
                    val waveLabel = doneLabel as? ProgressImageView
                    waveLabel?.progress = progress
                } else {
                    doneLabel.setImageResource(resId)
                }
            }

            // The wave label shows only for progress strictly between 0 and 100. For example, 40
            // shows an animated wave, while 0 or 100 hides it and stops its animator.
            val progressWave = progressLabel as? ProgressImageView
            progressWave?.let {
                if (progress < 100 && progress > 0) {
                    it.progress = progress
                    it.visibility = View.VISIBLE
                    waveAnimator?.cancel()
                   // Animates the view's waveShiftRatio property from 0 to 1 once a second,
                   // repeating until it is cancelled.
                   waveAnimator = ObjectAnimator.ofFloat(progressLabel, "waveShiftRatio", 0f, 1f).apply {
                        repeatCount = ValueAnimator.INFINITE
                        duration = 1000L
                        interpolator = LinearInterpolator()
                        start()
                    }
                    it.setImageResource(resId)
                } else {
                    waveAnimator?.cancel()
                    waveAnimator = null
                    it.visibility = View.GONE
                }
            }

            // showMask comes from jigsawIsRotate; the mask image shows the done version at 100 or
            // more and the in-progress version below that.
            if (showMask) {
                maskImage?.visibility = View.VISIBLE
                if (progress >= 100) {
                    maskImage?.setImageResource(R.drawable.img_jigsaw_done_rotate)
                } else {
                    maskImage?.setImageResource(R.drawable.img_jigsaw_progress_rotate)
                }
            } else {
                maskImage?.visibility = View.GONE
            }
        }

        /**
         * Only 0 hides the price; any other value, including a negative one, is shown as plain
         * text.
         */
        fun setDiamondPrice(price: Int) {
            if (price == DEFAULT_VALUE) {
                diamondContainer?.visibility = View.GONE
            } else {
                diamondContainer?.visibility = View.VISIBLE
                diamondCountText?.text = "$price"
            }
        }

        fun loadLocalPreview(previewPath: String) {
            // The image is cleared and the loading view shown before the activity checks, so a row
            // in a finishing or destroyed activity keeps the empty placeholder and loads nothing.
            previewImage.setImageResource(android.R.color.transparent)
            loadingView?.visibility = View.VISIBLE
            if (previewImage.context is Activity && (previewImage.context as Activity).isDestroyed) return
            if (previewImage.context is Activity && (previewImage.context as Activity).isFinishing) return
            // Posting defers the file load to the view's message queue instead of doing it inside
            // the bind.
            previewImage.post(PreviewFromFileRunnable(this, previewPath))
        }

        fun startGifPreview(gifPreview: String?) {
            // Skips the gif when the hosting activity is finishing or destroyed, or when no gif
            // path is given.
            if (previewImage.context is Activity && (previewImage.context as Activity).isDestroyed) return
            if (previewImage.context is Activity && (previewImage.context as Activity).isFinishing) return
            if (gifPreview != null) {
                previewImage.post(GifPreviewRunnable(this, gifPreview))
            }
        }

        fun startMp4Preview(mp4Preview: String?) {
            // Uses the same activity and null checks as the gif preview.
            if (previewImage.context is Activity && (previewImage.context as Activity).isDestroyed) return
            if (previewImage.context is Activity && (previewImage.context as Activity).isFinishing) return
            if (mp4Preview != null) {
                previewImage.post(Mp4PreviewRunnable.INSTANCE)
            }
        }

        open fun loadPreview(uri: String) {
            // Uses the same order as loadLocalPreview: placeholder first, then the activity
            // checks, then a posted load from the URI.
            loadingView?.visibility = View.VISIBLE
            previewImage.setImageResource(android.R.color.transparent)
            if (previewImage.context is Activity && (previewImage.context as Activity).isDestroyed) return
            if (previewImage.context is Activity && (previewImage.context as Activity).isFinishing) return
            previewImage.post(PreviewFromUriRunnable(this, uri))
        }

        fun updateTag(tagRes: Int, padding: Int = DEFAULT_VALUE, shimmer: Boolean = false) {
            // A resource of 0 hides the tag. Padding is applied on every call, so the default of 0
            // clears padding left by an earlier bind.
            if (tagRes != DEFAULT_VALUE) {
                tagImage.visibility = View.VISIBLE
                tagImage.setPadding(padding, padding, padding, padding)
                tagImage.setImageResource(tagRes)

            } else {
                tagImage.visibility = View.GONE
            }

            // The shimmer copies the tag's padding, margins and drawable so it lies exactly over
            // the tag. It never runs on low-performance devices, and onBindViewHolder calls this
            // with shimmer false, so there the shimmer is stopped and hidden.
            if (shimmer && !PaintingApplication.isLowPerformanceDevice ) {
                shimmerLayout?.visibility = View.VISIBLE
                shimmerLayout?.setPadding(
                    tagImage.paddingLeft,
                    tagImage.paddingTop,
                    tagImage.paddingRight,
                    tagImage.paddingBottom
                )

               val tagLayoutParams = tagImage.layoutParams
               val tagMargins = tagLayoutParams as? ViewGroup.MarginLayoutParams
               val shimmerMargins = shimmerLayout?.layoutParams as? ViewGroup.MarginLayoutParams
                if (tagMargins != null && shimmerMargins != null) {
                    shimmerMargins.setMargins(tagMargins.leftMargin, tagMargins.topMargin, tagMargins.rightMargin, tagMargins.bottomMargin)
                    shimmerLayout?.layoutParams = shimmerMargins
                }

                shimmerLayout?.startShimmer()
                shimmerTagImage?.visibility = View.VISIBLE
                shimmerTagImage?.setImageDrawable(tagImage.drawable)

            } else {

                shimmerLayout?.visibility = View.GONE
                shimmerLayout?.stopShimmer()
                shimmerTagImage?.visibility = View.GONE
            }
        }


    }
}
