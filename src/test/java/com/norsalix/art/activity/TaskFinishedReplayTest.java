package com.norsalix.art.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.LoadState;
import com.ixvonix.lib.Resource;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.request.AppOnContentServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * FS1: the finished screen, opened with the extras a finished jigsaw sends, replays the picture
 * piece by piece in its preview (the preview player paints one more piece at each step).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskFinishedReplayTest {
    @Rule
    public final AppOnContentServer app = new AppOnContentServer();

    /**
     * The device as a user's: a 1 GB storage volume (the picture downloads only with room) and
     * 4 GB of memory (the replay is skipped on low-memory devices); Robolectric reports neither.
     */
    @Before
    public void deviceWithStorageAndMemory() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 262144, 200000, 200000);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.MILLISECONDS);
        }
        assertTrue(what, done.getAsBoolean());
    }

    @Test
    public void replayAdvancesThroughThePieces() throws Exception {
        // the day's list names the picture's content on the server
        MutableLiveData<Resource<PaintingTaskBriefList>> day = AppContainer.Statics.getPaintingTaskListLiveData("daily_20261203");
        await("the day's list loads", () -> day.getValue() != null && day.getValue().status == LoadState.SUCCESS);
        Intent intent = TaskFinishedActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "blackcat01", "daily", 0, false);
        TaskFinishedActivity screen = Robolectric.buildActivity(TaskFinishedActivity.class, intent).setup().get();

        await("the replay starts", () -> screen.getPreviewPlayer() != null && screen.getPreviewFrameIndex() > 0);
        int steps = screen.getPreviewSectionList().size();
        assertTrue(steps > 1);
        int first = screen.getPreviewFrameIndex();
        await("the replay advances", () -> screen.getPreviewFrameIndex() > first);
        await("the replay reaches the last piece", () -> screen.getPreviewFrameIndex() == steps && !screen.isPreviewPlaying());

        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = ((BitmapDrawable) screen.ivPreviewAnimation.getDrawable()).getBitmap();
        assertNotNull(shown);
        // the replay over, the finished picture shows still again (decoded anew if the collector took the weakly held one)
        Bitmap finished = screen.getFinishedBitmapReference().get();
        assertTrue(shown == finished || shown.sameAs(finished));
    }
}
