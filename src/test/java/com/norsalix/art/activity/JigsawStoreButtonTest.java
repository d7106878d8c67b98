package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.free.jigsaw.puzzles.games.halloween.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The puzzle screen's store button opens the hint store, whose rewarded pack comes back as hints. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JigsawStoreButtonTest {
    @Test
    public void storeButtonOpensTheHintStore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JigsawTaskActivity.class)
                .putExtra("extra_id", "blackcat01").putExtra("from", "daily");
        JigsawTaskActivity screen = Robolectric.buildActivity(JigsawTaskActivity.class, intent).setup().get();

        screen.findViewById(R.id.iv_store).performClick();

        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(HintsStoreActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
        assertTrue(started.intent.getBooleanExtra("immediate_result", false));
        HintsStoreActivity store = Robolectric.buildActivity(HintsStoreActivity.class, started.intent).setup().get();
        assertTrue(store.isImmediateResult());
        assertNotNull(store.findViewById(R.id.get_1_hint));

        // The store's answer (a rewarded pack) grants its hints on the puzzle screen.
        int hints = screen.hintRewardViewModel.hintCount.getValue() == null ? 0 : screen.hintRewardViewModel.hintCount.getValue();
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("make_reward", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(hints + 5), screen.hintRewardViewModel.hintCount.getValue());
    }
}
