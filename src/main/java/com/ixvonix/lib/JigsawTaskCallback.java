/*
 * Ad listener for the jigsaw task activity. When the ad closes, it toggles the task view's image
 * display and updates the show-image button icon to match, and then it preloads preview ads.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatImageView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.view.JigsawTaskView;

public final class JigsawTaskCallback extends AdUtils.AdListener {
    public final JigsawTaskActivity activity;

    public JigsawTaskCallback(JigsawTaskActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClose() {
        JigsawTaskView taskView = this.activity.taskView;
        if (taskView == null) {
            // An uninitialized field raises Kotlin's UninitializedPropertyAccessException, and the
            // throw null after it is never reached because that call always throws.
            Intrinsics.throwUninitializedPropertyAccessException("taskView");
            throw null;
        }
        taskView.toggleShowImage();
        AppCompatImageView ivShowImage = this.activity.ivShowImage;
        if (ivShowImage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivShowImage");
            throw null;
        }
        // taskView is read again after toggleShowImage, so the icon reflects the new
        // isShowingImage state: activated while the image is shown and normal otherwise.
        JigsawTaskView currentTaskView = this.activity.taskView;
        if (currentTaskView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskView");
            throw null;
        }
        ivShowImage.setImageResource(currentTaskView.isShowingImage ? R.drawable.ic_show_image_activated : R.drawable.ic_show_image_normal);
        // The next preview ad is preloaded for the activity's preview locations.
        AdManager.INSTANCE.preloadAds(this.activity, "preview", JigsawTaskActivity.adLocationPreviewTags);
    }
}
