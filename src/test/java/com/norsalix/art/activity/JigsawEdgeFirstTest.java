package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.LoadState;
import com.ixvonix.lib.Resource;
import com.norsalix.art.view.JigsawElementView;
import android.view.View;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.request.SharedContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The puzzle screen's edge-first button: switching the mode on spends an edge-first hint and leaves
 * only border pieces in the tray; switching it off is free and brings every piece back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JigsawEdgeFirstTest {
    @BeforeClass
    public static void startServer() throws Exception {
        SharedContentServer.start();
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(what, done.getAsBoolean());
    }

    @Test
    public void edgeFirstShowsOnlyBorderPiecesForOneHint() throws Exception {
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 262144, 200000, 200000);
        MutableLiveData<Resource<PaintingTaskBriefList>> list = AppContainer.Statics.getPaintingTaskListLiveData("daily_20261203");
        await("the day's list loads", () -> list.getValue() != null && list.getValue().status == LoadState.SUCCESS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JigsawTaskActivity.class)
                .putExtra("extra_id", "blackcat01").putExtra("from", "daily");
        JigsawTaskActivity screen = Robolectric.buildActivity(JigsawTaskActivity.class, intent).setup().get();
        await("the picture opens", () -> screen.jigsawTask != null || screen.isFinishing());
        assertNotNull("the screen closed: " + ShadowToast.getTextOfLatestToast(), screen.jigsawTask);
        screen.edgeFirstViewModel.setHintCount(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", screen.tvEdgeFirstCount.getText().toString());

        screen.ivEdgeFirst.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isEdgeFirstMode);
        assertTrue(screen.ivEdgeFirst.isActivated());
        assertEquals("1", screen.tvEdgeFirstCount.getText().toString());
        int inner = 0;
        for (JigsawElementView view : screen.elementViews) {
            assertEquals(view.element.isBorder() ? View.VISIBLE : View.GONE, view.getVisibility());
            inner += view.element.isBorder() ? 0 : 1;
        }
        assertTrue("the puzzle has inner pieces", inner > 0);

        screen.ivEdgeFirst.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isEdgeFirstMode);
        assertEquals("1", screen.tvEdgeFirstCount.getText().toString());
        for (JigsawElementView view : screen.elementViews) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
    }
}
