/*
 * Reacts to each Resource emitted for a module's content on the detail screen. A null resource or
 * a null status is ignored, and LOADING shows the loading view. For any other status, a SUCCESS
 * that carries items first starts a collect-list fetch and refreshes the price and date. Every
 * non-loading result then records whether a reload is needed. Finally it shows the empty view or
 * the content view, depending on the adapter's item count.
 */
package com.ixvonix.lib;

import android.widget.TextView;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.model.ModuleContentItems;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleDetailObserver implements androidx.lifecycle.Observer<Object> {
    public final /* synthetic */ ModuleDetailActivity activity;

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        ModuleDetailActivity.Companion companion = ModuleDetailActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // status message is built but not used
        StringBuilder builder = new StringBuilder().append("onChange, status: ").append(resource == null ? null : resource.status)
                .append(", message: ").append(resource == null ? (Object) null : (Object) resource.message).append(", data: ");
        ModuleContentItems contentItems;
        List<PaintingTaskBrief> dataItems;
        if (resource != null && (contentItems = (ModuleContentItems) resource.data) != null) {
            dataItems = contentItems.getItems();
        } else {
            dataItems = null;
        }
        builder.append(dataItems).toString();
        LoadState loadState = resource == null ? null : resource.status;
        if (loadState != null) {
            if (loadState == LoadState.LOADING) {
                activity.showLoadingState();
            } else {
                if (loadState == LoadState.SUCCESS) {
                    ModuleContentItems moduleContentItems = (ModuleContentItems) resource.data;
                    List<PaintingTaskBrief> items = moduleContentItems == null ? null : moduleContentItems.getItems();
                    if (items != null) {
                        // The fetched list is handed to a ModuleItemsTask built from this activity
                        // and the received items.
                        PaintingTaskManager.INSTANCE.retrieveCollectListAsync(1, new ModuleItemsTask(activity, items));
                        activity.updatePriceUi();
                        TextView textView = activity.tvModuleDate;
                        if (textView != null) {
                            textView.setText(ModuleAdapter.DailyViewHolder.Companion.getTodayDate());
                        }
                    }
                }
                // needsReload follows the latest non-loading result, so a later success sets it
                // back to false.
                activity.needsReload = resource.isError();
                PaintingTaskAdapter2 paintingTaskAdapter = activity.paintingTaskAdapter;
                if (paintingTaskAdapter == null) {
                    // The adapter property must already be initialised; otherwise this throws.
                    Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                    throw null;
                }
                if (paintingTaskAdapter.getItemCount() == 0) {
                    activity.showEmptyState();
                    // The automatic loadTaskList call and its NoData_AutoRefresh_onCreate event
                    // run only while hasDataLoaded is false, and the flag is set straight after.
                    if (!activity.hasDataLoaded) {
                        activity.loadTaskList();
                        activity.hasDataLoaded = true;
                        EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "NoData_AutoRefresh_onCreate", null, 2);
                    }
                } else {
                    activity.showContent();
                }
            }
        }
    }

    public ModuleDetailObserver(ModuleDetailActivity activity) {
        this.activity = activity;
    }
}
