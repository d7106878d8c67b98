/*
 * Handles the outcome of a PaintingTaskManager request for a ModuleDetailActivity and a page of
 * PaintingTaskBrief items. On success the result is a set of ids. Each brief's collect flag is set
 * from membership in that set, then the list goes to the adapter and the content is shown. On
 * error the list is shown with its flags unchanged. Neither path does anything once the activity
 * is destroyed.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Set;

import androidx.paging.PagedList;
import kotlin.jvm.internal.Intrinsics;

public final class PaintingTaskCallback implements PaintingTaskManager.Callback2 {
    public final ModuleDetailActivity activity;
    public final PagedList<PaintingTaskBrief> briefs;

    public PaintingTaskCallback(ModuleDetailActivity moduleDetailActivity, PagedList<PaintingTaskBrief> dailyDataResult) {
        this.activity = moduleDetailActivity;
        this.briefs = dailyDataResult;
    }

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "error");
        if (!this.activity.isDestroyed()) {
            PaintingTaskAdapter2 adapter = this.activity.paintingTaskAdapter;
            if (adapter != null) {
                adapter.submitList(this.briefs);
                this.activity.showContent();
                return;
            }
            // A null adapter throws UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        Set set = (Set) obj;
        Intrinsics.checkNotNullParameter(set, "result");
        if (!this.activity.isDestroyed()) {
            for (PaintingTaskBrief paintingTaskBrief : this.briefs) {
                if (set.contains(paintingTaskBrief.getId())) {
                    // If the set holds only the first brief's id, that brief gets 1 and every
                    // other brief 0, replacing earlier values.
                    paintingTaskBrief.setCollect(1);
                } else {
                    paintingTaskBrief.setCollect(0);
                }
            }
            PaintingTaskAdapter2 adapter = this.activity.paintingTaskAdapter;
            if (adapter != null) {
                // The same list instance is submitted after its items have been changed in place.
                adapter.submitList(this.briefs);
                this.activity.showContent();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
    }
}
