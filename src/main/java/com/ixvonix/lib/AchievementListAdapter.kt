/*
 * Shows an achievement list in a RecyclerView: a header row at position 0, then one row per entry
 * of achievements, so row p shows achievements[p - 1]. getItemViewType picks the header, a
 * return-day row for achievementId 1, or a regular achievement row, and onCreateViewHolder and
 * onBindViewHolder both use those same type numbers. Each bind fills the holder's views from the
 * Achievement and installs new listener objects that forward clicks to the adapter's listener. The
 * mode, count and highlight fields are only read while binding, so a change shows only in rows
 * bound after it.
 */
package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.model.Achievement
import com.norsalix.art.view.AchievementReturnDayView

@Suppress("DEPRECATION")
class AchievementListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives every event forwarded from the rows and the header; while it is null, those events
     * are dropped.
     */
    var listener: AchievementListListener? = null
    @JvmField
    var achievements: List<Achievement> = emptyList()
    @JvmField
    var highlightPosition: Int = -1 // -1 means it is not highlighted
    var pendingPosition: Int = 0
    @JvmField
    var diamondMode: Boolean = false
    @JvmField
    var diamondCount: Int = 0

    /**
     * With three achievements this returns 4: row 0 is the header and rows 1 to 3 are the
     * achievements.
     */
    override fun getItemCount(): Int {
        // 1 for header
        return achievements.size + 1
    }

    /**
     * Type 0 is the header, type 2 is the return-day layout and type 1 is the regular layout;
     * onCreateViewHolder uses the same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> 0
            // The list index is position - 1 because the header takes row 0; for example, position
            // 1 reads achievements[0].
            achievements[position - 1].achievementId == 1 -> 2
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed here, and each branch casts the holder with as? and returns
        // quietly if it is of another class, leaving that row unbound.
        when (getItemViewType(position)) {
            0 -> {
                val headerViewHolder = holder as? HeaderViewHolder ?: return
                headerViewHolder.listener = object : HeaderViewHolder.HeaderActionListener {
                    override fun onHeaderBack() {
                        listener?.onHeaderBack()
                    }

                    override fun onDiamondAdd() {
                        listener?.onDiamondAdd()
                    }
                }
                // Sums the rewards of every level that has been reached but not yet collected,
                // across all achievements.
                var availableHints = 0
                achievements.forEach { achievement ->
                    val rewardStartIncl = achievement.collectedLevel + 1
                    val rewardEndIncl = achievement.achieveLevel
                    // The range is empty when achieveLevel is not above collectedLevel; for
                    // example, collected 3 and achieved 3 gives 4..3, so the achievement is
                    // skipped. With collected 2 and achieved 4, levels 3 and 4 are summed.
                    if ((rewardStartIncl..rewardEndIncl).isEmpty()) {
                        // no reward for current achievement
                        return@forEach
                    }

                    for (level in rewardStartIncl..rewardEndIncl) {
                        availableHints += achievement.getRewardCountAtLevel(level)
                    }
                }
                val resources = headerViewHolder.itemView.resources
                // The plural form is picked from availableHints, and the same number is also
                // formatted into the text, which is parsed as HTML in legacy mode.
                val hintString = resources.getQuantityString(R.plurals.coin, availableHints)
                headerViewHolder.availableHintsView.text = HtmlCompat.fromHtml(resources.getString(R.string.achievement_task_list_header_available_hints, availableHints, hintString), HtmlCompat.FROM_HTML_MODE_LEGACY)
                val ownHintString = resources.getQuantityString(R.plurals.coin, diamondCount)
                headerViewHolder.ownHintsView.text = HtmlCompat.fromHtml(resources.getString(R.string.achievement_task_list_header_own_hints, diamondCount, ownHintString), HtmlCompat.FROM_HTML_MODE_LEGACY)
                // In diamond mode only the own-hints line stays visible.
                headerViewHolder.availableHintsView.visibility = if (diamondMode) View.GONE else View.VISIBLE
            }
            2 -> {
                // ACHIEVEMENT_RETURN_DAY
                val achievement = achievements[position - 1]
                val returnDayViewHolder = holder as? ReturnDayViewHolder ?: return
                // collectedLevel + 1 is the next level still to collect; the badge, the level
                // badge and the subtitle are all drawn for that level.
                val badgeBitmap = achievement.getBadgeBitmap(context, achievement.collectedLevel + 1)
                returnDayViewHolder.badgeIcon.setImageBitmap(badgeBitmap)
                val badgeLevelBitmap = achievement.getBadgeLevelBitmap(context, achievement.collectedLevel + 1)
                returnDayViewHolder.badgeLevelIcon.setImageBitmap(badgeLevelBitmap)
                val title = achievement.getTitle(context)
                returnDayViewHolder.titleView.text = title
                val subtitle = achievement.getSubtitle(context, achievement.collectedLevel + 1)
                returnDayViewHolder.subtitleView.text = subtitle
                val progress = achievement.completeProgressString
                returnDayViewHolder.progressView.text = progress
                // The return-day view redraws its own level display.
                returnDayViewHolder.returnDayView.updateLevels()
                // A new object is made on each bind; it forwards the achievement that the
                // return-day view passes in, not one captured here.
                returnDayViewHolder.rewardListener = object : ReturnDayViewHolder.ReturnDayActionListener {
                    override fun onRewardClaim(achievement: Achievement) {
                        listener?.onAchievementClaim(achievement)

                    }

                    override fun onRewardDetail(achievement: Achievement) {
                        listener?.onAchievementDetail(achievement)
                    }

                }
                holder.itemView.setOnClickListener(AchievementClickListener2(this, achievement))
            }
            else -> {
                val achievement = achievements[position - 1]
                val achievementViewHolder = holder as? AchievementViewHolder ?: return
                val badgeBitmap = achievement.getBadgeBitmap(context, achievement.collectedLevel + 1)
                achievementViewHolder.badgeIcon.setImageBitmap(badgeBitmap)
                val badgeLevelBitmap = achievement.getBadgeLevelBitmap(context, achievement.collectedLevel + 1)
                achievementViewHolder.badgeLevelIcon.setImageBitmap(badgeLevelBitmap)
                val title = achievement.getTitle(context)
                achievementViewHolder.titleView.text = title
                val subtitle = achievement.getSubtitle(context, achievement.collectedLevel + 1)
                achievementViewHolder.subtitleView.text = subtitle
                val progress = achievement.completeProgressString
                achievementViewHolder.progressView.text = progress
                // Type-1 rewards always show their count unchanged with the diamond icon. Other
                // rewards show count × 10 in diamond mode (3 becomes 30), and outside it they use
                // the hint icon and the get-hint text.
                if (diamondMode && achievement.targetRewardType == 1) {
                    achievementViewHolder.showDiamondHint(achievement.nextLevelRewardCount)
                } else if (diamondMode) {
                    val count = achievement.nextLevelRewardCount * 10
                    achievementViewHolder.showDiamondHint(count)
                } else if (achievement.targetRewardType == 1) {
                    achievementViewHolder.showDiamondHint(achievement.nextLevelRewardCount)
                } else {
                    val rewardCount = achievement.nextLevelRewardCount
                    achievementViewHolder.hintIcon.setImageResource(R.drawable.ic_achievement_get_hint_button_inset)
                    achievementViewHolder.hintText.text = achievementViewHolder.hintText.context.getString(R.string.achievement_task_list_get_hint, rewardCount)
                }

                // The hint button is enabled only when the current level is achieved; the
                // highlight pulse below also requires it to be enabled.
                val isAchieved = achievement.isCurrentLevelAchieved()
                achievementViewHolder.hintLayout.isEnabled = isAchieved

                val starToShow = achievement.starToShow
                // The first starToShow of the eight stars are activated; for example, 3 lights
                // stars 1 to 3, and any value of 8 or more lights them all.
                achievementViewHolder.starViews.forEachIndexed { index, imageView ->
                    imageView.isActivated = index < starToShow
                }

                // This captures this bind's achievement and replaces the listener of any earlier
                // bind, so a recycled holder reports the achievement it now shows.
                achievementViewHolder.hintListener = object : AchievementViewHolder.HintClickListener {
                    override fun onGetHint() {
                        listener?.onAchievementHint(achievement)
                    }
                }
                holder.itemView.setOnClickListener(AchievementClickListener(this, achievement))

                // Smart-casts holder so the code below can use its fields directly; the as? check
                // above has already returned for any other class.
                holder as AchievementViewHolder
                // Only the row whose position equals highlightPosition pulses.
                val shouldHighlight = position == this.highlightPosition
                var hintShown = false
                if (!shouldHighlight || !holder.hintLayout.isEnabled) {
                    // A holder that pulsed before being recycled would otherwise keep animating on
                    // a row that is not highlighted. Cancelling also calls the end listener from
                    // the earlier bind, which resets the scale to 1.
                    holder.hintAnimator.cancel()
                } else {
                    holder.hintAnimator.cancel()
                    // The animator is reused on every bind, so the old callbacks are removed
                    // first; without this, each bind would stack another update listener on it.
                    holder.hintAnimator.removeAllUpdateListeners()
                    holder.hintAnimator.removeAllListeners()
                    // animatedValue runs 1 → 1.1 → 1, so the button grows by 10% and returns to
                    // full size.
                    holder.hintAnimator.addUpdateListener {
                        holder.hintLayout.scaleX = it.animatedValue as Float
                        holder.hintLayout.scaleY = it.animatedValue as Float
                    }
                    holder.hintAnimator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            hintShown = true
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Setting the scale back to 1 keeps a cancel in mid-pulse from leaving
                            // the button enlarged.
                            hintShown = shouldHighlight
                            if (shouldHighlight) {
                                // Reset scale
                                holder.hintLayout.scaleX = 1f
                                holder.hintLayout.scaleY = 1f
                            }
                        }
                    })
                    // After a 500 ms delay the pulse runs twice (repeatCount 1), 400 ms each, so
                    // it ends about 1.3 s after start().
                    holder.hintAnimator.duration = 400
                    holder.hintAnimator.repeatCount = 1
                    holder.hintAnimator.startDelay = 500
                    holder.hintAnimator.start()
                }

            }
        }
    }

    /**
     * viewType comes from getItemViewType; any number other than 0, 1 or 2 falls back to the
     * regular achievement layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // Header
                HeaderViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_achievement_list_header, parent, false)
                )
            }
            1 -> {
                // Achievement
                AchievementViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_achievement_list_item, parent, false)
                )
            }
            2 -> {
                // ACHIEVEMENT_RETURN_DAY
                ReturnDayViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_achievement_return_day_list_item, parent, false)
                )

            }
            else -> {
                // Achievement
                AchievementViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_achievement_list_item, parent, false)
                )
            }
        }
    }

    /**
     * The header
     */
    class HeaderViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        /**
         * Every view is looked up once, when the holder is created, and reused on each bind.
         */
        val titleIcon: AppCompatImageView = contentView.findViewById(R.id.iv_top_view_title)

        val backIcon: AppCompatImageView = contentView.findViewById(R.id.iv_back)

        val availableHintsView: AppCompatTextView = contentView.findViewById(R.id.tv_available_hints)
        val ownHintsView: AppCompatTextView = contentView.findViewById(R.id.tv_own_hints)
        val diamondContainer: ConstraintLayout = contentView.findViewById(R.id.cl_diamond_add_container)
        val diamondCountView: AppCompatTextView = contentView.findViewById(R.id.tv_diamond_count)

        /**
         * The adapter replaces this on every bind; the click handlers in init read it when a click
         * happens, so they always reach the current one.
         */
        var listener: HeaderActionListener? = null

        init {
            backIcon.setOnClickListener {
                listener?.onHeaderBack()
            }
            diamondContainer.setOnClickListener {
                listener?.onDiamondAdd()
            }
            // Both branches set the container to GONE, so it stays hidden whatever the check
            // returns.
            if (UtMixAvailableUtil.isUtMixAvailable) {
                diamondContainer.visibility = View.GONE
            } else {
                diamondContainer.visibility = View.GONE
            }
        }

        /**
         * An interface to process events in views
         */
        interface HeaderActionListener {
            fun onHeaderBack()

            fun onDiamondAdd()
        }
    }

    /**
     * The list item that represents one Achievement
     */
    class AchievementViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        /**
         * All views are looked up once; a bind only changes their content.
         */
        val badgeIcon: AppCompatImageView = contentView.findViewById(R.id.iv_badge)
        val badgeLevelIcon: AppCompatImageView = contentView.findViewById(R.id.iv_badge_level)
        val titleView: AppCompatTextView = contentView.findViewById(R.id.tv_title)
        val subtitleView: AppCompatTextView = contentView.findViewById(R.id.tv_subtitle)
        val progressView: AppCompatTextView = contentView.findViewById(R.id.tv_complete_progress)
        val hintLayout: ConstraintLayout = contentView.findViewById(R.id.cl_get_hint)
        val hintIcon: AppCompatImageView = contentView.findViewById(R.id.iv_get_hint_icon)
        val hintText: AppCompatTextView = contentView.findViewById(R.id.tv_get_hint_text)
        /**
         * The eight stars are kept in display order, so index i is matched against starToShow when
         * binding.
         */
        val starViews: List<AppCompatImageView> = listOf(
            contentView.findViewById(R.id.iv_star1),
            contentView.findViewById(R.id.iv_star2),
            contentView.findViewById(R.id.iv_star3),
            contentView.findViewById(R.id.iv_star4),
            contentView.findViewById(R.id.iv_star5),
            contentView.findViewById(R.id.iv_star6),
            contentView.findViewById(R.id.iv_star7),
            contentView.findViewById(R.id.iv_star8)
        )
        /**
         * Each holder has one animator that lives as long as the holder and is reconfigured
         * whenever it is bound as the highlighted row.
         */
        val hintAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f)

        /**
         * Switches the button to the diamond icon and formats count into the text; the adapter
         * uses it for type-1 rewards and in diamond mode.
         */
        fun showDiamondHint(count: Int) {
            hintIcon.setImageResource(R.drawable.ic_achievement_button_diamond)
            hintText.text = hintText.context.getString(R.string.achievement_finish_get_hint_animation, count)
        }

        /**
         * The callback to send events to host
         */
        interface HintClickListener {
            fun onGetHint()
        }

        /**
         * The adapter sets this on each bind so that it refers to the achievement currently shown.
         */
        var hintListener: HintClickListener? = null

        init {
            hintLayout.setOnClickListener(CardClickListener(this))
        }
    }

    /**
     * The list item for the return-day achievement
     */
    class ReturnDayViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        val badgeIcon: AppCompatImageView = contentView.findViewById(R.id.iv_badge)
        val badgeLevelIcon: AppCompatImageView = contentView.findViewById(R.id.iv_badge_level)
        val titleView: AppCompatTextView = contentView.findViewById(R.id.tv_title)
        val subtitleView: AppCompatTextView = contentView.findViewById(R.id.tv_subtitle)
        val progressView: AppCompatTextView = contentView.findViewById(R.id.tv_complete_progress)
        /**
         * Gives the row its claim and detail actions through the listener installed in init.
         */
        val returnDayView: AchievementReturnDayView = contentView.findViewById(R.id.achievement_return_day_view)

        /**
         * The ReturnDayActionListener to send events to host
         *
         */
        interface ReturnDayActionListener {
            fun onRewardClaim(achievement: Achievement)
            fun onRewardDetail(achievement: Achievement)
        }

        var rewardListener: ReturnDayActionListener? = null

        init {
            // Set up once per holder; it forwards through rewardListener, which the adapter
            // replaces on each bind, and drops the event while that is null.
            returnDayView.listener = object : AchievementReturnDayView.Listener {
                override fun onAchievementClaim(achievement: Achievement) {
                    rewardListener?.onRewardClaim(achievement)
                }

                override fun onAchievementDetail(achievement: Achievement) {
                    rewardListener?.onRewardDetail(achievement)
                }
            }
        }
    }


    /**
     * The callback to send events to host
     */
    interface AchievementListListener {
        fun onHeaderBack()

        fun onDiamondAdd()

        fun onAchievementDetail(achievement: Achievement)

        fun onAchievementClaim(achievement: Achievement)

        fun onAchievementHint(achievement: Achievement)
    }
}
