/*
 * Points the app at the content server with the AppOnContentServer rule and builds
 * TaskBriefDataSource for the Gift list key. It then runs loadInitial with a page size of 20 on a
 * worker thread, collects the ids of the briefs it delivers, and checks them against three gift
 * ids in a fixed order.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.paging.PageKeyedDataSource;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.AppOnContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/** The Library's Gift tab (its list key, gifts included) loads the content server's gift category. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftTabServerTest {
    @Rule
    public final AppOnContentServer app = new AppOnContentServer();

    @Test
    public void giftTabListsThePresetGiftsNewestFirst() throws Exception {
        TaskPaging.TaskTracker tracker = new TaskPaging.TaskTracker();
        tracker.key = 1;
        // The two flags are passed as the gift tab passes them, so this source loads the same list
        // the tab shows.
        TaskBriefDataSource gifts = new TaskBriefDataSource(TaskListPages.KEY_GIFT, false, true, tracker);
        List<String> ids = new ArrayList<>();
        // the database is read off the main thread, as the paged list does
        Executors.newSingleThreadExecutor().submit(() -> gifts.loadInitial(new PageKeyedDataSource.LoadInitialParams<>(20, false),
                new PageKeyedDataSource.LoadInitialCallback<Integer, PaintingTaskBrief>() {
                    @Override
                    public void onResult(List<PaintingTaskBrief> data, int position, int totalCount, Integer previousPageKey, Integer nextPageKey) {
                        // The positioned callback forwards to the plain one, so ids are collected
                        // whichever form the source calls.
                        onResult(data, previousPageKey, nextPageKey);
                    }

                    @Override
                    public void onResult(List<PaintingTaskBrief> data, Integer previousPageKey, Integer nextPageKey) {
                        // The ids are added on the worker thread; get() on the returned Future
                        // blocks until the load finishes and makes these writes visible to the
                        // assertion below.
                        for (PaintingTaskBrief brief : data) {
                            ids.add(brief.getId());
                        }
                    }
                })).get();

        // The list must match exactly, in this order, with no extra entries.
        assertEquals(Arrays.asList("t9SbNVyoKH", "SsDEFQKrRd", "_rIOgQguIa"), ids);
    }
}
