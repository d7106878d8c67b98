/*
 * Handles the hint button on the painting screen unless the activity is loading. It logs the
 * click, marks the hint guide as shown, cancels the progress animator and hides the guide. With no
 * hints left, it grants five free hints or offers a reward video. Otherwise it zooms to a random
 * unexecuted section and consumes a hint. A second event whose name carries the chosen suffix is
 * logged last.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

class HintGuideClickListener(private val activity: PaintingTaskActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val f = activity
        if (!f.isLoading()) {
            EventTracker.COMPANION.trackCardEvent(
                "PaintingTaskActivity_Hint_onClick",
                f.intent.getStringExtra("extra_id") + '_' + EventTracker.sourceType,
                null
            )
            // The visibility check must come before the guide is hidden further down, or this
            // event would never fire.
            if (f.tvHintGuide.visibility == View.VISIBLE) {
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "PaintingTaskActivity_HintGuide_onClick", null, 2)
            }
            // Both branches store the same flag in "misc_prefs"; only the access path differs by
            // SDK level.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                PrefsHelper.putBoolean(
                    PrefsHelper.getPreferences(
                        "misc_prefs"
                    ), "prefHintGuideShown", true
                )
            } else {
                val prefs = f.getApplicationContext().getSharedPreferences(
                    "misc_prefs",
                    Context.MODE_PRIVATE
                )
                PreferenceUtils.wrap(prefs).edit().putBoolean("prefHintGuideShown", true).apply()
            }
            AppStats.INSTANCE.signInFromActivity(f, "type_shared_preference")
            f.progressAnimator?.cancel()
            f.tvHintGuide.visibility = View.GONE
            val str: String
            // When the count is hidden, the zoom branch runs even if the count is zero.
            if (!f.hideHintRewardCount && f.hintRewardCount <= 0) {
                // No hints left: grant free hints when hint ads are off, otherwise offer a reward video
                if (!AdCardRecord.shouldShowAd("ad_hint", true, f)) {
                    // Free hints are granted directly; the empty suffix skips the closing event.
                    f.rewardGranted = true
                    f.hintRewardViewModel.addHints(5)
                    f.rewardHints(5)
                    str = ""
                } else {
                    // The ad is shown directly only after the loading dialog has been seen once
                    // and an ad is ready; otherwise the dialog is shown.
                    if (MiscPrefs.instance.getBoolean2(f, "prefRewardLoadingDialogWhenPaintingShown", false) && f.isHintAdReady()) {
                        f.showHintAd(5)
                    } else {
                        val supportFragmentManager = f.supportFragmentManager
                        val dialog = RewardLoadingDialog.newInstance("get_hint_when_painting")
                        dialog.setListener(HintRewardDialogListener(f))
                        dialog.show(supportFragmentManager, "hint")
                        // Records the first dialog display, so later clicks can go straight to a
                        // ready ad.
                        if (!MiscPrefs.instance.getBoolean2(f, "prefRewardLoadingDialogWhenPaintingShown", false)) {
                            MiscPrefs.instance.putBoolean2(f, "prefRewardLoadingDialogWhenPaintingShown", true)
                            AppStats.INSTANCE.signInFromActivity(f, "type_shared_preference")
                        }
                    }
                    str = "_HintVideo"
                }
            } else {
                // Zoom to a random unfinished section
                val task = f.paintingTask
                // With no unexecuted section left, it returns without consuming a hint or logging.
                // The guide is already hidden and the flag already saved.
                val section = task?.randomlySelectUnexecutedSection() ?: return
                // The painting width converts label positions from painting pixels into view
                // coordinates. For example, a coordinate size of 1024, a width of 2048 and a label
                // x of 512 give 256. The width is 2048 when the renderer or its task is null.
                val width =
                    if (f.paintingRenderer != null && f.paintingRenderer!!.paintingTask != null) {
                        f.paintingRenderer!!.paintingTask!!.getWidth()
                    } else {
                        2048
                    }.toFloat()
                val taskView = f.taskView
                val labelInCoordSpace = PointF(
                    taskView.getCoordSize().x.toFloat() * section.labelPos.x / width,
                    taskView.getCoordSize().x.toFloat() * section.labelPos.y / width
                )
                // The call may return null; then no zoom runs, but the hint is still consumed
                // below.
                val builder = taskView.animateScaleAndCenter(8.0f, labelInCoordSpace)
                if (builder != null) {
                    builder.withInterruptible(false)?.withOnAnimationEventListener(
                        AnimationEventForwarder(null)
                    )?.start()
                }
                f.hintRewardViewModel.consumeHint()
                val id = f.intent.getStringExtra("extra_id")
                val bundle = Bundle()
                bundle.putString("cardName", id)
                bundle.putString("hint_location", id + "-" + section.id + "-" + section.labelPos.x + "-" + section.labelPos.y)
                EventTracker.COMPANION.logEvent(
                    "PaintingTaskActivity_HintGuide_Location",
                    bundle
                )
                str = "_HintUse"
            }
            if (str.isNotEmpty()) {
                EventTracker.COMPANION.trackCardEvent(
                    "PaintingTaskActivity" + str + "_onClick",
                    f.intent.getStringExtra("extra_id") + '_' + EventTracker.sourceType, null
                )
            }
        }
    }
}
