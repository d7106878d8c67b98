/*
 * Accepts a painting task brief, stores it as the activity's recommended task, and shows or hides
 * the recommend image to match.
 */
package com.ixvonix.lib;

import android.widget.ImageView;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTaskBrief;

public final class RecommendBriefObserver implements ValueCallback4 {
    public final TaskFinishedWithRecommendListActivity activity;

    @Override
    public final void accept(Object value) {
        TaskFinishedWithRecommendListActivity activity = this.activity;
        PaintingTaskBrief brief = (PaintingTaskBrief) value;
        // A null brief changes nothing, so any earlier recommendation and its visibility stay.
        if (brief != null) {
            activity.recommendedTask = brief;
            ImageView view = activity.recommendImageView;
            if (view != null) {
                // 8 is View.GONE and 0 is View.VISIBLE. Entrance type 1 hides the image, and every
                // other type shows it.
                view.setVisibility(activity.entranceType == 1 ? 8 : 0);
            }
        }
    }

    public RecommendBriefObserver(TaskFinishedWithRecommendListActivity activity) {
        this.activity = activity;
    }
}
