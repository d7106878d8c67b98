/*
 * Robolectric tests that open the main activity through its intent factories and check what the
 * Library, My Works and Explorer pages show and which screens they start. Lists load on real
 * threads, so each check polls with runUntil, which moves the main looper clock and sleeps in real
 * time. The helpers library, shownCategory and cards walk from the activity to the Library's pager
 * and to the category page it shows. Static state outlives a test: currentTabIndex is reset before
 * each one, while isFirstLaunch, KeepPaintingPrefs.enabled, pendingDeletions and rows written by
 * storePlayed are set by single tests.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.AppDatabaseHolder;
import com.ixvonix.lib.KeepPaintingPrefs;
import com.ixvonix.lib.MyWorksFragment2;
import com.ixvonix.lib.PaintingTaskAdapter2;
import com.ixvonix.lib.MyWorksFragment3;
import com.ixvonix.lib.PaintingTaskListFragment;
import com.ixvonix.lib.PaintingTaskLoader;
import com.ixvonix.lib.PaintingTaskManager;
import com.ixvonix.lib.ProgressImageView;
import com.ixvonix.lib.TaskListContainerFragment;
import com.ixvonix.lib.TaskListPages;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.request.SharedContentServer;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.Lazy;

/** The main screen (ST6-ST13) with the content server stand-in behind the Library. */
@RunWith(RobolectricTestRunner.class)
public class PaintingTaskListActivityTest {
    /**
     * Runs once for the class, before any activity opens, so every test's lists are served by the
     * same server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        SharedContentServer.start();
    }

    @Before
    public void freshLibrary() {
        // currentTabIndex is static, so a tab left by an earlier test would steer the Library's
        // starting tab; -1 lets the default rule or the intent choose it.
        TaskListContainerFragment.currentTabIndex = -1;
    }

    /** Runs the main looper (and the real threads that load pages) until the condition holds. */
    static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        // The lists load on real threads (server, database): the clock moves up to 15 s, real time up to 30 s.
        long end = System.currentTimeMillis() + 30_000;
        // The first 150 passes move the looper clock 100 ms each (150 × 100 ms = 15 s of simulated
        // time); each pass also sleeps 50 ms so the loading threads make progress, and the loop
        // gives up after 30 s of real time.
        for (int i = 0; System.currentTimeMillis() < end && !condition.getAsBoolean(); i++) {
            // After 150 passes idleFor(0) only runs tasks already due, so the simulated clock
            // stops at 15 s.
            shadowOf(Looper.getMainLooper()).idleFor(i < 150 ? 100 : 0, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Returns the final check instead of asserting, so callers decide: most assert it, while
        // cards relies on its next line.
        return condition.getAsBoolean();
    }

    static PaintingTaskListActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its fragments exist when
        // this returns.
        return Robolectric.buildActivity(PaintingTaskListActivity.class, intent).setup().get();
    }

    static TaskListContainerFragment library(PaintingTaskListActivity activity) {
        // The cast holds only while the Library page is a TaskListContainerFragment.
        return (TaskListContainerFragment) activity.getPageFragment(PaintingTaskListActivity.PAGE_LIBRARY);
    }

    /** The category page the Library shows. */
    static PaintingTaskListFragment shownCategory(PaintingTaskListActivity activity) {
        TaskListContainerFragment library = library(activity);
        // The pager adapter's fragment at the current position; a page that is missing or has no
        // view yet counts as not shown, so pollers keep waiting.
        Fragment page = library.pagerAdapter.fragments.get(library.pager.getCurrentItem());
        return page != null && page.getView() != null ? (PaintingTaskListFragment) page : null;
    }

    static RecyclerView cards(PaintingTaskListActivity activity) throws InterruptedException {
        // Waits for at least one laid-out card; if none comes within the time limit, shownCategory
        // returns null and the next line throws.
        runUntil(() -> shownCategory(activity) != null && shownCategory(activity).recyclerView.getChildCount() > 0);
        return shownCategory(activity).recyclerView;
    }

    @Test
    public void libraryListsTheServersPicturesOfTheShownCategory() throws Exception {
        PaintingTaskListActivity activity = open(PaintingTaskListActivity.createIntent(RuntimeEnvironment.getApplication()));

        cards(activity);
        PaintingTaskListFragment category = shownCategory(activity);
        // The catalog file is read relative to the test's working directory; the shown category's
        // key selects its entry, and its ids give the expected order.
        JSONArray ids = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/data/catalog.json").toPath())))
                .getJSONObject("categories").getJSONObject(category.getTaskListKey()).getJSONArray("ids");
        // Item i is compared with id i, so this category's list has no header row ahead of its
        // pictures.
        for (int i = 0; i < ids.length(); i++) {
            assertEquals(ids.getString(i), category.taskAdapter.getItem(i).getId());
        }
        // Every picture keeps its card; the "explore more" footer follows the last one.
        assertEquals(ids.length() + 1, category.taskAdapter.getItemCount());
        // With 5 ids the adapter has 6 items: position 4 is a picture card (type 2) and position 5
        // is the footer (type 4).
        assertEquals(2, category.taskAdapter.getItemViewType(ids.length() - 1));
        assertEquals(4, category.taskAdapter.getItemViewType(ids.length()));
    }

    @Test
    public void aCategoryTabShownAgainAfterTwoTabsAwayListsItsPicturesAgain() throws Exception {
        PaintingTaskListActivity activity = open(PaintingTaskListActivity.createLibraryIntent(RuntimeEnvironment.getApplication(), TaskListPages.KEY_ANIMAL));
        cards(activity);
        // The Animal tab's position is read from the pager rather than assumed, and the next line
        // records its row count for comparison after it is rebuilt.
        int animal = library(activity).pager.getCurrentItem();
        int rows = shownCategory(activity).taskAdapter.getItemCount();

        // Animal -> Gift -> Offline drops the Animal page; shown again it is built anew and lists its pictures.
        for (int tab : new int[] {animal + 1, animal + 2, animal}) {
            library(activity).pager.setCurrentItem(tab);
            // Idling after each setCurrentItem lets every page change settle before the next one
            // starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The rebuilt page loads its list again, so the check polls until the count returns to the
        // first count.
        assertTrue(runUntil(() -> shownCategory(activity) != null && shownCategory(activity).taskAdapter.getItemCount() == rows));
        assertEquals(TaskListPages.KEY_ANIMAL, shownCategory(activity).getTaskListKey());
    }

    @Test
    public void giftTabListsEveryGiftPictureBelowItsHeader() throws Exception {
        PaintingTaskListActivity activity = open(PaintingTaskListActivity.createLibraryIntent(RuntimeEnvironment.getApplication(), TaskListPages.KEY_GIFT));

        // More than one item means at least one picture has arrived after the header in row 0.
        assertTrue(runUntil(() -> shownCategory(activity) != null && shownCategory(activity).taskAdapter.getItemCount() > 1));
        PaintingTaskAdapter2 gifts = shownCategory(activity).taskAdapter;
        assertEquals(1, gifts.getItemViewType(0)); // the header row ("Join our Facebook group")
        List<String> ids = new ArrayList<>();
        // Starts at 1 to skip the header row.
        for (int i = 1; i < gifts.getItemCount(); i++) {
            ids.add(gifts.getItem(i).getId());
        }
        // The expected ids and their order come from the server's data for the Gift category.
        assertEquals(Arrays.asList("t9SbNVyoKH", "SsDEFQKrRd", "_rIOgQguIa"), ids);
    }

    @Test
    public void defaultTabIsTheFirstCategoryOnFirstLaunchAndTheSecondLater() throws Exception {
        // isFirstLaunch is a static flag; when it is true the Library starts on tab 0, and when it
        // is false, on tab 1.
        PaintingApplication.isFirstLaunch = true;
        assertEquals(0, library(open(PaintingTaskListActivity.createIntent(RuntimeEnvironment.getApplication()))).pager.getCurrentItem());
        // Cleared again, as freshLibrary does, so both openings start from the same state and
        // differ only in isFirstLaunch.
        TaskListContainerFragment.currentTabIndex = -1;
        PaintingApplication.isFirstLaunch = false;
        assertEquals(1, library(open(PaintingTaskListActivity.createIntent(RuntimeEnvironment.getApplication()))).pager.getCurrentItem());
    }

    @Test
    public void eachBottomTabShowsItsPage() {
        PaintingTaskListActivity activity = open(PaintingTaskListActivity.createIntent(RuntimeEnvironment.getApplication()));

        // Assumes tab index and page index match: selecting tab n must show the fragment named
        // PAGE_FRAGMENTS[n].
        for (int page = 0; page < PaintingTaskListActivity.PAGE_FRAGMENTS.length; page++) {
            activity.tabLayout.getTabAt(page).select();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getPageFragment(page);
            // The expected class name is the assert message, so a failure names the page that did
            // not appear.
            assertNotNull(PaintingTaskListActivity.PAGE_FRAGMENTS[page], shown);
            assertEquals(PaintingTaskListActivity.PAGE_FRAGMENTS[page], shown.getClass().getName());
            assertTrue(shown.isVisible());
        }
    }

    @Test
    public void intentsOpenTheRequestedPage() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Each intent factory is checked through currentPage, which the activity sets from the
        // intent.
        assertEquals(PaintingTaskListActivity.PAGE_EXPLORER,
                open(PaintingTaskListActivity.createModuleIntent(app, "achievement")).currentPage);
        assertEquals(PaintingTaskListActivity.PAGE_MY_WORKS,
                open(PaintingTaskListActivity.createMyWorksIntent(app, 1)).currentPage);
        PaintingTaskListActivity library = open(PaintingTaskListActivity.createLibraryIntent(app, TaskListPages.KEY_OFFLINE));
        // The Offline category sits at pager position 3.
        assertEquals(3, library(library).pager.getCurrentItem());
    }

    @Test
    public void tappingACardOpensItsPuzzleScreen() throws Exception {
        PaintingTaskListActivity activity = open(PaintingTaskListActivity.createIntent(RuntimeEnvironment.getApplication()));
        RecyclerView cards = cards(activity);
        PaintingTaskBrief task = shownCategory(activity).taskAdapter.getItem(0);

        // The first child is the card at position 0, since this category has no header row.
        cards.getChildAt(0).performClick();
        // The message lists the fragments present, showing what opened instead if the chooser
        // never appears.
        assertTrue("the template chooser opens: " + activity.getSupportFragmentManager().getFragments(),
                runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("choose_template") != null));
        View play = activity.getSupportFragmentManager().findFragmentByTag("choose_template").getView().findViewById(R.id.tv_play);
        play.performClick();
        // Idle so the click's work on the main looper, including starting the activity, has run
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(JigsawTaskActivity.class.getName(), screen.getComponent().getClassName());
        // The puzzle screen gets the tapped picture's id under extra_id and "gallery" as its from
        // value.
        assertEquals(task.getId(), screen.getStringExtra("extra_id"));
        assertEquals("gallery", screen.getStringExtra("from"));
    }

    @Test
    public void pushedThemePreviewOpensItsPicture() throws Exception {
        // The targetValue and themeKey extras make the activity show the "push_preview" dialog for
        // that picture.
        PaintingTaskListActivity activity = open(PaintingTaskListActivity.createIntent(RuntimeEnvironment.getApplication())
                .putExtra("targetValue", TaskListPages.KEY_ANIMAL).putExtra("themeKey", "pumpkin001"));

        assertTrue(runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("push_preview") != null));
        activity.getSupportFragmentManager().findFragmentByTag("push_preview").getView().findViewById(R.id.tv_color_now).performClick();

        // PictureOpeningTest.playChosen returns the started intent, which is then checked for the
        // pushed id and "push" as its from value.
        Intent screen = PictureOpeningTest.playChosen(activity);
        assertEquals("pumpkin001", screen.getStringExtra("extra_id"));
        assertEquals("push", screen.getStringExtra("from"));
    }

    /**
     * A picture played and left: its resource row as the download stores it, its puzzle row as the puzzle screen's
     * saver writes it (off the main thread), then My Works' lists read again as leaving the puzzle has them read.
     */
    private static void storePlayed(String id, ExecuteStatus status, int pinned) throws Exception {
        PaintingTaskBrief task = new PaintingTaskBrief();
        task.setId(id);
        // The preview url is built from the content.server system property, so it points at the
        // shared server.
        task.setPreview(System.getProperty("content.server") + "/cdn.artassets.example/pictures/" + id + "/preview.png");
        // get() blocks until the insert ends on its own thread and rethrows any failure, so the
        // row exists before the next step.
        Executors.newSingleThreadExecutor().submit(() -> PaintingTaskManager.INSTANCE.insertTaskBriefWithStatus(task, ResourceStatus.Ready)).get();
        JigsawScreens.storePuzzle(id, status, pinned);
        // Both My Works lists, in-progress and done, are refreshed.
        for (Lazy<PaintingTaskLoader> list : Arrays.asList(AppContainer.Statics.getLocalTaskListResourceLazy(),
                AppContainer.Statics.getLocalDoneTaskListResourceLazy())) {
            // Lists not yet created are skipped; calling getValue would create them.
            if (list.isInitialized()) {
                runUntil(() -> !list.getValue().result.getValue().isLoading()); // a load going on would not read it
                list.getValue().loadTasks();
            }
        }
    }

    @Test
    public void keepPaintingCardReopensThePictureInProgress() throws Exception {
        // A static switch that enables the keep-painting card; this test sets it and does not
        // reset it.
        KeepPaintingPrefs.enabled = true;
        storePlayed("moonjigsaw", ExecuteStatus.Processing, 4);
        // Both rows have 4 pieces in place; ghostnight is stored second, and the card is expected
        // to reopen it.
        storePlayed("ghostnight", ExecuteStatus.Processing, 4); // played last
        PaintingTaskListActivity activity = open(PaintingTaskListActivity.createIntent(RuntimeEnvironment.getApplication()));

        assertTrue(runUntil(() -> library(activity).keepPaintingView.getVisibility() == View.VISIBLE));
        library(activity).keepPaintingView.performClick();

        // Read straight after the click with no idle, so the card starts the puzzle screen within
        // the click itself.
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals("ghostnight", screen.getStringExtra("extra_id"));
        assertEquals("keep_painting", screen.getStringExtra("from"));
    }

    @Test
    public void collectingACardPutsItInMyWorksCollection() throws Exception {
        PaintingTaskListActivity activity = open(PaintingTaskListActivity.createIntent(RuntimeEnvironment.getApplication()));
        RecyclerView cards = cards(activity);
        String id = shownCategory(activity).taskAdapter.getItem(0).getId();
        cards.getChildAt(0).performClick();
        runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("choose_template") != null);
        // The collect icon in the template chooser stores the picture as collected.
        activity.getSupportFragmentManager().findFragmentByTag("choose_template").getView().findViewById(R.id.iv_collect).performClick();
        assertTrue(runUntil(() -> collectFlag(id) == 1)); // stored (off the main thread) before My Works opens

        // Page 2 of My Works is the collection, shown here in a new activity.
        PaintingTaskListActivity myWorks = open(PaintingTaskListActivity.createMyWorksIntent(RuntimeEnvironment.getApplication(), 2));
        MyWorksFragment2 works = (MyWorksFragment2) myWorks.getPageFragment(PaintingTaskListActivity.PAGE_MY_WORKS);
        PaintingTaskListFragment collection = (PaintingTaskListFragment) works.pagerAdapter.getItem(works.pager.getCurrentItem());
        // Polls until the first row holds an item, not just until a count appears.
        assertTrue(runUntil(() -> collection.taskAdapter.getItemCount() > 0 && collection.taskAdapter.getItem(0) != null));
        assertEquals(id, collection.taskAdapter.getItem(0).getId());

        // Its collect icon there takes it out of the collection again.
        assertTrue(runUntil(() -> collection.recyclerView.findViewHolderForAdapterPosition(0) != null));
        // Delivers a bare ACTION_UP at (0, 0) to the icon's touch handling instead of performing a
        // click.
        collection.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_collect)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(runUntil(() -> collectFlag(id) == 0));
    }

    private static long collectFlag(String id) {
        try {
            // The row is read on its own thread, as the database work in storePlayed is.
            return Executors.newSingleThreadExecutor().submit(() -> {
                ResourceState row = AppDatabaseHolder.get().resourceStateDao().getById(id);
                // Returns -1 when the row or its flag is missing, keeping "not stored" apart from
                // 0, "not collected".
                return row == null || row.ifCollect == null ? -1L : row.ifCollect;
            }).get();
        } catch (Exception e) {
            // Wraps checked exceptions so the method can be called inside BooleanSupplier lambdas.
            throw new AssertionError(e);
        }
    }

    @Test
    public void myWorksInProgressCardOpensNothingWhileThePictureIsBeingSaved() throws Exception {
        // the picture the keep-painting test stores (a row once stored keeps its preview)
        storePlayed("ghostnight", ExecuteStatus.Processing, 4);
        // Page 0 of My Works lists the pictures in progress.
        PaintingTaskListActivity activity = open(PaintingTaskListActivity.createMyWorksIntent(RuntimeEnvironment.getApplication(), 0));
        MyWorksFragment2 works = (MyWorksFragment2) activity.getPageFragment(PaintingTaskListActivity.PAGE_MY_WORKS);
        MyWorksFragment3 inProgress = (MyWorksFragment3) works.pagerAdapter.getItem(0);
        assertTrue(runUntil(() -> inProgress.recyclerView.findViewHolderForAdapterPosition(0) != null));
        int position = 0;
        // Walks the list until ghostnight's position; the loop relies on ghostnight being listed.
        while (!"ghostnight".equals(inProgress.adapter.getItem(position).getId())) {
            position++;
        }
        View card = inProgress.recyclerView.findViewHolderForAdapterPosition(position).itemView;

        // While ghostnight is in pendingDeletions, a tap on its card must open no
        // task_detail_dialog.
        AppContainer.pendingDeletions.add("ghostnight");
        try {
            card.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(inProgress.getChildFragmentManager().findFragmentByTag("task_detail_dialog"));
        } finally {
            // Removed in finally so the static set does not carry the id into later tests when the
            // assert fails.
            AppContainer.pendingDeletions.remove("ghostnight");
        }
        // saved: a tap opens its detail again (not tapped here: the dialog loads the picture past the test)
        assertFalse(inProgress.openedTaskIds.contains("ghostnight"));
    }

    @Test
    public void myWorksListsPlayedPuzzlesNewestFirstWithTheirProgressAndAFinishedOneAsFinished() throws Exception {
        // The labels below tie pieces in place to progress: 9 shows as 25%, 18 as 50%, and 36
        // shows the done label instead.
        storePlayed("pumpkin001", ExecuteStatus.Processing, 9);
        storePlayed("candyjar01", ExecuteStatus.Processing, 18); // played last
        // Each call to myWorksPage opens a new activity, so each page reads the stored rows
        // afresh.
        MyWorksFragment3 inProgress = myWorksPage(0);
        assertTrue(runUntil(() -> cardsShown(inProgress).size() >= 2));
        // candyjar01, stored last, is listed first.
        assertEquals(Arrays.asList("candyjar01 50%", "pumpkin001 25%"), cardsShown(inProgress).subList(0, 2));

        // Storing candyjar01 again as Done with 36 pieces moves it to the finished page and out of
        // the in-progress page.
        storePlayed("candyjar01", ExecuteStatus.Done, 36);
        MyWorksFragment3 finished = myWorksPage(1);
        assertTrue(runUntil(() -> cardsShown(finished).size() >= 1));
        assertEquals("candyjar01 done", cardsShown(finished).get(0));
        MyWorksFragment3 inProgressNow = myWorksPage(0);
        assertTrue(runUntil(() -> cardsShown(inProgressNow).size() >= 1));
        assertEquals("pumpkin001 25%", cardsShown(inProgressNow).get(0));
    }

    /** A page of My Works (0 in progress, 1 finished) opened afresh. */
    private static MyWorksFragment3 myWorksPage(int page) {
        PaintingTaskListActivity activity = open(PaintingTaskListActivity.createMyWorksIntent(RuntimeEnvironment.getApplication(), page));
        // Page 0 is in progress and page 1 is finished; the activity opened here is not closed.
        return (MyWorksFragment3) ((MyWorksFragment2) activity.getPageFragment(PaintingTaskListActivity.PAGE_MY_WORKS)).pagerAdapter.getItem(page);
    }

    /** The cards laid out, each as its picture and what its label shows (its progress, or done). */
    private static List<String> cardsShown(MyWorksFragment3 page) {
        List<String> cards = new ArrayList<>();
        // Stops at the first position without a view holder, so only laid-out cards are read.
        for (int i = 0; i < page.adapter.getItemCount() && page.recyclerView.findViewHolderForAdapterPosition(i) != null; i++) {
            View card = page.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            View progress = card.findViewById(R.id.iv_progress_label);
            // Each entry is "id N%" when the progress label is shown, "id done" when the done
            // label is shown, and the bare id otherwise.
            cards.add(page.adapter.getItem(i).getId() + (progress.isShown() && progress instanceof ProgressImageView
                    ? " " + ((ProgressImageView) progress).getProgress() + "%" : card.findViewById(R.id.iv_done_label).isShown() ? " done" : ""));
        }
        return cards;
    }

    @Test
    public void themeBannerFromTheServerOpensExplorerOnItsTheme() throws Exception {
        PaintingTaskListActivity activity = open(PaintingTaskListActivity.createIntent(RuntimeEnvironment.getApplication()));
        TaskListContainerFragment library = library(activity);
        // Waits until the banners have loaded.
        assertTrue(runUntil(() -> library.bannerPagerAdapter.getListSize() > 0));
        int position = library.bannerPager.getCurrentItem();
        // Moves forward from the current banner to the first one of view type 2, the theme banner.
        while (library.bannerPagerAdapter.getItemViewType(position) != 2) {
            position++;
        }
        // Jumps without smooth scrolling, so the idle that follows leaves the target banner laid
        // out.
        library.bannerPager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();

        // The banner pager's first child is the RecyclerView that holds its pages, which gives the
        // view holder at that position.
        RecyclerView banners = (RecyclerView) library.bannerPager.getChildAt(0);
        banners.findViewHolderForAdapterPosition(position).itemView.performClick();

        Intent explorer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskListActivity.PAGE_EXPLORER, explorer.getIntExtra("key_move_to_page", -1));
        // Explorer is started on its page, opened on the sub-theme named by the banner's
        // referenceKey.
        assertEquals(library.bannerPagerAdapter.getItem(position).info.referenceKey, explorer.getStringExtra("key_move_to_sub_theme_key"));
    }
}
