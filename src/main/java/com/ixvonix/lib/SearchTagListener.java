/*
 * Handles clicks from the search results adapter on behalf of SearchActivity. Choosing a query
 * fills the search box, runs the search and hides the keyboard. Retry clears the stored and
 * in-memory recent searches and empties the adapter. Tapping a task logs an event and observes
 * that task's progress. The handlers read activity fields directly, and the model and etSearchView
 * checks throw if those properties are unset, so the callbacks only work once the activity has
 * initialised them.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LiveData;

import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.model.PaintingTaskBrief;

public final class SearchTagListener implements SearchResultAdapter.SearchClickListener {
    public final SearchActivity activity;

    public SearchTagListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onCollectChanged(PaintingTaskBrief task, boolean collect) {
        Intrinsics.checkNotNullParameter(task, "task");
        // A guard only: model is not otherwise used, but if it is unset the call ends with an
        // exception before the refresh.
        if (this.activity.model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        AppContainer.Statics.refreshResources();
    }

    @Override
    public void onPositionChanged(float cardX, float viewY) {
    }

    @Override
    public void onQuerySelected(String query) {
        Intrinsics.checkNotNullParameter(query, "tag");
        EditText etSearchView = this.activity.etSearchView;
        if (etSearchView != null) {
            etSearchView.setText(query);
            // performSearch receives the query argument itself, not the text read back from the
            // box.
            this.activity.performSearch(query);
            SearchActivity.Companion companion = SearchActivity.Companion;
            SearchActivity searchActivity = this.activity;
            // The field is read again and null-checked on its own before the keyboard is hidden.
            AppCompatEditText etSearchView2 = searchActivity.etSearchView;
            if (etSearchView2 != null) {
                SearchActivity.hideKeyboard(searchActivity, etSearchView2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("etSearchView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("etSearchView");
            throw null;
        }
    }

    @Override
    public void onRetry() {
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("prefSearchRecent", "key");
        // Recent searches are stored under prefSearchRecent in the private misc_prefs file. apply
        // writes in the background, so the in-memory list is cleared without waiting for the disk
        // write.
        SharedPreferences sharedPreferences = PreferenceUtils.wrapPreferences(context.getApplicationContext().getSharedPreferences("misc_prefs", 0));
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
        sharedPreferences.edit().remove("prefSearchRecent").apply();
        this.activity.recentSearches.clear();
        SearchResultAdapter searchAdapter = this.activity.searchAdapter;
        // With no adapter, only the UI refresh is skipped, since both copies of the recents are
        // already cleared. updateState(null) and notifyDataSetChanged redraw the emptied list.
        if (searchAdapter != null) {
            searchAdapter.queryList.clear();
            searchAdapter.updateState(null);
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskClick(final PaintingTaskBrief task, String type) {
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(type, "type");
        EventTracker.Companion companion = EventTracker.COMPANION;
        // The event carries the click type plus the task id as cardName.
        Bundle bundle = StringUtils2.bundleOf("type", type);
        bundle.putString("cardName", task.getId());
        companion.logEvent("Search_Image_onClick", bundle);
        if (this.activity.model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        final PaintingTaskManager paintingTaskManager = PaintingTaskManager.INSTANCE;
        final String taskId = task.getId();
        Intrinsics.checkNotNullParameter(taskId, "id");
        final LiveData taskProgressLiveData = paintingTaskManager.getTaskProgressLiveData(taskId);
        // Observing with the activity as lifecycle owner stops updates once it is destroyed.
        // SearchResultObserver also gets the LiveData itself along with the task.
        taskProgressLiveData.observe(this.activity, new SearchResultObserver(this.activity, taskProgressLiveData, task));
    }
}
