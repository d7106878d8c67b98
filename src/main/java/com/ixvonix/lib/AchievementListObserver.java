package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.model.Achievement;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Updates the achievement list, the empty view and needRefresh on the activity from each
 * LoadResult.
 */
public final class AchievementListObserver implements Observer<Resource<List<Achievement>>> {
    public final AchievementActivity activity;

    @Override
    public final void onChanged(Resource<List<Achievement>> obj) {
        List<Achievement> data2;
        AchievementActivity achievementActivity = this.activity;
        Resource<List<Achievement>> loadResult = obj;
        Intrinsics.checkNotNullParameter(achievementActivity, "this$0");
        StringBuilder append = new StringBuilder().append("onChange, status: ");
        Integer num = null;
        append.append(loadResult == null ? (LoadState) null : loadResult.status).append(", message: ").append(loadResult == null ? (String) null : loadResult.message).append(", data: ");
        if (loadResult != null && (data2 = (List<Achievement>) loadResult.data) != null) {
            num = Integer.valueOf(data2.size());
        }
        append.append(num).toString();
        // A null result or a null status changes nothing, not even needRefresh.
        LoadState loadStatus = loadResult == null ? (LoadState) null : loadResult.status;
        if (loadStatus != null) {
            if (loadStatus == LoadState.SUCCESS) {
                List<Achievement> data3 = (List<Achievement>) loadResult.data;
                // Null or empty data hides the list and shows the empty view instead.
                if (data3 != null && !data3.isEmpty()) {
                    AchievementListAdapter achievementListAdapter = achievementActivity.achievementAdapter;
                    if (achievementListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("achievementAdapter");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(data3, "list");
                    // The adapter gets a new filtered list. data3 itself keeps every entry.
                    ArrayList arrayList = new ArrayList();
                    for (Object obj2 : data3) {
                        // the achievement with id 5 is left out of the list
                        if (((Achievement) obj2).getAchievementId() != 5) {
                            arrayList.add(obj2);
                        }
                    }
                    achievementListAdapter.achievements = arrayList;
                    RecyclerView.Adapter adapter = achievementActivity.achievementAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("achievementAdapter");
                        throw null;
                    }
                    adapter.notifyDataSetChanged();
                    ViewGroup viewGroup = achievementActivity.rvAchievementList;
                    if (viewGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvAchievementList");
                        throw null;
                    }
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    viewGroup.setVisibility(0);
                    View view = achievementActivity.emptyView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                    view.setVisibility(8);
                    // The extra is removed right after it is read. Later updates read the default
                    // 0 instead, so the scroll and highlight happen at most once per intent.
                    int intExtra = achievementActivity.getIntent().getIntExtra("key_achievement_type", 0);
                    achievementActivity.getIntent().removeExtra("key_achievement_type");
                    int indexOf = arrayList.indexOf(AchievementRegistry.INSTANCE.getById(intExtra));
                    // -1 means no entry matched, so there is no scroll and no highlight.
                    if (indexOf != -1) {
                        RecyclerView recyclerView = achievementActivity.rvAchievementList;
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvAchievementList");
                            throw null;
                        }
                        recyclerView.scrollToPosition(indexOf);
                        AchievementListAdapter achievementListAdapter2 = achievementActivity.achievementAdapter;
                        if (achievementListAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("achievementAdapter");
                            throw null;
                        }
                        // The stored highlightPosition is one past the found index. For example, a
                        // match at index 2 stores 3, and that same value is passed to d.
                        achievementListAdapter2.notifyItemChanged(achievementListAdapter2.highlightPosition = indexOf + 1);
                    }
                } else {
                    ViewGroup viewGroup4 = achievementActivity.rvAchievementList;
                    if (viewGroup4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvAchievementList");
                        throw null;
                    }
                    viewGroup4.setVisibility(8);
                    View view3 = achievementActivity.emptyView;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                    view3.setVisibility(0);
                }
                // SUCCESS clears needRefresh whether or not the list was empty. ERROR is the only
                // status that sets it.
                achievementActivity.needRefresh = false;
            } else if (loadStatus == LoadState.ERROR) {
                achievementActivity.needRefresh = true;
            } else if (loadStatus == LoadState.LOADING) {
                achievementActivity.needRefresh = false;
            }
        }
    }

    public AchievementListObserver(AchievementActivity achievementActivity) {
        this.activity = achievementActivity;
    }
}
