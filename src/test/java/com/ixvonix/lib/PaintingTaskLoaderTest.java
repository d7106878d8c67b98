/*
 * Clears the PaintingDataBase singleton before and after each test, closing it after, so every
 * test opens its own database. The test writes three briefs on a worker thread: one stored as a
 * resource, one with a Processing execute state and one with a Done state. It then builds
 * PaintingTaskLoader(2) and expects only the first brief, both in the loader's result and in its
 * paged data.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.paging.PagedList;

import com.norsalix.art.database.PaintingDataBase;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.model.ResourceStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

/** My Works' collection as PaintingTaskLoader builds it from the database. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PaintingTaskLoaderTest {

    @Before
    public void setUp() {
        AppContextProvider.application = RuntimeEnvironment.getApplication();
        // With the singleton cleared, the next database use opens a new instance for this test's
        // application instead of reusing one from an earlier test.
        PaintingDataBase.instance = null;
    }

    @After
    public void tearDown() {
        // Closes the database before the reference is dropped, so its connection is not left open.
        if (PaintingDataBase.instance != null) {
            PaintingDataBase.instance.close();
        }
        PaintingDataBase.instance = null;
    }

    private static PaintingTaskBrief brief(String id) {
        PaintingTaskBrief brief = new PaintingTaskBrief();
        brief.setId(id);
        brief.setTitle("title " + id);
        return brief;
    }

    /**
     * Polls for up to 30 s while the result reports loading, then requires SUCCESS and returns the
     * ids of the full list in order.
     */
    private static List<String> ids(PaintingTaskLoader loader) throws InterruptedException {
        for (int i = 0; i < 3000 && loader.result.getValue().isLoading(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Resource<PaintingTaskBriefList> result = loader.result.getValue();
        assertEquals(LoadState.SUCCESS, result.status);
        List<String> ids = new ArrayList<>();
        for (PaintingTaskBrief brief : result.data.getFullList()) {
            ids.add(brief.getId());
        }
        return ids;
    }

    @Test
    public void myWorksCollectionListsOnlyTheCollectedPictures() throws Exception {
        // The inserts run on a worker thread, and get() waits for them, so all three rows exist
        // before the loader is built.
        Executors.newSingleThreadExecutor().submit(() -> {
            PaintingTaskManager manager = PaintingTaskManager.INSTANCE;
            manager.insertResource(brief("collected"), 0);
            manager.insertTaskBriefWithStatus(brief("painting"), ResourceStatus.Ready);
            // Of the two briefs inserted as Ready, only the first gets a Processing state here and
            // only the second a Done state; neither is expected in the collection.
            manager.insertExecuteState("painting", "1", ExecuteStatus.Processing, 4, 10);
            manager.insertTaskBriefWithStatus(brief("finished"), ResourceStatus.Ready);
            manager.insertExecuteState("finished", "1,2,3,4", ExecuteStatus.Done, 4, 30);
        }).get();

        // (the lists in progress and finished are PaintingTaskListActivityTest's: a puzzle's progress is its puzzle row)
        PaintingTaskLoader collection = new PaintingTaskLoader(2);
        List<Resource<PagedList<PaintingTaskBrief>>> paged = new ArrayList<>();
        // observeForever keeps the LiveData active without a lifecycle owner, so the loader
        // computes its paged list. Every emission is recorded, and the last one is the final list.
        collection.data.observeForever(paged::add);
        assertEquals(Collections.singletonList("collected"), ids(collection));
        PagedList<PaintingTaskBrief> shown = paged.get(paged.size() - 1).data;
        assertEquals(1, shown.size());
        assertEquals("collected", shown.get(0).getId());
    }
}
