/*
 * Shows event groups as RecyclerView rows, each a card holding up to four task tiles, with one
 * footer row added after the last group whenever the list is not empty. When a group is bound, it
 * is either open, with tiles showing a locally saved or remote image, a progress badge and a tag,
 * or it is locked and shows its opening date instead. Tile and locked-panel clicks pass through a
 * wrapper built for each bind, which forwards them to the adapter-level listener. Each row also
 * runs a repeating shine animation unless its position is in collapsedPositions. Callers change
 * groups and collapsedPositions directly and must notify the adapter themselves.
 */
package com.ixvonix.lib

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.free.jigsaw.puzzles.games.halloween.R
import com.ixvonix.lib.CommonHelpers as FileUtils
import com.ixvonix.lib.ImagePreviewLoader
import com.ixvonix.lib.ImagePreviewLoader as ImageFileLoader
import com.ixvonix.lib.ProgressImageView as ProgressIconView
import com.ixvonix.lib.EventTaskClickListener as TaskClickListener
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.Group
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import java.io.File
import java.util.Calendar

class EventDetailAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One entry per part row; the list index is the adapter position, and the part number shown is
     * that index plus one.
     */
    @JvmField val groups = mutableListOf<Group>()
    /**
     * Adapter positions whose shine animation and gift icon are turned off, both when bound and
     * when reattached.
     */
    @JvmField val collapsedPositions = mutableSetOf<Int>()
    @JvmField
    var listener: OnTaskActionListener? = null

    /**
     * The last position is the footer (type 2). With three groups, itemCount is 4, so position 3
     * is the footer and positions 0 to 2 are parts.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            itemCount - 1 -> 2
            else -> 1
        }
    }

    /**
     * The footer is only counted when at least one group exists: 0 groups give 0 rows, and 3
     * groups give 4 rows.
     */
    override fun getItemCount(): Int {
        val count = groups.size
        return if (count > 0) count + 1 else count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 2) {
            return FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_module_event_detail_item_footer, parent, false), context)
        }
        return PartViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_module_event_detail_item, parent, false), context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PartViewHolder) {
            // If the position is outside groups, the bind returns early and leaves the holder as
            // it was.
            val group = try {
                groups[position]
            } catch (ignored: IndexOutOfBoundsException) {
                null
            } ?: return

            holder.partLabel.text = holder.context.getString(R.string.module_event_detail_part, position + 1)
            holder.titleView.text = group.name
            holder.descriptionView.text = group.brief
            // openTime is compared in epoch seconds. A group stays locked until that second has
            // passed, and also while it has no tasks.
            if (System.currentTimeMillis() / 1000 >= group.openTime && group.taskCount > 0) {
                holder.clNotOpen.visibility = View.GONE
                holder.tasksContainer.visibility = View.VISIBLE
                // A holder rebound to another group's task list forgets the times it saw before.
                if (holder.tasks !== group.coloringList) holder.lastModifiedCache.clear()
                val tasks = group.coloringList
                // Each task fills the tile in taskLayouts at the same index.
                tasks?.forEachIndexed { i, task ->
                    val view = holder.taskLayouts[i]
                    val ivLoading = view.findViewById<AppCompatImageView>(R.id.animation_view)
                    val ivPreview = view.findViewById<AppCompatImageView>(R.id.iv_preview)
                    val ivTag = view.findViewById<AppCompatImageView>(R.id.iv_tag)
                    val ivDoneLabel = view.findViewById<AppCompatImageView>(R.id.iv_done_label)
                    val ivVideoAd = view.findViewById<AppCompatImageView>(R.id.iv_video_ad)
                    val ivCollect = view.findViewById<AppCompatImageView>(R.id.iv_collect)
                    val clDiamondContainer = view.findViewById<ConstraintLayout>(R.id.cl_diamond_container)
                    val tvDiamondCount = view.findViewById<AppCompatTextView>(R.id.tv_diamond_count)

                    // Clipping to the outline makes the images follow the shape of their view's
                    // background outline.
                    ivPreview.clipToOutline = true
                    ivTag.clipToOutline = true

                    var finishedImagePath: String? = PaintingTask.getFinishedImagePath(holder.context, task.id)
                    val previewPath = PaintingTask.getPreviewPath(holder.context, task.id)
                    val contourPath = PaintingTask.getContourImagePath(holder.context, task.id)
                    // The finished image is used only for a Done task whose file exists. Otherwise
                    // the saved preview is tried, then the contour image, and null means the image
                    // comes from the network.
                    if (task.executeStatus != ExecuteStatus.Done || TextUtils.isEmpty(finishedImagePath) || !FileUtils.fileExists(finishedImagePath)) {
                        if (!TextUtils.isEmpty(previewPath) && FileUtils.fileExists(previewPath)) {
                            finishedImagePath = previewPath
                        } else if (!TextUtils.isEmpty(contourPath) && FileUtils.fileExists(contourPath)) {
                            finishedImagePath = contourPath
                        } else {
                            finishedImagePath = null
                        }
                    }
                    // The image is reloaded only when this holder has not yet seen the file's
                    // modification time. Binding the same unchanged file twice skips the second
                    // load and keeps the image already shown.
                    if (finishedImagePath != null) {
                        val lastModified = File(finishedImagePath).lastModified()
                        val cachedLastModified = holder.lastModifiedCache[finishedImagePath]
                        if (cachedLastModified == null || cachedLastModified != lastModified) {
                            holder.lastModifiedCache[finishedImagePath] = lastModified
                            ivLoading.visibility = View.VISIBLE
                            // Skip loading when the hosting activity is already going away
                            val activity = ivPreview.context as? Activity
                            if (activity == null || (!activity.isDestroyed && !activity.isFinishing)) {
                                // Posting runs the loader later on the view's message queue rather
                                // than during the bind.
                                ivPreview.post(ImageFileLoader(ivPreview, finishedImagePath, ivLoading))
                            }
                        }
                    } else {
                        // With no usable local file, the remote preview is requested on every
                        // bind, with no timestamp check.
                        val previewUrl = task.getPreview(false)
                        ivLoading.visibility = View.VISIBLE
                        val activity = ivPreview.context as? Activity
                        if (activity == null || (!activity.isDestroyed && !activity.isFinishing)) {
                            ivPreview.post(ImagePreviewLoader(ivPreview, previewUrl, ivLoading))
                        }
                    }

                    // A Done task always shows 100, whatever its stored percentage is.
                    if (task.executeStatus == ExecuteStatus.Done) {
                        holder.setDoneProgress(ivDoneLabel, 100)
                    } else {
                        holder.setDoneProgress(ivDoneLabel, task.percentage)
                    }
                    // The subscript code picks the tag drawable. Code 8, unknown codes and Done
                    // tasks pass 0, which hides the tag.
                    if (task.executeStatus != ExecuteStatus.Done) {
                        when (task.sub_script) {
                            1 -> {
                                holder.setTagIcon(ivTag, R.drawable.tag_new)
                            }
                            2 -> {
                                holder.setTagIcon(ivTag, R.drawable.tag_hot)
                            }
                            5 -> {
                                holder.setTagIcon(ivTag, R.drawable.tag_featured)
                            }
                            6 -> {
                                holder.setTagIcon(ivTag, R.drawable.tag_vip)
                            }
                            8 -> {
                                AudioPlayer.COMPANION.isEnabled()
                                holder.setTagIcon(ivTag, 0)
                            }
                            3 -> {
                                holder.setTagIcon(ivTag, R.drawable.tag_special)
                            }
                            4 -> {
                                holder.setTagIcon(ivTag, R.drawable.tag_wallpaper)
                            }
                            7 -> {
                                holder.setTagIcon(ivTag, R.drawable.tag_gift)
                            }
                            else -> {
                                holder.setTagIcon(ivTag, 0)
                            }
                        }
                    } else {
                        holder.setTagIcon(ivTag, 0)
                    }

                    // In this adapter, the video-ad, collect and diamond views on a tile are
                    // always hidden.
                    ivVideoAd.visibility = View.GONE
                    ivCollect.visibility = View.GONE
                    clDiamondContainer.visibility = View.GONE

                    //日志统计
                    EventTracker.incrementView("LibraryExplore_Image_onCreate", task.id)
                }
            } else {
                holder.clNotOpen.visibility = View.VISIBLE
                holder.tasksContainer.visibility = View.GONE
                // openTime is in seconds, so it is scaled to milliseconds. The date uses the
                // default time zone and is printed as year-month-day, with single digits padded;
                // for example, March 5 becomes "03" and "05".
                val timestamp = group.openTime * 1000
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timestamp
                var year = calendar.get(Calendar.YEAR).toString()
                var month = (calendar.get(Calendar.MONTH) + 1).toString()
                var day = calendar.get(Calendar.DAY_OF_MONTH).toString()
                if (year.length == 1) {
                    year = "0$year"
                }
                if (month.length == 1) {
                    month = "0$month"
                }
                if (day.length == 1) {
                    day = "0$day"
                }
                holder.updateTimeView.text = "$year-$month-$day"
            }
            // This is set after the cache check above, so the next bind compares its group's list
            // against this one by identity.
            holder.tasks = group.coloringList
            // Open (non-collapsed) rows start the shine and show a gift icon that toggles the
            // reward panel. Collapsed rows stop the shine and hide both the icon and the panel.
            if (!collapsedPositions.contains(position)) {
                holder.shineAnimator.start()
                holder.giftIcon.run {
                    visibility = View.VISIBLE
                    setOnClickListener(GiftsToggleClickListener(holder))
                }
            } else {
                holder.shineAnimator.cancel()
                holder.giftIcon.visibility = View.GONE
                holder.giftRewardLayout.visibility = View.GONE
            }

            val partGroup = group
            // The wrapper captures this group so the click event can log its name. It reads the
            // adapter's listener at click time, so a listener set after binding still receives
            // clicks.
            val actionListener = object : OnTaskActionListener {

                override fun onTaskClick(task: PaintingTaskBrief) {
                    listener?.onTaskClick(task)

                    EventTracker.logEvent("ChristmasActivity_Images_onClick", Bundle().apply {
                        putString("group", partGroup.name)
                        putString("cardName", task.id)
                    })
                }

                override fun onNotOpenClick() {
                    listener?.onNotOpenClick()
                }
            }
            holder.taskClickListener = actionListener
            val tasks = holder.tasks
            if (tasks != null) {
                // Tiles past the task count become INVISIBLE, keeping their space, and lose their
                // click listener. For example, with two tasks, tiles 3 and 4 are blanked. When
                // tasks is null, the tiles keep whatever state the previous bind left.
                holder.taskLayouts.forEachIndexed { index, layout ->
                    layout.visibility = if (index < tasks.size) View.VISIBLE else View.INVISIBLE
                    layout.setOnClickListener(if (index < tasks.size) TaskClickListener(actionListener, tasks, index) else null)
                }
            }
            // A tap on the locked panel is reported through onNotOpenClick.
            holder.clNotOpen.setOnClickListener(CallbackClickListener(actionListener))
        }
    }

    /**
     * The animator restarts itself only while the view is attached, so a reattached row that is
     * not collapsed has to start it again here.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is PartViewHolder && !collapsedPositions.contains(holder.adapterPosition) && !holder.shineAnimator.isStarted) {
            holder.shineAnimator.start()
        }
    }

    class FooterViewHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView)

    /**
     * Holds one part card's views, its four tile layouts, a cache of image timestamps keyed by
     * file path, and the shine animator.
     */
    class PartViewHolder(itemView: View, val context: Context) : RecyclerView.ViewHolder(itemView) {

        val partLabel: AppCompatTextView = itemView.findViewById(R.id.tv_part)
        val titleView: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        val descriptionView: AppCompatTextView = itemView.findViewById(R.id.tv_description)
        val giftIcon: AppCompatImageView = itemView.findViewById(R.id.iv_gift)
        @JvmField val giftRewardLayout: ConstraintLayout = itemView.findViewById(R.id.cl_gift_reward)
        val clNotOpen: ConstraintLayout = itemView.findViewById(R.id.cl_not_open)
        /**
         * The date text is looked up inside the locked panel, not across the whole item.
         */
        val updateTimeView: AppCompatTextView = clNotOpen.findViewById(R.id.tv_update_time_value)
        val tasksContainer: ConstraintLayout = itemView.findViewById(R.id.cl_tasks_container)
        val taskLayouts = listOf(
            itemView.findViewById<ConstraintLayout>(R.id.cl_task_1),
            itemView.findViewById<ConstraintLayout>(R.id.cl_task_2),
            itemView.findViewById<ConstraintLayout>(R.id.cl_task_3),
            itemView.findViewById<ConstraintLayout>(R.id.cl_task_4)
        )
        /**
         * The handler uses the looper of the thread that creates the holder, and the animator
         * restarts are posted to it.
         */
        @JvmField val handler = Handler()
        @JvmField val tickRunnable = TickRunnable(this)
        /**
         * Maps each image path to the modification time it had when last loaded into this holder;
         * it is cleared when the holder gets a different task list.
         */
        val lastModifiedCache = mutableMapOf<String, Long>()

        /**
         * The task list from the most recent bind; binding compares it by reference to decide
         * whether to clear the cache.
         */
        var tasks: List<PaintingTaskBrief>? = null
        var taskClickListener: OnTaskActionListener? = null

        /**
         * The values go 0 to 1 to 0 to 1 to 0 over 800 ms, giving two pulses, and each start waits
         * 5000 ms first, so one loop takes about 5.8 seconds.
         */
        @JvmField val shineAnimator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f, 0.0f, 1.0f, 0.0f).also {
            it.addUpdateListener(ShineUpdateListener(this))
            it.addListener(object : Animator.AnimatorListener {
                private var canceled = false

                override fun onAnimationRepeat(animation: Animator?) {
                }

                // A natural end posts a restart, but only if the item is still attached. An end
                // that follows a cancel is skipped because of the flag, which is reset on the next
                // start.
                override fun onAnimationEnd(animation: Animator?) {
                    if (canceled) return
                    handler.post {
                        if (itemView.isAttachedToWindow) it.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                    canceled = true
                }

                override fun onAnimationStart(animation: Animator?) {
                    canceled = false
                }

            })
            it.duration = 800
            it.startDelay = 5000
        }

        /**
         * An icon of 0 hides the tag view; any other value shows it with that drawable.
         */
        fun setTagIcon(imageView: AppCompatImageView, @DrawableRes icon: Int) {
            if (icon != 0) {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(icon)
            } else {
                imageView.visibility = View.GONE
            }
        }

        /**
         * A plain image view is shown only at 100, so 40 hides it. A ProgressIconView is always
         * shown and receives the value, so 40 shows partial progress.
         */
        fun setDoneProgress(imageView: AppCompatImageView, progress: Int) {
            if (progress < 100 && imageView !is ProgressIconView) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                (imageView as? ProgressIconView)?.setProgress(progress)
            }
        }

    }

    /**
     * Receives taps on a task tile, along with the tapped brief, and on a locked part's panel.
     */
    interface OnTaskActionListener {

        fun onTaskClick(task: PaintingTaskBrief)

        fun onNotOpenClick()
    }

    companion object {

        val TAG = PaintingTaskAdapter2::class.java.simpleName
    }
}
