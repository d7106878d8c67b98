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
import com.ixvonix.lib.JigsawBackground;
import androidx.recyclerview.widget.RecyclerView;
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
 * The puzzle screen's choose-background button: it slides the background panel in; a tapped
 * swatch is saved ("prefJigsawBackground") and becomes the board's background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JigsawBackgroundTest {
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
    public void aPickedBackgroundIsSavedAndShownBehindTheBoard() throws Exception {
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 262144, 200000, 200000);
        MutableLiveData<Resource<PaintingTaskBriefList>> list = AppContainer.Statics.getPaintingTaskListLiveData("daily_20261203");
        await("the day's list loads", () -> list.getValue() != null && list.getValue().status == LoadState.SUCCESS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JigsawTaskActivity.class)
                .putExtra("extra_id", "blackcat01").putExtra("from", "daily");
        JigsawTaskActivity screen = Robolectric.buildActivity(JigsawTaskActivity.class, intent).setup().get();
        await("the picture opens", () -> screen.jigsawTask != null || screen.isFinishing());
        assertNotNull("the screen closed: " + ShadowToast.getTextOfLatestToast(), screen.jigsawTask);
        assertEquals(JigsawBackground.DEFAULT.getDrawableRes(), shadowOf(screen.taskView.getBackground()).getCreatedFromResId());

        screen.findViewById(R.id.iv_choose_background).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(screen.layoutChooseBackground.isShowing);
        assertEquals(View.VISIBLE, screen.layoutChooseBackground.getVisibility());

        // The second swatch is BG_2 (the list starts with the default, BG_6).
        RecyclerView.ViewHolder second = screen.layoutChooseBackground.backgroundList.findViewHolderForAdapterPosition(1);
        assertNotNull("the swatches are laid out", second);
        second.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JigsawBackground.BG_2, JigsawBackground.Companion.loadSaved(screen));
        assertEquals(R.drawable.jigsaw_bg_2, shadowOf(screen.taskView.getBackground()).getCreatedFromResId());

        screen.findViewById(R.id.iv_choose_background).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(screen.layoutChooseBackground.isShowing);
        assertEquals(View.GONE, screen.layoutChooseBackground.getVisibility());
    }
}
