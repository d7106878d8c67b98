/*
 * Ad listener that, when the ad closes, toggles the jigsaw preview in the activity, sets the
 * show-image button icon to match, and requests a new load for the "preview" ad placement. It
 * reads the activity's taskView and ivShowImage fields and throws an uninitialized-property
 * exception if either is null.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatImageView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.view.JigsawTaskView;

public final class PreviewClickHandler extends AdUtils.AdListener {
    public final JigsawTaskActivity activity;

    public PreviewClickHandler(JigsawTaskActivity jigsawTaskActivity) {
        this.activity = jigsawTaskActivity;
    }

    @Override
    public void onClose() {
        JigsawTaskView jigsawTaskView = this.activity.taskView;
        if (jigsawTaskView != null) {
            jigsawTaskView.togglePreview();
            JigsawTaskActivity jigsawTaskActivity = this.activity;
            AppCompatImageView appCompatImageView = jigsawTaskActivity.ivShowImage;
            if (appCompatImageView != null) {
                JigsawTaskView jigsawTaskView2 = jigsawTaskActivity.taskView;
                if (jigsawTaskView2 != null) {
                    // previewShown is read after togglePreview, so the icon reflects the new
                    // state: activated when the preview now shows, normal otherwise.
                    appCompatImageView.setImageResource(jigsawTaskView2.previewShown ? R.drawable.ic_show_image_activated : R.drawable.ic_show_image_normal);
                    // The next preview ad is requested only after both views are updated; a
                    // missing view throws before this point.
                    AdPlacementManager.INSTANCE.load(this.activity, "preview", false, false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("taskView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ivShowImage");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("taskView");
        throw null;
    }
}
