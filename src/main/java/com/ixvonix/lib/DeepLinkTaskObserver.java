/*
 * Observes a Resource that wraps a paged list of painting tasks and drives the list fragment
 * through loading, success and failure. On success it can switch the list to compact mode by
 * swapping in a new adapter. It consumes a pending deep link by showing a preview dialog for the
 * task whose id equals the static filter tag, and records a Crashlytics exception if no task
 * matches. It then hands the page to PaintingTaskManager. The static flags sNeedRefresh and
 * sFilterTag are shared with PaintingTaskListFragment and are read and cleared here.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

/**
 * Holds the fragment, its host activity and a source string, so a LiveData emission can be handled
 * without further lookups.
 */
public final class DeepLinkTaskObserver implements Observer {
    public final PaintingTaskListFragment owner;
    public final FragmentActivity parentActivity;
    public final String source;

    public DeepLinkTaskObserver(PaintingTaskListFragment paintingTaskListFragment, FragmentActivity hostActivity, String str) {
        this.owner = paintingTaskListFragment;
        this.parentActivity = hostActivity;
        this.source = str;
    }

    @Override
    public final void onChanged(Object obj) {
        PaintingTaskListFragment paintingTaskListFragment = this.owner;
        FragmentActivity hostActivity = this.parentActivity;
        String str = this.source;
        Resource resource = (Resource) obj;
        PaintingTaskListFragment.Companion companion = PaintingTaskListFragment.Companion;
        Intrinsics.checkNotNullParameter(paintingTaskListFragment, "this$0");
        Intrinsics.checkNotNullParameter(hostActivity, "$parentActivity");
        // Status text is built but not used further.
        StringBuilder logBuilder = new StringBuilder().append("onChange, status: ").append(resource == null ? null : resource.status)
                .append(", message: ").append(resource == null ? null : resource.message).append(", data: ");
        PagedList loggedData;
        Integer dataSize;
        // The page size is read only when both the resource and its data are non-null; otherwise
        // null is appended.
        if (resource != null && (loggedData = (PagedList) resource.data) != null) {
            dataSize = loggedData.size();
        } else {
            dataSize = null;
        }
        logBuilder.append(dataSize).toString();
        LoadState loadStatus;
        if (resource == null) {
            loadStatus = null;
        } else {
            loadStatus = resource.status;
        }
        // A null resource or a null status leaves the UI unchanged.
        if (loadStatus != null) {
            if (loadStatus == LoadState.LOADING) {
                paintingTaskListFragment.showLoading();
            } else {
                // i records whether a content path already updated the UI: 1 means the task
                // manager callback takes over, and 0 means updateContentState runs below.
                int i;
                if (loadStatus == LoadState.SUCCESS) {
                    AppContainer.Statics companion2 = AppContainer.Statics;
                    String taskListKey = paintingTaskListFragment.getTaskListKey();
                    boolean z;
                    // A missing task list key is looked up as an empty string. If the stored
                    // progress is 1, compact mode is turned on and the adapter is replaced; any
                    // other value keeps the current adapter.
                    if (companion2.getTaskListProgress(taskListKey == null ? "" : taskListKey) == 1) {
                        z = true;
                    } else {
                        z = false;
                    }
                    paintingTaskListFragment.setCompactMode(z);
                    if (z) {
                        Intrinsics.checkNotNullParameter(hostActivity, "context");
                        PaintingTaskAdapter2 paintingTaskAdapter2 = new PaintingTaskAdapter2(hostActivity, false, true, true, true, 0, false, 1, false, paintingTaskListFragment, true);
                        // The adapter is stored on the fragment before the RecyclerView check, so
                        // it stays assigned even if that check throws.
                        paintingTaskListFragment.taskAdapter = paintingTaskAdapter2;
                        RecyclerView recyclerView = paintingTaskListFragment.recyclerView;
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mRvPaintingTaskList");
                            throw null;
                        }
                        paintingTaskAdapter2.setItemListener(paintingTaskListFragment.getItemActionListener());
                        paintingTaskAdapter2.setSelectListener(paintingTaskListFragment.getLoadStatusListener());
                        recyclerView.setAdapter(paintingTaskAdapter2);
                    }
                    PagedList<PaintingTaskBrief> dailyDataResult = (PagedList<PaintingTaskBrief>) resource.data;
                    if (dailyDataResult != null && !dailyDataResult.isEmpty()) {
                        // sNeedRefresh marks a deep link still waiting to be matched against the
                        // loaded tasks.
                        if (PaintingTaskListFragment.sNeedRefresh) {
                            for (PaintingTaskBrief paintingTaskBrief : dailyDataResult) {
                                // Every brief whose id equals sFilterTag opens a non-cancelable
                                // preview dialog tagged "gift", passing the task id as
                                // "extra_task_id" and JigsawTaskSelector as its listener.
                                if (Intrinsics.areEqual(paintingTaskBrief.getId(), PaintingTaskListFragment.sFilterTag)) {
                                    PaintingTaskListActivity.Companion companion3 = PaintingTaskListActivity.COMPANION;
                                    String id = paintingTaskBrief.getId();
                                    String preview2 = paintingTaskBrief.getPreview(false);
                                    JigsawTaskSelector jigsawTaskSelector = new JigsawTaskSelector(paintingTaskBrief, hostActivity, paintingTaskListFragment, str);
                                    Intrinsics.checkNotNullParameter(hostActivity, "activity");
                                    Intrinsics.checkNotNullParameter(id, "id");
                                    Intrinsics.checkNotNullParameter(preview2, "preview");
                                    Intrinsics.checkNotNullParameter(id, "id");
                                    Intrinsics.checkNotNullParameter(preview2, "preview");
                                    Intrinsics.checkNotNullParameter(id, "id");
                                    Intrinsics.checkNotNullParameter(preview2, "url");
                                    PushPreviewDialog templateDialog = new PushPreviewDialog();
                                    Bundle arguments = new Bundle();
                                    arguments.putString("extra_task_id", id);
                                    templateDialog.setArguments(arguments);
                                    templateDialog.setCancelable(false);
                                    templateDialog.listener = jigsawTaskSelector;
                                    FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
                                    templateDialog.show(supportFragmentManager, "gift");
                                    // Clearing the flag tells the check below that the deep link
                                    // matched, and stops later emissions from opening the dialog
                                    // again.
                                    PaintingTaskListFragment.sNeedRefresh = false;
                                    AppStats.INSTANCE.signInAndRecord(hostActivity, "type_gift");
                                }
                            }
                            // The flag is still set only when no brief matched, and that mismatch
                            // is reported to Crashlytics with the tag.
                            if (PaintingTaskListFragment.sNeedRefresh) {
                                FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                                instance.recordException(new Exception(Intrinsics.stringPlus("DeepLink not match : ", PaintingTaskListFragment.sFilterTag)));
                                Intrinsics.stringPlus("DeepLink not match : ", PaintingTaskListFragment.sFilterTag);
                            }
                        }
                        PaintingTaskManager paintingTaskManager = PaintingTaskManager.INSTANCE;
                        // PaintingTaskCollectCallback gets the page and the fragment, so it
                        // finishes the display once the results arrive.
                        paintingTaskManager.retrieveTaskResultAsync(1, paintingTaskListFragment.isGallery(), new PaintingTaskCollectCallback(dailyDataResult, paintingTaskListFragment));
                        i = 1;
                    } else {
                        // For empty or null data this passes false here, and because i stays 0,
                        // updateContentState runs again below with isError.
                        paintingTaskListFragment.updateContentState(false);
                        i = 0;
                    }
                } else {
                    i = 0;
                }
                // resource is non-null here, because a non-null status can only come from a
                // non-null resource.
                boolean isError = resource.isError();
                paintingTaskListFragment.setRefreshOnResume(isError);
                if (i == 0) {
                    // This runs for any status other than LOADING when no task page was handed
                    // off, such as an error status or an empty success.
                    paintingTaskListFragment.updateContentState(isError);
                }
            }
        }
    }
}
