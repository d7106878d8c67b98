/*
 * Keeps jigsaw element views in step with the task view's pan and zoom. When the center changes,
 * each element view with a non-linear parent is moved: its current position is converted into the
 * task view's coordinates and applied at the current scale. When the scale changes, every element
 * view gets the new zoom, and those with a non-linear parent are laid out again. Both callbacks
 * then collapse the activity's toolbar if it has one.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.PointF;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.view.JigsawCollapsingToolbarLayout;
import com.norsalix.art.view.JigsawTaskView;

public final class JigsawTaskViewListener implements JigsawTaskView.Listener {
    public final JigsawTaskActivity activity;

    public JigsawTaskViewListener(JigsawTaskActivity jigsawTaskActivity) {
        this.activity = jigsawTaskActivity;
    }

    @Override // com.norsalix.art.view.JigsawTaskView.Listener
    public void onCenterChanged(PointF pointF, int i) {
        JigsawTaskActivity jigsawTaskActivity = this.activity;
        for (BillingRotator jigsawElementView : jigsawTaskActivity.elementViews) {
            if (jigsawElementView.hasNonLinearParent()) {
                PointF pointF2 = new PointF(jigsawElementView.getCurrentPosition().x, jigsawElementView.getCurrentPosition().y);
                JigsawTaskView jigsawTaskView = jigsawTaskActivity.taskView;
                // taskView is a late-initialised property, so reading it before the activity sets
                // it throws here; the throw null after it is never reached.
                if (jigsawTaskView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("taskView");
                    throw null;
                }
                PointF targetPoint = JigsawTaskView.convertCoordinates$default(jigsawTaskView, pointF2.x, pointF2.y, null, 4);
                // A null conversion ends the whole method, so later element views stay unmoved and
                // the toolbar is not collapsed.
                if (targetPoint == null) {
                    return;
                }
                SubsamplingScaleImageView scaleImageView = jigsawTaskActivity.taskView;
                if (scaleImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("taskView");
                    throw null;
                }
                jigsawElementView.applyTranslation(targetPoint, pointF2, scaleImageView.getScale(), true, new NoOpMoveCallback(), true);
            }
        }
        JigsawCollapsingToolbarLayout jigsawCollapsingToolbarLayout = this.activity.collapsingToolbar;
        if (jigsawCollapsingToolbarLayout != null) {
            jigsawCollapsingToolbarLayout.collapse();
        }
    }

    @Override // com.norsalix.art.view.JigsawTaskView.Listener
    public void onScaleChanged(float f2, int i) {
        for (BillingRotator jigsawElementView : this.activity.elementViews) {
            boolean hasNonLinearParent = jigsawElementView.hasNonLinearParent();
            jigsawElementView.zoom = f2;
            if (hasNonLinearParent) {
                jigsawElementView.requestLayout();
            }
        }
        JigsawCollapsingToolbarLayout jigsawCollapsingToolbarLayout = this.activity.collapsingToolbar;
        if (jigsawCollapsingToolbarLayout != null) {
            jigsawCollapsingToolbarLayout.collapse();
        }
    }

    /**
     * Move callback that ignores both step and end events, so the translation in onCenterChanged
     * reports to no one.
     */
    public static final class NoOpMoveCallback implements BillingRotator.PositionListener {
        @Override
        public void onMoveEnd() {
        }

        @Override
        public void onMoveStep(boolean z) {
        }
    }
}
