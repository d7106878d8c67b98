/*
 * Reacts to each Resource emitted for a module's paged task list and drives ModuleDetailActivity's
 * UI from its LoadState. LOADING only shows the loading view. Any other status first handles
 * SUCCESS data: it starts a collection lookup, saves the module's task ids on an I/O thread and
 * rebuilds the activity's diamond price list. It then sets the reload flag from isError and picks
 * the empty or content view by adapter count. An empty adapter triggers one automatic reload,
 * guarded by hasDataLoaded.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import androidx.paging.PagedList;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleChangeObserver implements androidx.lifecycle.Observer<Object> {
    public final ModuleDetailActivity activity;
    public final String moduleId;

    public ModuleChangeObserver(@NonNull ModuleDetailActivity activity, @NonNull String moduleId) {
        this.activity = activity;
        this.moduleId = moduleId;
    }

    @Override
    public final void onChanged(Object object) {
        ModuleDetailActivity activity = this.activity;
        String moduleId = this.moduleId;
        // The observed value is cast to Resource; a null emission gets through and ends the call
        // with no UI change.
        final Resource taskResource = (Resource) object;
        ModuleDetailActivity.Companion companion = ModuleDetailActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(moduleId, "$moduleId");
        StringBuilder sb = new StringBuilder();
        sb.append("onChange, status: ");
        sb.append(taskResource == null ? null : taskResource.status);
        sb.append(", message: ");
        sb.append(taskResource == null ? (Object) null : (Object) taskResource.message);
        sb.append(", data: ");
        PagedList loadedData;
        Integer dataSize;
        if (taskResource != null && (loadedData = (PagedList) taskResource.data) != null) {
            dataSize = loadedData.size();
        } else {
            dataSize = null;
        }
        sb.append(dataSize);
        sb.toString();
        LoadState status;
        if (taskResource == null) {
            status = null;
        } else {
            status = taskResource.status;
        }
        // A null resource or a null status leaves the UI untouched.
        if (status != null) {
            if (status == LoadState.LOADING) {
                activity.showLoadingState();
            } else {
                if (status == LoadState.SUCCESS) {
                    final PagedList taskList = (PagedList) taskResource.data;
                    if (taskList != null) {
                        // The collection lookup is asynchronous; its callback receives both the
                        // activity and this task list.
                        PaintingTaskManager.INSTANCE.retrieveCollectListAsync(1, new PaintingTaskCallback(activity, taskList));
                        // Pre-sized to the list's size, because PagedList is a Collection; 10 is
                        // used only when the size is unknown.
                        ArrayList taskIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(taskList, 10));
                        Iterator idIterator = taskList.iterator();
                        while (idIterator.hasNext()) {
                            taskIdList.add(((PaintingTaskBrief) idIterator.next()).getId());
                        }
                        Objects.requireNonNull(AppContainer.Statics);
                        Intrinsics.checkNotNullParameter(moduleId, "moduleId");
                        Intrinsics.checkNotNullParameter(taskIdList, "taskIdList");
                        SaveTaskStatusCallable saveCallable = new SaveTaskStatusCallable(moduleId, taskIdList);
                        // The save runs on the io scheduler and reports on the main thread, so
                        // onChanged does not wait for it; TaskStatusSaveObserver receives the
                        // outcome.
                        Single.fromCallable(saveCallable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TaskStatusSaveObserver());
                        // Cleared before refilling so prices from an earlier emission don't
                        // linger.
                        activity.diamondPrices.clear();
                        Iterator taskIterator = taskList.iterator();
                        Intrinsics.checkNotNullExpressionValue(taskIterator, "taskList.iterator()");
                        while (taskIterator.hasNext()) {
                            PaintingTaskBrief task = (PaintingTaskBrief) taskIterator.next();
                            // Only positive prices are kept, e.g. prices 0, 5 and 3 give two
                            // pairs, one holding 5 and one holding 3.
                            if (task.getDiamondPrice() > 0) {
                                activity.diamondPrices.add(new Pair(task.getId(), Integer.valueOf(task.getDiamondPrice())));
                            }
                        }
                        activity.updatePriceUi();
                    }
                }
                // Runs for every non-loading status, so a SUCCESS that isError reports false
                // clears the flag.
                activity.needsReload = taskResource.isError();
                PaintingTaskAdapter2 adapter = activity.paintingTaskAdapter;
                if (adapter == null) {
                    // An adapter that was never assigned throws
                    // UninitializedPropertyAccessException here; the throw null after it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                    throw null;
                }
                // The count comes from the adapter, not from the emitted list, so the SUCCESS data
                // and an ERROR both end up here.
                if (adapter.getItemCount() == 0) {
                    activity.showEmptyState();
                    // hasDataLoaded lets the auto-refresh run at most once per activity instance,
                    // so repeated empty results cannot reload in a loop.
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
}
