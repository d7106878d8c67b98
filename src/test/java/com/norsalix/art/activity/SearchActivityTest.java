package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ixvonix.lib.SearchResultAdapter;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.AppOnContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** DM11: a keyword typed and submitted on the search screen lists the pictures the content server finds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchActivityTest {
    @Rule
    public final AppOnContentServer app = new AppOnContentServer();

    /** The pictures the list shows, in order (title and word rows have none). */
    private static List<String> shownIds(SearchResultAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            PaintingTaskBrief brief = adapter.getBriefAt(i);
            if (brief != null) {
                ids.add(brief.getId());
            }
        }
        return ids;
    }

    private static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Opens the search screen and submits the keyword "night", as the user types it; waits for the answer. */
    private static SearchActivity searchNight() throws InterruptedException {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        runFor(1500);

        screen.etSearchView.setText("night");
        screen.etSearchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PaintingTaskListActivityTest.runUntil(() -> "night".equals(screen.searchAdapter.getCurrentQuery()));
        return screen;
    }

    @Test
    public void submittedKeywordListsThePicturesFound() throws Exception {
        JigsawScreens.forgetBoard(); // a puzzle an earlier test finished would be left out
        SearchActivity screen = searchNight();
        SearchResultAdapter adapter = screen.searchAdapter;

        assertEquals(Arrays.asList("ghostnight", "blackcat01", "moonjigsaw", "batflight1"), shownIds(adapter));
        assertEquals(View.VISIBLE, screen.mRvSearch.getVisibility());
        assertEquals(View.GONE, screen.loadingView.getVisibility());
        assertEquals(Arrays.asList("night"), screen.recentSearches);
    }

    /** A puzzle the user finished (its puzzle row says Done) is dropped from the results, as a painting's is. */
    @Test
    public void finishedPuzzleIsNotListed() throws Exception {
        JigsawScreens.storePuzzle("blackcat01", ExecuteStatus.Done, 36);
        try {
            assertEquals(Arrays.asList("ghostnight", "moonjigsaw", "batflight1"), shownIds(searchNight().searchAdapter));
        } finally {
            JigsawScreens.forgetBoard();
        }
    }

    /** A search re-run (as a closing picture dialog does) that the screen's close overtakes leaves no result behind. */
    @Test
    public void searchReRunOvertakenByTheScreensCloseLeavesNoResult() throws Exception {
        SearchActivity screen = searchNight();
        screen.model.reloadSearch();
        screen.model.clearSearchResult(); // as the screen's onDestroy does
        runFor(1000);
        assertNull(screen.model.searchResults.getValue());
    }
}
