/*
 * Robolectric tests that open one picture from each entry screen (the Daily list, the Daily
 * detail, search, an explorer module and the event's color-next guide). Each test taps the
 * picture, waits for the "choose_template" chooser and taps its Play. It then reads the
 * JigsawTaskActivity intent that Play started and checks its extra_id and from extras.
 * JigsawScreens.await polls each condition until it holds. shown() makes a RecyclerView bind a row
 * before it is tapped. playChosen is static and package-visible, so any test in the package can
 * call it.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.DailyListAdapter2;
import com.ixvonix.lib.DailyListFragment;
import com.ixvonix.lib.LoadState;
import com.ixvonix.lib.ModuleAdapter;
import com.ixvonix.lib.ModuleListFragment;
import com.ixvonix.lib.SearchResultAdapter;
import com.ixvonix.lib.TaskListAdapter;
import com.ixvonix.lib.TaskResourceCache;
import com.norsalix.art.model.Module;
import com.norsalix.art.request.AppOnContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * ST8/DM1/DM4/DM8/DM11/BG2: a picture opened from Daily, Search, the Explorer, the event's "Color
 * next" and a push preview shows the template chooser; Play opens the puzzle screen with the
 * picture and where it came from.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureOpeningTest {
    /**
     * JUnit builds a fresh instance for each test method, so this rule wraps every test, and the
     * screens load their lists and pictures through it.
     */
    @Rule
    public final AppOnContentServer app = new AppOnContentServer();

    /**
     * Finds the chooser by its fragment tag in the host's support fragment manager; returns null
     * until it is added.
     */
    private static Fragment chooser(FragmentActivity host) {
        return host.getSupportFragmentManager().findFragmentByTag("choose_template");
    }

    /** Waits for the chooser over host, taps Play, and returns the puzzle screen it started. */
    static Intent playChosen(FragmentActivity host) throws InterruptedException {
        // Both checks are needed, because the fragment can be added before its view exists, and
        // the click below reads getView().
        JigsawScreens.await("the template chooser shows", () -> chooser(host) != null && chooser(host).getView() != null);
        chooser(host).getView().findViewById(R.id.tv_play).performClick();
        // Idling the main looper runs the work the click posted, so the started activity is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the shadow's queue; if nothing was started
        // it returns null and the next line fails the test.
        Intent screen = shadowOf(host).getNextStartedActivity();
        assertEquals(JigsawTaskActivity.class.getName(), screen.getComponent().getClassName());
        return screen;
    }

    /** Lays the list out until the adapter position shows, and returns its holder. */
    private static RecyclerView.ViewHolder shown(RecyclerView list, int position) throws InterruptedException {
        // Under Robolectric a RecyclerView binds no holders until it is measured and laid out, so
        // each poll lays it out again at 1080 by 6000 px, tall enough for rows further down to be
        // bound.
        JigsawScreens.await("row " + position + " shows", () -> {
            // A measure spec of 0 is UNSPECIFIED with size 0 for both width and height.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 6000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void dailyCardOpensItsPictureFromDaily() throws Exception {
        JigsawScreens.forgetBoard(); // this test's own app folder, no board or loader of an earlier test
        // Fakes disk stats for the app's external files folder: 262144 blocks in all, 200000 of
        // them free and available, so space queries on it do not come back empty.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 262144, 200000, 200000);
        // The picture was asked for before any list held its brief (as Daily's ad path preloads it): that load failed.
        TaskResourceCache failed = AppContainer.Statics.createTaskResource(RuntimeEnvironment.getApplication(), "blackcat01", null);
        // Placing the failed entry in the shared AppContainer.taskResources map under the picture
        // id means the later open meets this failed load rather than a fresh one.
        AppContainer.taskResources.put("blackcat01", failed);
        // Waits until the entry really reports ERROR, so the test starts from a settled failure
        // and not from a load still in flight.
        JigsawScreens.await("the load without a brief fails", () -> failed.resourceState.getValue().status == LoadState.ERROR);
        // setup() drives the plain host through create, start and resume, so a fragment can be
        // committed to it at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        DailyListFragment fragment = new DailyListFragment();
        // commitNow adds the fragment synchronously, so dailyListView exists before the wait below
        // reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits until the adapter is set and its submitted list holds exactly three entries.
        JigsawScreens.await("the days list", () -> fragment.dailyListView.getAdapter() != null
                && ((DailyListAdapter2) fragment.dailyListView.getAdapter()).getCurrentList() != null
                && ((DailyListAdapter2) fragment.dailyListView.getAdapter()).getCurrentList().size() == 3);
        DailyListAdapter2 adapter = (DailyListAdapter2) fragment.dailyListView.getAdapter();
        int position = 0;
        // Walks the list to the entry keyed "daily_20261203"; if that key is absent, get() runs
        // past the end and throws, failing the test.
        while (!"daily_20261203".equals(adapter.getCurrentList().get(position).getKey())) {
            position++;
        }
        // Row 0 is the date header.
        shown(fragment.dailyListView, position + 1).itemView.performClick();

        Intent screen = playChosen(host);
        assertEquals("blackcat01", screen.getStringExtra("extra_id"));
        assertEquals("daily", screen.getStringExtra("from"));
        // The Daily card's brief reached the loader: the puzzle screen loads the picture.
        JigsawTaskActivity puzzle = Robolectric.buildActivity(JigsawTaskActivity.class, screen).setup().get();
        // Ends the wait either on a loaded task or on the screen closing, so a failed load stops
        // the wait early; the assertion below shows the latest toast text when the screen closed.
        JigsawScreens.await("the picture opens", () -> puzzle.jigsawTask != null || puzzle.isFinishing());
        assertNotNull("the screen closed: " + ShadowToast.getTextOfLatestToast(), puzzle.jigsawTask);
    }

    @Test
    public void dailyDetailPictureOpensFromDailyDetail() throws Exception {
        // Opens the detail screen directly for key "daily_20261202" with tag 2, without going
        // through the Daily list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyDetailActivity.class)
                .putExtra("extra_daily_tag", 2).putExtra("extra_daily_key", "daily_20261202");
        DailyDetailActivity screen = Robolectric.buildActivity(DailyDetailActivity.class, intent).setup().get();
        JigsawScreens.await("the day's pictures", () -> screen.paintingTaskAdapter.getItemCount() > 0);
        // The id is read before the click so the started intent can be compared with it.
        String id = screen.paintingTaskAdapter.getItem(0).getId();
        shown(screen.taskList, 0).itemView.performClick();

        Intent puzzle = playChosen(screen);
        assertEquals(id, puzzle.getStringExtra("extra_id"));
        assertEquals("daily_detail", puzzle.getStringExtra("from"));
    }

    @Test
    public void searchResultOpensItsPictureFromSearch() throws Exception {
        JigsawScreens.forgetBoard(); // search leaves out a puzzle an earlier test finished
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        screen.etSearchView.setText("night");
        // setText then onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        screen.etSearchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultAdapter adapter = screen.searchAdapter;
        // Results arrive asynchronously, so the wait needs both the query to be "night" and
        // blackcat01 to be listed.
        JigsawScreens.await("the results", () -> "night".equals(adapter.getCurrentQuery()) && positionOf(adapter, "blackcat01") >= 0);
        shown(screen.mRvSearch, positionOf(adapter, "blackcat01")).itemView.performClick();

        Intent puzzle = playChosen(screen);
        assertEquals("blackcat01", puzzle.getStringExtra("extra_id"));
        assertEquals("search", puzzle.getStringExtra("from"));
    }

    /**
     * Returns the first adapter position whose brief has the id, skipping rows with no brief
     * (titles and words), or -1 when none matches.
     */
    private static int positionOf(SearchResultAdapter adapter, String id) {
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (adapter.getBriefAt(position) != null && id.equals(adapter.getBriefAt(position).getId())) {
                return position;
            }
        }
        return -1;
    }

    @Test
    public void explorerModulePictureOpensFromModule() throws Exception {
        PaintingTaskListActivity main = Robolectric.buildActivity(PaintingTaskListActivity.class,
                PaintingTaskListActivity.createModuleIntent(RuntimeEnvironment.getApplication(), "test")).setup().get();
        // The explorer page is taken from the main screen's pager and cast to the module list.
        ModuleListFragment explorer = (ModuleListFragment) main.getPageFragment(PaintingTaskListActivity.PAGE_EXPLORER);
        // Row 0 is the header; the Animals module lists blackcat01 and batflight1.
        JigsawScreens.await("the Animals module", () -> animalsRow(explorer) > 0);
        int row = animalsRow(explorer);
        // Each module row holds its own nested RecyclerView, so the outer row is laid out first
        // and then the inner list, whose first picture's container takes the tap.
        RecyclerView pictures = ((ModuleAdapter.ModuleViewHolder) shown(explorer.rvModuleList, row)).getRecyclerView();
        ((TaskListAdapter.TaskViewHolder) shown(pictures, 0)).container.performClick();

        Intent screen = playChosen(main);
        assertEquals("blackcat01", screen.getStringExtra("extra_id"));
        assertEquals("module", screen.getStringExtra("from"));
    }

    /**
     * Returns the adapter row of the first module titled "Animals" that has items, which is its
     * index plus one for the header row. For example, Animals at index 2 is row 3. It returns -1
     * when no such module exists, and the caller's await rejects that through its > 0 check.
     */
    private static int animalsRow(ModuleListFragment explorer) {
        List<Module> modules = explorer.moduleListAdapter.getModules();
        for (int i = 0; i < modules.size(); i++) {
            if ("Animals".equals(modules.get(i).getTitle()) && !modules.get(i).getItems().isEmpty()) {
                return i + 1;
            }
        }
        return -1;
    }

    @Test
    public void colorNextOpensTheGroupsNextPictureThenTheGuideCloses() throws Exception {
        Intent intent = ModuleEventColorNextActivity.createIntent(RuntimeEnvironment.getApplication(),
                "module_spooky_event", "batflight1", "Spooky Event", 1, 2);
        ModuleEventColorNextActivity guide = Robolectric.buildActivity(ModuleEventColorNextActivity.class, intent).setup().get();
        // Tapping color next opens the chooser over the guide without closing the guide.
        guide.tvColorNext.performClick();
        // The guide stays under the chooser until the picture opens.
        assertFalse(guide.isFinishing());

        Intent screen = playChosen(guide);
        assertEquals("batflight1", screen.getStringExtra("extra_id"));
        assertEquals("module_detail", screen.getStringExtra("from"));
        // Play closes the guide once the puzzle screen has started.
        assertTrue(guide.isFinishing());
    }
}
