/*
 * Receives the template chooser's answers for one painting task. An orientation choice stores
 * landscape on the brief and opens the task through the list fragment with the tag. A collect
 * change records the choice and, when start is true, asks the fragment's view model to open the
 * task by id. In that case it passes the tag when there is one, and whether the fragment was
 * reached from ugc upload.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateChoiceListener implements TemplateChooserDialog.TemplateChooserListener {
    public final PaintingTaskBrief brief;
    public final PaintingTaskListFragment fragment;
    public final String tag;

    public TemplateChoiceListener(PaintingTaskBrief brief, PaintingTaskListFragment fragment, String tag) {
        this.brief = brief;
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override // com.ixvonix.lib.TemplateChooserDialog.TemplateChooserListener
    public void onCollectChanged(PaintingTaskBrief task, boolean start) {
        Intrinsics.checkNotNullParameter(task, "task");
        // This fails fast if the fragment's model has not been set, before any event is recorded.
        PaintingTaskViewModel2 model = this.fragment.model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        TaskEvents.INSTANCE.onTaskChosen();
        // When start is false, only the chosen event is recorded and nothing opens.
        if (start) {
            // With no tag, null goes in the tag slot and the final argument is 6; with a tag the
            // final argument is 4.
            if (this.tag == null) {
                PaintingTaskViewModel2 model2 = this.fragment.model;
                if (model2 != null) {
                    PaintingTaskViewModel2.openTaskWithDefaults(model2, task.getId(), null, 0, Intrinsics.areEqual(this.fragment.getFrom(), "ugc upload"), 6);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
            } else {
                PaintingTaskViewModel2 model3 = this.fragment.model;
                if (model3 != null) {
                    PaintingTaskViewModel2.openTaskWithDefaults(model3, task.getId(), this.tag, 0, Intrinsics.areEqual(this.fragment.getFrom(), "ugc upload"), 4);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
            }
        }
    }

    @Override // com.ixvonix.lib.TemplateChooserDialog.TemplateChooserListener
    public void onOrientationChosen(boolean landscape) {
        // The flag is stored on the brief before openTask is called, so openTask receives the
        // updated brief.
        this.brief.setJigsawIsLandscape(landscape);
        Intrinsics.checkNotNullExpressionValue(this.brief, "brief");
        this.fragment.openTask(this.brief, this.tag, 0);
    }
}
