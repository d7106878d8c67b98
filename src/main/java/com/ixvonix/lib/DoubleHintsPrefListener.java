/*
 * Reacts to a change of the "prefShowDoubleHints" preference by refreshing the progress display of
 * the JigsawTaskActivity it was built with; any other key is ignored. When the activity has a
 * current PaintingTask, it sets the bar's maximum to the section count, shows the bar and hides
 * the gift image. It then sets the bar's progress, writes a percent label and slides that label
 * along the bar. It reads the activity's paintingTask, progressBar, ivGift and tvProgress fields
 * directly, so those views must be assigned before a change arrives.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.model.PaintingTask;

/**
 * Обновляет прогресс-бар и подпись прогресса при изменении настройки "prefShowDoubleHints".
 */
public final class DoubleHintsPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Activity whose task and views are read afresh on every change.
     */
    public final JigsawTaskActivity activity;
    public DoubleHintsPrefListener(JigsawTaskActivity activity) { this.activity = activity; }
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        JigsawTaskActivity activity = this.activity;
        // Intrinsics.areEqual accepts null, so a null key simply fails the match.
        if(Intrinsics.areEqual(key, "prefShowDoubleHints")) {
            PaintingTask task = activity.paintingTask;
            if(task != null) {
                ProgressBar progressBar = activity.progressBar;
                if(progressBar == null) {
                    // An unassigned view field throws UninitializedPropertyAccessException naming
                    // that field; the throw that follows is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }

                progressBar.setMax(task.getSectionCount());
                ProgressBar shownProgressBar = activity.progressBar;
                if(shownProgressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }

                // 0 is View.VISIBLE; the bar is shown only after its maximum matches the task's
                // section count.
                shownProgressBar.setVisibility(0);
                int percent = task.getExecutedSectionCount() * 100 / task.getSectionCount();
                ImageView giftView = activity.ivGift;
                if (giftView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivGift");
                    throw null;
                }

                // 8 is View.GONE, so the gift image also gives up its layout space.
                giftView.setVisibility(8);
            }

            // The task field is read and null-checked again, so this block runs only when a task
            // is present.
            PaintingTask currentTask = activity.paintingTask;
            if(currentTask != null ) {
                ProgressBar progressBar = activity.progressBar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }

                progressBar.setProgress(currentTask.getExecutedSectionCount());
                // Integer division truncates, e.g. 3 of 400 sections gives 300 / 400 = 0.
                int rawPercent = currentTask.getExecutedSectionCount() * 100 / currentTask.getSectionCount();
                RemoteConfigManager.getInstance().getDoubleHintsShowProcess();
                int percent = rawPercent;
                // A zero percent is raised to 1 only when some sections are done, so 3 of 400
                // shows "1%" while 0 of 400 stays "0%".
                if(rawPercent == 0) {
                    int executedCount = currentTask.getExecutedSectionCount();
                    percent = rawPercent;
                    if(executedCount != 0) {
                        percent = 1;
                    }
                }

                int shownPercent = percent;
                TextView progressText = activity.tvProgress;
                if (progressText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                    throw null;
                }

                StringBuilder text = new StringBuilder();
                text.append(shownPercent);
                text.append('%');
                progressText.setText(text.toString());
                TextView shownProgressText = activity.tvProgress;
                if (shownProgressText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                    throw null;
                }

                shownProgressText.setVisibility(0);
                ProgressBar measuredBar = activity.progressBar;
                if (measuredBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }

                // Half of the filled width, e.g. a 600 px bar at 50% gives 600 * 50 / 100 / 2 =
                // 150.
                float offset = (float) measuredBar.getWidth() * (float)percent / 100.0F / 2.0F;
                TextView measuredText = activity.tvProgress;
                if (measuredText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                    throw null;
                }

                // Subtracting half the label width centres the label on that point; the width is
                // halved in integer arithmetic, so an 81 px label subtracts 40, turning 150 into
                // 110.
                offset -= measuredText.getWidth() / 2;
                TextView movedText = activity.tvProgress;
                if (movedText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                    throw null;
                }

                // Negative offsets, as with small percents or wide labels, are clamped to 0 so the
                // label never moves left of the bar's start.
                movedText.setTranslationX(Math.max(0.0F, offset));
            }
        }

    }
}
