package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.request.SharedContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.TimeUnit;

/** The puzzle screen's store button opens the hint store, whose bought pack comes back counted once, with its "+N" notice. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JigsawStoreButtonTest {
    @BeforeClass
    public static void startServer() throws Exception {
        SharedContentServer.start();
    }

    @Test
    public void storeButtonOpensTheHintStore() throws Exception {
        JigsawTaskActivity screen = JigsawScreens.openDailyBlackCat();

        screen.findViewById(R.id.iv_store).performClick();

        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(HintsStoreActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
        assertTrue(started.intent.getBooleanExtra("immediate_result", false));
        HintsStoreActivity store = Robolectric.buildActivity(HintsStoreActivity.class, started.intent).setup().get();
        assertTrue(store.isImmediateResult());
        assertNotNull(store.findViewById(R.id.get_1_hint));

        // A pack of 12 bought (paid here by the test alone: billing answers unpaid): the store adds it,
        // answers the puzzle screen and closes; the puzzle screen counts it once and shows "+12".
        screen.hintRewardViewModel.saveHintCount(2);
        store.mBillingViewModel.onPurchaseConsumed(new Purchase("{\"productId\":\"1.99usd_12hints\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", ""));
        assertTrue(store.isFinishing());
        assertEquals(Integer.valueOf(14), store.getHintRewardViewModel().hintCount.getValue());
        shadowOf(screen).receiveResult(started.intent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("14", screen.tvHintCount.getText().toString());
        assertEquals(View.VISIBLE, screen.rewardNotifyView.getVisibility());
        assertEquals("+12", screen.rewardNotifyView.countText.getText().toString());
        // After its flash the notice flies into the hint button and is put away.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, screen.rewardNotifyView.getVisibility());
    }
}
