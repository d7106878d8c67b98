package com.norsalix.art.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.LoadState;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.ixvonix.lib.Resource;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The puzzle screen tests' shared steps: wait on the main looper, open a day's picture from the content server. */
final class JigsawScreens {
    private JigsawScreens() {
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Lists the day daily_20261203 and opens its picture blackcat01 on the puzzle screen, as a Daily card does. */
    static JigsawTaskActivity openDailyBlackCat() throws InterruptedException {
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 262144, 200000, 200000);
        MutableLiveData<Resource<PaintingTaskBriefList>> list = AppContainer.Statics.getPaintingTaskListLiveData("daily_20261203");
        await("the day's list loads", () -> list.getValue() != null && list.getValue().status == LoadState.SUCCESS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JigsawTaskActivity.class)
                .putExtra("extra_id", "blackcat01").putExtra("from", "daily");
        JigsawTaskActivity screen = Robolectric.buildActivity(JigsawTaskActivity.class, intent).setup().get();
        await("the picture opens", () -> screen.jigsawTask != null || screen.isFinishing());
        assertNotNull("the screen closed: " + ShadowToast.getTextOfLatestToast(), screen.jigsawTask);
        return screen;
    }
}
