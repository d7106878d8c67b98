/*
 * Toggles the background chooser panel on each click and logs a button event every time. If the
 * panel is showing, it hides with animation. Otherwise the ad bar is tinted when a banner ad is
 * present and the panel is lifted above the ad on phones. The panel then slides in from below.
 */
package com.ixvonix.lib

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.activity.JigsawTaskActivity
import kotlin.math.roundToInt
import com.ixvonix.lib.StringUtils2.trackEvent
import com.ixvonix.lib.EventTracker.COMPANION

class ChooseBackgroundClickListener(private val activity: JigsawTaskActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.layoutChooseBackground.run {
            if (isShowing) {
                hideWithAnimation()
            } else {
                // A banner counts as shown only if the placeholder has at least one child, and a
                // missing placeholder counts as zero.
                val showBannerAd = (activity.adView.findViewById<android.view.ViewGroup>(R.id.ad_placeholder)?.childCount ?: 0) > 0
                activity.adContainer.setBackgroundColor(
                    if (showBannerAd) androidx.core.content.ContextCompat.getColor(
                        activity,
                        R.color.jigsaw_task_activity_ad_container_bar
                    ) else Color.TRANSPARENT
                )

                isShowing = true
                if (!PreferenceUtils.isTablet(context)) {
                    (layoutParams as ConstraintLayout.LayoutParams).run {
                        setMargins(0, 0, 0, if (showBannerAd) PreferenceUtils.dpToPx(72F).roundToInt() else 0)
                        // Assigning layoutParams back is what applies the changed bottom margin to
                        // the view.
                        layoutParams = this
                    }
                }
                translationY = PreferenceUtils.dpToPx(136F)
                // The pending hide is cancelled before the show starts so the two animators don't
                // drive translationY at once.
                hideAnimator.cancel()
                showAnimator.start()
            }
        }
        trackEvent("button", "bg", COMPANION, "PuzzleTaskActivity_Function_onClick")
    }
}
