/*
 * Applies each achievement-list load result to the owning activity's screen. A success with
 * entries drops the entry with id 5, hands the rest to the activity's adapter, shows the list and
 * hides the empty view. If the launching intent names an achievement type that is among the shown
 * entries, it then scrolls to that entry and marks it for highlight. A success with null or empty
 * data shows the empty view instead. The activity's adapter, list view and empty view must be
 * assigned before a success arrives, or the property checks throw.
 */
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

public final class AchievementListObserver implements Observer<Resource<List<Achievement>>> {
    /**
     * Activity whose views, adapter, intent and needRefresh flag every callback reads or writes.
     */
    public final AchievementActivity activity;

    @Override
    public final void onChanged(Resource<List<Achievement>> loadResult) {
        List<Achievement> loadedAchievements;
        AchievementActivity achievementActivity = this.activity;
        Intrinsics.checkNotNullParameter(achievementActivity, "this$0");
        StringBuilder logMessage = new StringBuilder().append("onChange, status: ");
        // Stays null when the result or its data is null, so the summary ends in "data: null"
        // rather than 0; with 12 entries it ends in "data: 12".
        Integer achievementCount = null;
        logMessage.append(loadResult == null ? null : loadResult.status).append(", message: ").append(loadResult == null ? null : loadResult.message).append(", data: ");
        if (loadResult != null && (loadedAchievements = loadResult.data) != null) {
            achievementCount = Integer.valueOf(loadedAchievements.size());
        }
        logMessage.append(achievementCount).toString();
        // A null result or a null status leaves the screen and needRefresh untouched.
        LoadState loadStatus = loadResult == null ? null : loadResult.status;
        if (loadStatus != null) {
            if (loadStatus == LoadState.SUCCESS) {
                List<Achievement> achievements = loadResult.data;
                if (achievements != null && !achievements.isEmpty()) {
                    AchievementListAdapter achievementListAdapter = achievementActivity.achievementAdapter;
                    if (achievementListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("achievementAdapter");
                        // The Kotlin helper above always throws, so this throw is never reached;
                        // the same pattern guards each late-assigned view and the adapter below.
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(achievements, "list");
                    // The adapter gets a new filtered list. achievements itself keeps every entry.
                    ArrayList shownAchievements = new ArrayList();
                    for (Achievement achievement : achievements) {
                        // the achievement with id 5 is left out of the list
                        if (achievement.getAchievementId() != 5) {
                            shownAchievements.add(achievement);
                        }
                    }
                    // Only the list reference is swapped; the full notifyDataSetChanged that
                    // follows makes the RecyclerView rebind every row.
                    achievementListAdapter.achievements = shownAchievements;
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
                    viewGroup.setVisibility(View.VISIBLE);
                    View view = achievementActivity.emptyView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                    view.setVisibility(View.GONE);
                    // Defaults to 0 when the extra is absent, which is also what every later
                    // result reads once the extra is removed on the next line, so the scroll
                    // happens at most once per intent.
                    int achievementType = achievementActivity.getIntent().getIntExtra("key_achievement_type", 0);
                    achievementActivity.getIntent().removeExtra("key_achievement_type");
                    // Searched in the filtered list, so the index matches the adapter's rows; a
                    // type whose entry was filtered out or is not loaded gives -1, and the scroll
                    // and highlight are skipped.
                    int foundIndex = shownAchievements.indexOf(AchievementRegistry.INSTANCE.getById(achievementType));
                    if (foundIndex != -1) {
                        RecyclerView recyclerView = achievementActivity.rvAchievementList;
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvAchievementList");
                            throw null;
                        }
                        recyclerView.scrollToPosition(foundIndex);
                        AchievementListAdapter achievementListAdapter2 = achievementActivity.achievementAdapter;
                        if (achievementListAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("achievementAdapter");
                            throw null;
                        }
                        // The stored highlightPosition is one past the found index. For example, a
                        // match at index 2 stores 3, and that same value is passed to notifyItemChanged.
                        achievementListAdapter2.notifyItemChanged(achievementListAdapter2.highlightPosition = foundIndex + 1);
                    }
                } else {
                    ViewGroup listView = achievementActivity.rvAchievementList;
                    if (listView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvAchievementList");
                        throw null;
                    }
                    listView.setVisibility(View.GONE);
                    View emptyView = achievementActivity.emptyView;
                    if (emptyView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                    emptyView.setVisibility(View.VISIBLE);
                }
                // Both success branches, empty or not, clear needRefresh.
                achievementActivity.needRefresh = false;
            } else if (loadStatus == LoadState.ERROR) {
                // Only an error sets needRefresh; it stays true until a later loading or success
                // result clears it.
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
