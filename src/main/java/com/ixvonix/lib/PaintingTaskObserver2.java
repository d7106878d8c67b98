/*
 * Updates a works-list screen in MyWorksFragment3 from Resource emissions by toggling three views
 * (the list, a progress bar and an empty placeholder) and by feeding loaded items into the
 * fragment's adapter. A LOADING status shows the list and spinner and hides the placeholder. Any
 * other status first copies the display list into the adapter on SUCCESS, then chooses visibility
 * from the adapter's item count. Because of this, a non-success result leaves earlier items on
 * screen. The fragment's views and adapter must be assigned before emissions arrive, or the
 * observer throws.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PaintingTaskObserver2 implements androidx.lifecycle.Observer {
    public final MyWorksFragment3 owner;

    @Override
    public final void onChanged(Object obj) {
        LoadState loadState;
        MyWorksFragment3 this$0 = this.owner;
        Resource resource = (Resource) obj;
        MyWorksFragment3 myWorksFragment3 = MyWorksFragment3.INSTANCE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // A null resource is treated like a null status: the method returns and leaves every view
        // as it was.
        if (resource == null) {
            loadState = null;
        } else {
            loadState = resource.status;
        }

        if (loadState == null) {
            return;
        }
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. During loading the list stays visible
        // under the spinner, so any earlier items remain shown.
        if (loadState == LoadState.LOADING) {
            ViewGroup viewGroup = this$0.recyclerView;
            if (viewGroup == null) {
                // The Kotlin helper always throws; the following throw null is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mRvPaintingTaskList");
                throw null;
            }
            viewGroup.setVisibility(0);
            ProgressBar progressBar = this$0.loadingView;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                throw null;
            }
            progressBar.setVisibility(0);
            View view = this$0.emptyView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEmptyView");
                throw null;
            }
            view.setVisibility(8);
        } else {
            LoadState loadState2 = LoadState.SUCCESS;
            if (loadState == loadState2) {
                // Null data or a null display list skips setItems, so the adapter keeps its
                // previous items.
                PaintingTaskBriefList paintingTaskBriefList = (PaintingTaskBriefList) resource.data;
                if (paintingTaskBriefList != null) {
                    List<PaintingTaskBrief> displayList = paintingTaskBriefList.getDisplayList();
                    if (displayList != null) {
                        PaintingTaskAdapter2 paintingTaskAdapter2 = this$0.adapter;
                        if (paintingTaskAdapter2 != null) {
                            paintingTaskAdapter2.setItems(displayList);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mPaintingTaskAdapter");
                            throw null;
                        }
                    }
                }
            }
            // This is reached for SUCCESS and for every other non-LOADING status, so visibility
            // always follows the adapter's current count.
            PaintingTaskAdapter2 paintingTaskAdapter22 = this$0.adapter;
            if (paintingTaskAdapter22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPaintingTaskAdapter");
                throw null;
            } else if (paintingTaskAdapter22.getItemCount() == 0) {
                // Example: SUCCESS with an empty display list calls setItems with the empty list,
                // getItemCount() returns 0, and this branch hides the list and spinner and shows
                // the placeholder.
                ViewGroup viewGroup2 = this$0.recyclerView;
                if (viewGroup2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRvPaintingTaskList");
                    throw null;
                }
                viewGroup2.setVisibility(8);
                ProgressBar progressBar2 = this$0.loadingView;
                if (progressBar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                    throw null;
                }
                progressBar2.setVisibility(8);
                View view2 = this$0.emptyView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEmptyView");
                    throw null;
                }
                view2.setVisibility(0);
                // The event fires on every emission that leaves the adapter empty, tagged with the
                // fragment's page name under "from".
                EventTracker.Companion companion = Analytics.COMPANION;
                Bundle data = new Bundle();
                data.putString("from", this$0.getPageName());
                companion.logEvent("MyWorks_StartNow_onCreate", data);
                return;
            } else {
                // With at least one item, the list shows and both the spinner and the placeholder
                // are hidden.
                ViewGroup viewGroup3 = this$0.recyclerView;
                if (viewGroup3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRvPaintingTaskList");
                    throw null;
                }
                viewGroup3.setVisibility(0);
                ProgressBar progressBar3 = this$0.loadingView;
                if (progressBar3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                    throw null;
                }
                progressBar3.setVisibility(8);
                View view3 = this$0.emptyView;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEmptyView");
                    throw null;
                }
                view3.setVisibility(8);
            }
        }
        return;
    }

    public PaintingTaskObserver2(MyWorksFragment3 myWorksFragment3) {
        this.owner = myWorksFragment3;
    }

}
