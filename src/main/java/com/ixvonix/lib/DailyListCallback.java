/*
 * Takes the result of a collect-status lookup for a page of daily briefs and then shows the list
 * in the owning fragment. On success, each brief's collect flag is set from the returned set. On
 * error, the flags are left unchanged. In both paths an ascending listing first stores the brief
 * dated exactly on date as the pending preview and preloads it. Only briefs dated on or before
 * date then go to the adapter, and the list is shown.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

// Sets the collect flags on the briefs and fills the daily list; only the non-descending listing
// picks and preloads the preview task.
public final class DailyListCallback implements PaintingTaskManager.Callback2 {

    public final boolean descending;

    public final DailyLegacyFragment fragment;

    public final List<PaintingTaskBrief> briefs;

    public final String date;

    public DailyListCallback(DailyLegacyFragment fragment, List<PaintingTaskBrief> briefs, boolean descending, String date) {
        this.fragment = fragment;
        this.briefs = briefs;
        this.descending = descending;
        this.date = date;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is treated as a set of brief ids, and each brief's getId is looked up in it.
        Set<?> collects = (Set<?>) result;

        // Returns without touching the briefs or views if the fragment has no activity or is being
        // removed or detached, so a late reply leaves a gone screen alone.
        if (fragment.getActivity() == null
                || fragment.isRemoving()
                || fragment.isDetached()) {
            return;
        }

        for (PaintingTaskBrief briefItem : briefs) {
            briefItem.setCollect(collects.contains(briefItem.getId()) ? 1 : 0);
        }
        if (!descending) {
            // 需要预加载
            PaintingTaskBrief previewTask = null;
            for (PaintingTaskBrief brief : briefs) {
                // areEqual accepts a null date on either side. The first matching brief wins, and
                // if none matches the pending preview is set to null.
                if (Intrinsics.areEqual(brief.getDate(), date)) {
                    previewTask = brief;
                    break;
                }
            }
            fragment.pendingPreviewTask = previewTask;
            DailyLegacyFragment.preloadPreview(fragment);
        }
        // 过滤掉日期晚于 date 的数据
        List<PaintingTaskBrief> taskBriefList = new ArrayList<>();
        for (PaintingTaskBrief taskBrief : briefs) {
            // Dates are compared as strings, so a brief is kept only if its date sorts at or
            // before date.
            if (taskBrief.getDate().compareTo(date) <= 0) {
                taskBriefList.add(taskBrief);
            }
        }

        fragment.dailyListAdapter.setItems(taskBriefList);
        DailyLegacyFragment.showDailyList(fragment);
    }

    @Override
    public void onError(Throwable throwable) {
        if (fragment.getActivity() == null
                || fragment.isRemoving()
                || fragment.isDetached()) {
            return;
        }

        if (!descending) {
            // 需要预加载
            PaintingTaskBrief previewTask = null;
            for (PaintingTaskBrief brief : briefs) {
                // Uses the same preview choice as the success path, so a failed lookup still
                // preloads the preview.
                if (Intrinsics.areEqual(brief.getDate(), date)) {
                    previewTask = brief;
                    break;
                }
            }
            fragment.pendingPreviewTask = previewTask;
            DailyLegacyFragment.preloadPreview(fragment);
        }

        // 保留 date 当天及更早的数据
        List<PaintingTaskBrief> taskBriefList = new ArrayList<>();
        for (PaintingTaskBrief taskBrief : briefs) {
            if (taskBrief.getDate().compareTo(date) <= 0) {
                taskBriefList.add(taskBrief);
            }
        }

        fragment.dailyListAdapter.setItems(taskBriefList);
        // Redraws the adapter after the filtered items are set.
        fragment.dailyListAdapter.notifyDataSetChanged();
        DailyLegacyFragment.showDailyList(fragment);
    }
}
