/*
 * Handles the confirmation dialog for deleting a user-generated item. Confirming launches
 * DeleteUgcCoroutine with the item's id, the preview dialog and the activity; cancelling does
 * nothing.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.fragment.app.FragmentActivity;

public final class UgcDeleteListener implements DeleteDialogFragment.DialogListener {
    public final String ugcId;
    public final UgcPreviewDialog dialog;
    public final FragmentActivity scope;

    public UgcDeleteListener(String ugcId, UgcPreviewDialog dialog, FragmentActivity scope) {
        this.ugcId = ugcId;
        this.dialog = dialog;
        this.scope = scope;
    }

    @Override
    public void onConfirm() {
        // The null completion makes this instance a template. launch calls create on it, and
        // create stores the scope that the body later launches into.
        BuildersKt.launch(IoSchedulerProvider.instance, Schedulers.mainScheduler, CoroutineStart.DEFAULT, new DeleteUgcCoroutine(ugcId, dialog, scope, null));
    }

    @Override
    public void onCancel() {

    }
}
