package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

/**
 * Receives the template chooser's result for one jigsaw task. When tag is set, it is passed on
 * when the task starts.
 */
public final class TemplateChoiceListener implements TemplateChooserDialog.TemplateChooserListener {
    public final PaintingTaskBrief brief;
    public final PaintingTaskListFragment listener;
    public final String tag;

    public TemplateChoiceListener(PaintingTaskBrief paintingTaskBrief, PaintingTaskListFragment paintingTaskListFragment, String str) {
        this.brief = paintingTaskBrief;
        this.listener = paintingTaskListFragment;
        this.tag = str;
    }

    @Override // com.ixvonix.lib.TemplateChooserDialog.TemplateChooserListener
    public void onCollectChanged(PaintingTaskBrief paintingTaskBrief, boolean start) {
        Intrinsics.checkNotNullParameter(paintingTaskBrief, "task");
        FragmentActivity activity = this.listener.getActivity();
        if (activity instanceof PaintingTaskListActivity) {
            PaintingTaskListActivity listActivity = (PaintingTaskListActivity) activity;
        }
        PaintingTaskViewModel2 model = this.listener.model;
        // model must be set before a choice arrives. Otherwise this throws, even when start is
        // false.
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        // The task-chosen event fires on every selection, whether or not the task starts.
        TaskEvents.INSTANCE.onTaskChosen();
        // Only a start request launches the task. The final flag is true only when the fragment's
        // source equals "ugc upload".
        if (start) {
            String str = this.tag;
            if (str == null) {
                PaintingTaskViewModel2 model2 = this.listener.model;
                if (model2 != null) {
                    PaintingTaskViewModel2.openTaskWithDefaults(model2, paintingTaskBrief.getId(), null, 0, Intrinsics.areEqual(this.listener.getFrom(), "ugc upload"), 6);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
            } else {
                PaintingTaskViewModel2 model3 = this.listener.model;
                if (model3 != null) {
                    PaintingTaskViewModel2.openTaskWithDefaults(model3, paintingTaskBrief.getId(), str, 0, Intrinsics.areEqual(this.listener.getFrom(), "ugc upload"), 4);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
            }
        }
    }

    @Override // com.ixvonix.lib.TemplateChooserDialog.TemplateChooserListener
    public void onOrientationChosen(boolean landscape) {
        this.brief.setJigsawIsLandscape(landscape);
        PaintingTaskListFragment paintingTaskListFragment = this.listener;
        PaintingTaskBrief paintingTaskBrief = this.brief;
        Intrinsics.checkNotNullExpressionValue(paintingTaskBrief, "brief");
        PaintingTaskListFragment.Companion companion = PaintingTaskListFragment.Companion;
        paintingTaskListFragment.openTask(paintingTaskBrief, this.tag, 0);
    }
}
