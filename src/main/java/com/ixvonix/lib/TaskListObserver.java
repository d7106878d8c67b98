/*
 * Keeps a ModuleThemeActivity's task list screen in step with each Resource this observer
 * receives. A LOADING result shows the list and, unless a pull-to-refresh is running, the loading
 * view. Every other status hides the loading view and records whether the result is an error. It
 * then shows either the empty view with pull-to-refresh enabled or the list with it disabled, by
 * the adapter's item count. A SUCCESS result first copies its items into the PaintingTaskAdapter,
 * notifying only changed rows when the list length is unchanged.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.model.ModuleContentItems;
import com.norsalix.art.model.PaintingTaskBrief;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TaskListObserver implements Observer<Object> {
    /**
     * The activity's view fields throw when read before the activity assigns them, and its
     * refreshing, loaded and pendingReload flags are read and written here.
     */
    public final ModuleThemeActivity activity;

    @Override
    public final void onChanged(Object obj) {
        ModuleContentItems moduleContentItems;
        ModuleThemeActivity activity = this.activity;
        // Every emitted value must be a Resource or null; anything else throws ClassCastException.
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        StringBuilder sb = new StringBuilder();
        sb.append("onChange, status: ");
        sb.append(resource == null ? null : resource.status);
        sb.append(", message: ");
        sb.append(resource == null ? null : resource.message);
        sb.append(", data: ");
        sb.append((resource == null || (moduleContentItems = (ModuleContentItems) resource.data) == null) ? null : moduleContentItems.getItems());
        sb.toString();
        // A null resource or null status leaves the screen untouched.
        LoadState loadState = resource == null ? null : resource.status;
        if (loadState != null) {
            if (loadState == LoadState.LOADING) {
                // Each view access throws UninitializedPropertyAccessException if unassigned, so
                // updates must arrive after the activity binds its views.
                ViewGroup viewGroup = activity.rvTaskList;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                    throw null;
                }
                // 0 and 8 are View.VISIBLE and View.GONE.
                viewGroup.setVisibility(0);
                View view = activity.emptyView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                    throw null;
                }
                view.setVisibility(8);
                // The loading view appears only when refreshing is false, so a pull-to-refresh
                // does not also show it.
                if (!activity.refreshing) {
                    ViewGroup viewGroup2 = activity.loadingView;
                    if (viewGroup2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }
                    viewGroup2.setVisibility(0);
                }
            } else {
                // Only SUCCESS touches adapter data; a SUCCESS without data or items falls through
                // to the visibility handling like any other status.
                if (loadState == LoadState.SUCCESS) {
                    ModuleContentItems moduleContentItems2 = (ModuleContentItems) resource.data;
                    if (moduleContentItems2 != null) {
                        List<PaintingTaskBrief> items = moduleContentItems2.getItems();
                        if (items != null) {
                            PaintingTaskAdapter paintingTaskAdapter = activity.moduleThemeListAdapter;
                            if (paintingTaskAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("moduleThemeListAdapter");
                                throw null;
                            }
                            Intrinsics.checkNotNullParameter(items, "list");
                            // A different length, or an empty new list, replaces everything with
                            // one notifyDataSetChanged: 5 new items against 3 held takes this
                            // path, as does 0 against 0.
                            if (items.size() != paintingTaskAdapter.taskList.size() || items.isEmpty()) {
                                paintingTaskAdapter.taskList.clear();
                                paintingTaskAdapter.taskList.addAll(items);
                                paintingTaskAdapter.notifyDataSetChanged();
                            } else {
                                // Notify only positions whose task or file timestamp changed
                                ArrayList arrayList = new ArrayList();
                                Iterator<PaintingTaskBrief> it = items.iterator();
                                int i = 0;
                                while (it.hasNext()) {
                                    PaintingTaskBrief paintingTaskBrief = it.next();
                                    int i2 = i + 1;
                                    // i only goes negative on int overflow, which throws.
                                    if (i < 0) {
                                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    // A task that differs by equals is marked without checking its
                                    // file.
                                    if (!Intrinsics.areEqual(paintingTaskBrief, paintingTaskAdapter.taskList.get(i))) {
                                        arrayList.add(Integer.valueOf(i));
                                    } else {
                                        try {
                                            // An equal task is still rebound if its image file
                                            // changed; a null path gives 0, as does
                                            // File.lastModified for a missing file.
                                            String c2 = paintingTaskAdapter.findImagePath(paintingTaskBrief);
                                            long j = 0;
                                            if (c2 != null) {
                                                j = new File(c2).lastModified();
                                            }
                                            // priceCache maps task id to the last seen timestamp;
                                            // a missing entry or a different value, such as 1000
                                            // cached against 2000 now, stores 2000 and marks the
                                            // row.
                                            Long l = paintingTaskAdapter.priceCache.get(paintingTaskBrief.getId());
                                            if (l == null || l.longValue() != j) {
                                                paintingTaskAdapter.priceCache.put(paintingTaskBrief.getId(), Long.valueOf(j));
                                                arrayList.add(Integer.valueOf(i));
                                            }
                                        } catch (SecurityException e) {
                                            Intrinsics.stringPlus("SecurityException ", e.getMessage());
                                            arrayList.add(Integer.valueOf(i));
                                        }
                                    }
                                    i = i2;
                                }
                                // The held list is replaced before notifying, so the rebound rows
                                // read the new items.
                                paintingTaskAdapter.taskList.clear();
                                paintingTaskAdapter.taskList.addAll(items);
                                Iterator it2 = arrayList.iterator();
                                while (it2.hasNext()) {
                                    paintingTaskAdapter.notifyItemChanged(((Number) it2.next()).intValue());
                                }
                            }
                        }
                    }
                }
                // Set on every non-LOADING result, so a later non-error result clears it.
                activity.pendingReload = resource.isError();
                PaintingTaskAdapter paintingTaskAdapter2 = activity.moduleThemeListAdapter;
                if (paintingTaskAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moduleThemeListAdapter");
                    throw null;
                } else if (paintingTaskAdapter2.getItemCount() == 0) {
                    ViewGroup viewGroup3 = activity.rvTaskList;
                    if (viewGroup3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                        throw null;
                    }
                    viewGroup3.setVisibility(8);
                    ViewGroup viewGroup4 = activity.loadingView;
                    if (viewGroup4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }
                    viewGroup4.setVisibility(8);
                    View view2 = activity.emptyView;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                    view2.setVisibility(0);
                    SwipeRefreshLayout swipeRefreshLayout = activity.swipeLayout;
                    if (swipeRefreshLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                        throw null;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    SwipeRefreshLayout swipeRefreshLayout2 = activity.swipeLayout;
                    if (swipeRefreshLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                        throw null;
                    }
                    swipeRefreshLayout2.setEnabled(true);
                    activity.refreshing = false;
                    // The first empty result triggers one reload and logs an EventTracker event;
                    // this observer never resets loaded, so later empty results do not reload.
                    if (!activity.loaded) {
                        activity.reloadTasks();
                        activity.loaded = true;
                        EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "NoData_AutoRefresh_onCreate", null, 2);
                    }
                } else {
                    // Non-empty adapter: show the list, hide the loading and empty views, stop the
                    // spinner and disable pull-to-refresh.
                    ViewGroup viewGroup5 = activity.rvTaskList;
                    if (viewGroup5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                        throw null;
                    }
                    viewGroup5.setVisibility(0);
                    ViewGroup viewGroup6 = activity.loadingView;
                    if (viewGroup6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }
                    viewGroup6.setVisibility(8);
                    View view3 = activity.emptyView;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                    view3.setVisibility(8);
                    SwipeRefreshLayout swipeRefreshLayout3 = activity.swipeLayout;
                    if (swipeRefreshLayout3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                        throw null;
                    }
                    swipeRefreshLayout3.setRefreshing(false);
                    SwipeRefreshLayout swipeRefreshLayout4 = activity.swipeLayout;
                    if (swipeRefreshLayout4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                        throw null;
                    }
                    swipeRefreshLayout4.setEnabled(false);
                    activity.refreshing = false;
                }
            }
        }
    }

    /**
     * The activity must not be null, since onChanged checks it with checkNotNullParameter.
     */
    public TaskListObserver(ModuleThemeActivity moduleThemeActivity) {
        this.activity = moduleThemeActivity;
    }
}
