/*
 * Handles confirmation in a push preview dialog by opening the chosen painting task. Jigsaw tasks
 * first go through a template chooser dialog, whose TemplateChoiceListener later opens the task
 * with the stored tag. Other tasks open straight away through the list fragment, which passes its
 * own task list key. Cancelling does nothing.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class JigsawTaskSelector implements PushPreviewDialog.Listener {
    public final PaintingTaskBrief brief;
    public final FragmentActivity parentActivity;
    /**
     * This is the fragment that opens the task, not a dialog listener.
     */
    public final PaintingTaskListFragment listener;
    /**
     * Only the jigsaw path uses this value, because it is handed on to TemplateChoiceListener.
     */
    public final String tag;

    public JigsawTaskSelector(PaintingTaskBrief paintingTaskBrief, FragmentActivity hostActivity, PaintingTaskListFragment paintingTaskListFragment, String str) {
        this.brief = paintingTaskBrief;
        this.parentActivity = hostActivity;
        this.listener = paintingTaskListFragment;
        this.tag = str;
    }

    @Override // com.ixvonix.lib.PushPreviewDialog.Listener
    public void onConfirm() {
        // Jigsaw tasks need a template choice before they can open, so they go through the chooser
        // instead of being opened here.
        if (this.brief.isJigsaw()) {
            FragmentManager supportFragmentManager = this.parentActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
            PaintingTaskBrief paintingTaskBrief = this.brief;
            Intrinsics.checkNotNullExpressionValue(paintingTaskBrief, "brief");
            Intrinsics.checkNotNullParameter(paintingTaskBrief, "task");
            ChooseTemplateDialog instance = ChooseTemplateDialog.INSTANCE;
            Intrinsics.checkNotNullParameter(paintingTaskBrief, "task");
            ChooseTemplateDialog chooseTemplateDialog = new ChooseTemplateDialog();
            // With cancelable set to false, back presses and touches outside the dialog do not
            // dismiss the chooser.
            chooseTemplateDialog.setCancelable(false);
            // The task id and its preview travel as fragment arguments under key_id and
            // key_preview, which survive fragment re-creation, unlike constructor fields.
            Bundle bundle = new Bundle();
            bundle.putString("key_id", paintingTaskBrief.getId());
            bundle.putString("key_preview", paintingTaskBrief.getPreview(false));
            chooseTemplateDialog.setArguments(bundle);
            // The listener is a plain field rather than an argument, so it is not restored if the
            // system re-creates the dialog.
            chooseTemplateDialog.listener = new TemplateChoiceListener(this.brief, this.listener, this.tag);
            chooseTemplateDialog.show(supportFragmentManager, "choose_template");
            return;
        }
        PaintingTaskListFragment paintingTaskListFragment = this.listener;
        PaintingTaskBrief paintingTaskBrief2 = this.brief;
        Intrinsics.checkNotNullExpressionValue(paintingTaskBrief2, "brief");
        PaintingTaskListFragment paintingTaskListFragment2 = this.listener;
        PaintingTaskListFragment.Companion companion = PaintingTaskListFragment.Companion;
        // On this path the fragment's task list key is used in place of the stored tag, with 0 as
        // the last argument.
        paintingTaskListFragment.openTask(paintingTaskBrief2, paintingTaskListFragment2.getTaskListKey(), 0);
    }

    /**
     * Declining the preview leaves the task unopened and changes no state.
     */
    @Override // com.ixvonix.lib.PushPreviewDialog.Listener
    public void onCancel() {
    }
}
