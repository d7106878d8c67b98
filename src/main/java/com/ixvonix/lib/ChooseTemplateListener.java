/*
 * Receives the result of the template chooser that UgcTaskClickHandler.showTemplateChooser opens,
 * and acts on the handler's selectedTask, which the click and long-click handlers set. The chosen
 * orientation is written onto that task before it opens, so UgcFragment.openTask picks the
 * landscape or portrait jigsaw screen from it. Collect changes refresh shared resources and record
 * a click through the fragment's list view model.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

final class ChooseTemplateListener implements TemplateChooserDialog.TemplateChooserListener {

    private final UgcTaskClickHandler handler;
    private final UgcFragment fragment;

    ChooseTemplateListener(
            UgcTaskClickHandler handler,
            UgcFragment fragment
    ) {
        this.handler = handler;
        this.fragment = fragment;
    }

    @Override
    public void onCollectChanged(
            @NonNull PaintingTaskBrief task,
            boolean collected
    ) {
        Intrinsics.checkNotNullParameter(task, "task");
        FragmentActivity a = fragment.getActivity();
        PaintingTaskListActivity listActivity = a instanceof PaintingTaskListActivity ?
                                                (PaintingTaskListActivity) a : null;
        // ugcListViewModel is assigned in UgcFragment.onCreate; reaching here before then throws.
        if (fragment.ugcListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ugcListViewModel");
            throw null;
        }

        AppContainer.Statics.refreshResources();
        // The click is recorded only when the picture became collected, but the lists are
        // reloaded either way.
        if (collected) {
            UgcListViewModel vm = fragment.ugcListViewModel;
            if (vm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ugcListViewModel");
                throw null;
            }

            vm.recordTaskClick(task.getId(), "ugc", 0);
        }
    }

    @Override
    public void onOrientationChosen(
            boolean isLandscape
    ) {
        // The flag is set first and selectedTask is read again before dispatch; a null selection
        // does nothing.
        PaintingTaskBrief selected = handler.selectedTask;
        if (selected != null) selected.setJigsawIsLandscape(isLandscape);
        selected = handler.selectedTask;
        if (selected == null) return;
        // adUnlockEnabled is a final field fixed at true in UgcFragment, so this branch is taken.
        // handleTaskClick with false skips the chooser and opens the task, where true would show
        // the chooser again.
        if (fragment.adUnlockEnabled) {
            handler.handleTaskClick(selected, false);
        } else if (BuildConfigFlags.enabled) {
            boolean locked = handler.isTaskLocked(selected.getId());
            handler.startUnlockFlow(selected);
        } else {
            handler.handleTaskClick(selected, true);
        }
    }
}
