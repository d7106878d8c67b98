package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.AppDatabaseHolder;
import com.ixvonix.lib.EventDetailAdapter;
import com.norsalix.art.database.JigsawDataBase;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.database.entity.JigsawExecuteState;
import com.norsalix.art.request.AppOnContentServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.concurrent.TimeUnit;

/**
 * The Spooky Event's detail screen (DM7), its groups "Night" and "Creatures" from the content server,
 * and the finish screen of a finished group (DM9).
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleEventDetailActivityTest {
    @Rule
    public final AppOnContentServer app = new AppOnContentServer();

    @Before
    public void noLoadedEvent() {
        // Frames come only as the clock moves: the rows' gift shine loops for good.
        ShadowChoreographer.setPaused(true);
        AppContainer.moduleEventCaches.clear();
        JigsawDataBase.INSTANCE = null; // this test's own saved boards
    }

    /** The last screen open() opened, to take it through its life cycle. */
    private static ActivityController<ModuleEventDetailActivity> controller;

    private static ModuleEventDetailActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleEventDetailActivity.class)
                .putExtra("extra_module_id", "module_spooky_event")
                .putExtra("extra_module_title", "Spooky Event")
                .putExtra("extra_module_theme_id", "theme_spooky");
        controller = Robolectric.buildActivity(ModuleEventDetailActivity.class, intent).setup();
        ModuleEventDetailActivity screen = controller.get();
        assertTrue(PaintingTaskListActivityTest.runUntil(() -> screen.eventGroupListAdapter.groups.size() == 2));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return screen;
    }

    @Test
    public void eventScreenListsItsPicturesAndATapOpensOne() throws Exception {
        ModuleEventDetailActivity screen = open();
        assertEquals(View.GONE, screen.collectView.getVisibility());
        // the number of users, from the server
        assertTrue(PaintingTaskListActivityTest.runUntil(() -> screen.tvUserNum.getText().toString().matches("\\d+")));
        EventDetailAdapter.PartViewHolder row = (EventDetailAdapter.PartViewHolder) screen.rvTaskList.findViewHolderForAdapterPosition(1);
        assertEquals("Creatures", row.getTitleView().getText().toString());
        assertEquals(screen.getString(R.string.module_event_detail_part, 2), row.getPartLabel().getText().toString());
        assertEquals(View.VISIBLE, row.getTasksContainer().getVisibility());

        row.getTaskLayouts().get(0).performClick();
        Intent opened = PictureOpeningTest.playChosen(screen);
        assertEquals("blackcat01", opened.getStringExtra("extra_id"));
    }

    @Test
    public void finishedGroupIsClaimedOnce() throws Exception {
        // Both pictures of the "Night" group done (stored off the main thread, as the app does): one
        // painted, one played to the end on the puzzle screen (its board saved, lists left at their defaults).
        Thread painted = new Thread(() -> {
            AppDatabaseHolder.get().executeStateDao().insert(new ExecuteState("ghostnight", "", "Done", 1L, 0, 0));
            JigsawDataBase.Companion.getInstance().jigsawExecuteDao().saveState(
                    new JigsawExecuteState("moonjigsaw", "Done", 1L, 6, 6, "TEMPLATE6x6", "", null, null, null, 1, 0, 0, 0, 0, 896));
        });
        painted.start();
        painted.join();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putInt("prefDiamondCount", 5).commit();
        ModuleEventDetailActivity screen = open();
        Intent finish = shadowOf(screen).getNextStartedActivity();
        assertEquals(ModuleEventFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals("Night", finish.getStringExtra("extra_group_name"));
        assertEquals(View.VISIBLE, screen.rvTaskList.getChildAt(0).findViewById(R.id.iv_gift).getVisibility());
        controller.pause().stop();

        ModuleEventFinishActivity claim = Robolectric.buildActivity(ModuleEventFinishActivity.class, finish).setup().get();
        claim.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(PaintingTaskListActivityTest.runUntil(() -> claim.claimed));
        assertEquals(35, claim.diamondViewModel.getDiamondCount());
        claim.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(claim.isFinishing());

        // Back on the event screen, "Night" shows claimed (no gift), and on a later visit (the event read again), no finish screen.
        controller.restart().resume();
        assertTrue(PaintingTaskListActivityTest.runUntil(() -> screen.rvTaskList.getChildAt(0) != null
                && screen.rvTaskList.getChildAt(0).findViewById(R.id.iv_gift).getVisibility() == View.GONE));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(shadowOf(open()).getNextStartedActivity());
        AppContainer.moduleEventCaches.clear();
        assertNull(shadowOf(open()).getNextStartedActivity());
        assertEquals(35, claim.diamondViewModel.getDiamondCount());
    }
}
