/*
 * Checks the Explorer tab's module list and the screens it leads to. Two tests wait for the
 * explorer fragment's adapter to load a given row, scroll to it and click it, then build whatever
 * activity the main screen's started intent names. A third builds the module screen directly after
 * storing a finished puzzle, clearing the module cache before and after. The fourth feeds the
 * daily adapter two dated entries with no screen. Only the first three start the shared content
 * server.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.DailyDetailAdapter;
import com.ixvonix.lib.ModuleAdapter;
import com.ixvonix.lib.ModuleListFragment;
import com.ixvonix.lib.PaintingTaskAdapter2;
import com.ixvonix.lib.TaskListAdapter;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.SharedContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** EX2: the Explorer tab's "Spooky Event" module (pictures, type 3) opens its screen listing them, from the content server. */
@RunWith(RobolectricTestRunner.class)
public class ModuleDetailActivityTest {
    @Test
    public void explorerModuleOpensItsPictures() throws Exception {
        // Started before the activity is built, so the module list it loads comes from the test
        // server.
        SharedContentServer.start();
        PaintingTaskListActivity main = Robolectric.buildActivity(PaintingTaskListActivity.class,
                PaintingTaskListActivity.createModuleIntent(RuntimeEnvironment.getApplication(), "test")).setup().get();
        ModuleListFragment explorer = (ModuleListFragment) main.getPageFragment(PaintingTaskListActivity.PAGE_EXPLORER);
        // rows: the header, Halloween split into one row a picture, Animals, Spooky Event
        int row = 5;
        // The module list is one shorter than the adapter, because adapter row 0 is the header.
        // Adapter row 5 therefore shows module 4. The wait ends once the adapter has more than 5
        // rows and that module has items.
        assertTrue(PaintingTaskListActivityTest.runUntil(() -> explorer.moduleListAdapter.getItemCount() > row
                && !explorer.moduleListAdapter.getModules().get(row - 1).getItems().isEmpty()));
        assertEquals("Spooky Event", explorer.moduleListAdapter.getModules().get(row - 1).getTitle());
        // Scrolled and idled so the RecyclerView lays out a holder for row 5;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        explorer.rvModuleList.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        ((ModuleAdapter.ModuleViewHolder) explorer.rvModuleList.findViewHolderForAdapterPosition(row)).getMoreView().performClick();

        // Robolectric records started activities without launching them, so the recorded intent is
        // replayed into a new controller.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ModuleDetailActivity screen = Robolectric.buildActivity(ModuleDetailActivity.class, intent).setup().get();
        PaintingTaskAdapter2 adapter = screen.paintingTaskAdapter;
        // Not wrapped in assertTrue: if loading times out, the id list stays empty and the
        // equality check below fails instead.
        PaintingTaskListActivityTest.runUntil(() -> adapter.getItemCount() > 0);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ids.add(adapter.getItem(i).getId());
        }
        assertEquals(Arrays.asList("ghostnight", "batflight1"), ids);
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        assertEquals("Spooky Event", screen.tvTitle.getText().toString());
    }

    /** EX: the Explorer's event module (type 10) opens the event screen of its cell's theme. */
    @Test
    public void explorerEventModuleOpensTheEventScreen() throws Exception {
        SharedContentServer.start();
        PaintingTaskListActivity main = Robolectric.buildActivity(PaintingTaskListActivity.class,
                PaintingTaskListActivity.createModuleIntent(RuntimeEnvironment.getApplication(), "test")).setup().get();
        ModuleListFragment explorer = (ModuleListFragment) main.getPageFragment(PaintingTaskListActivity.PAGE_EXPLORER);
        // the "Events" module follows the Spooky Event's row
        int row = 6;
        assertTrue(PaintingTaskListActivityTest.runUntil(() -> explorer.moduleListAdapter.getItemCount() > row
                && !explorer.moduleListAdapter.getModules().get(row - 1).getItems().isEmpty()));
        // Confirms that row 6 holds the type 10 module before clicking. A shift in row order then
        // fails here, not at the intent check.
        assertEquals(10, explorer.moduleListAdapter.getModules().get(row - 1).getModuleType());
        explorer.rvModuleList.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        // The module row holds a nested RecyclerView of cells, and the click goes to the container
        // of its first cell.
        RecyclerView cells = ((ModuleAdapter.ModuleViewHolder) explorer.rvModuleList.findViewHolderForAdapterPosition(row)).getRecyclerView();
        ((TaskListAdapter.TaskViewHolder) cells.findViewHolderForAdapterPosition(0)).container.performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ModuleEventDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("theme_spooky", intent.getStringExtra("extra_module_theme_id"));
    }

    /** EX2: a picture finished as a puzzle shows its done label on the module's screen, as the Library's card shows it. */
    @Test
    public void puzzleFinishedShowsDoneInTheModule() throws Exception {
        SharedContentServer.start();
        // Stored before the screen is built, so the card for batflight1 is drawn from the saved
        // state.
        JigsawScreens.storePuzzle("batflight1", ExecuteStatus.Done, 36);
        AppContainer.moduleContentCaches.remove("module_spooky_event"); // the list an earlier test's app kept
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleDetailActivity.class)
                    .putExtra("extra_module_type", 3).putExtra("extra_module_id", "module_spooky_event");
            ModuleDetailActivity screen = Robolectric.buildActivity(ModuleDetailActivity.class, intent).setup().get();
            // the cards: ghostnight, batflight1
            java.util.function.Supplier<View> done = () -> {
                RecyclerView.ViewHolder card = screen.rvTaskList.findViewHolderForAdapterPosition(1);
                return card == null ? null : card.itemView.findViewById(com.free.jigsaw.puzzles.games.halloween.R.id.iv_done_label);
            };
            // Polls until the done label exists and is visible; the assertions below then confirm
            // it belongs to batflight1.
            PaintingTaskListActivityTest.runUntil(() -> done.get() != null && done.get().getVisibility() == View.VISIBLE);
            assertEquals("batflight1", screen.paintingTaskAdapter.getItem(1).getId());
            assertEquals(View.VISIBLE, done.get().getVisibility());
        } finally {
            // Runs on another thread and is awaited with get(). Together with the cache removal,
            // it keeps later tests from seeing batflight1 as done.
            java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> com.norsalix.art.database.JigsawDataBase
                    .Companion.getInstance().jigsawExecuteDao().deleteById("batflight1")).get();
            AppContainer.moduleContentCaches.remove("module_spooky_event");
        }
    }

    /** A daily module (type 4) whose list starts with a picture of a later month, not out yet: today's picture comes first. */
    @Test
    public void dailyModuleStartsWithTodayAfterAPictureOfALaterMonth() {
        Calendar day = Calendar.getInstance();
        PaintingTaskBrief today = new PaintingTaskBrief();
        today.setId("today");
        // Calendar.MONTH counts from 0, so adding 1 gives the month as people number it, padded to
        // two digits like the day.
        today.setDate(String.format(Locale.US, "%d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));
        // Adding a month rolls the year over in December, and a day past the end of the next month
        // is clamped to that month's last day. "later" is therefore always in a later month than
        // "today".
        day.add(Calendar.MONTH, 1);
        PaintingTaskBrief later = new PaintingTaskBrief();
        later.setId("later");
        later.setDate(String.format(Locale.US, "%d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));

        DailyDetailAdapter adapter = new DailyDetailAdapter(RuntimeEnvironment.getApplication(), 2);
        adapter.setItems(Arrays.asList(later, today));
        // Two items go in but one comes out: the picture that is not out yet is dropped, and
        // today's takes index 0.
        assertEquals(1, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0)); // the today cell
    }
}
