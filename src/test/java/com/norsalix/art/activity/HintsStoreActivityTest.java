package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AppContextProvider;
import com.ixvonix.lib.PurchaseInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** BL1: the hint store binds its items to their SKUs; with billing unpaid a buy starts no purchase and the store stays open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HintsStoreActivityTest {
    @Before
    public void setUp() {
        AppContextProvider.application = RuntimeEnvironment.getApplication();
    }

    @Test
    public void buyingWithBillingUnpaidStartsNoPurchase() {
        HintsStoreActivity screen = Robolectric.buildActivity(HintsStoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        PurchaseInfo weekly = (PurchaseInfo) screen.findViewById(R.id.subscribe_weekly).getTag();
        assertEquals("4.99usd_week", weekly.skuId);
        assertEquals("subs", weekly.type);
        PurchaseInfo hints12 = (PurchaseInfo) screen.findViewById(R.id.get_12_hints).getTag();
        assertEquals("inapp", hints12.type);

        screen.findViewById(R.id.subscribe_weekly).performClick();
        screen.findViewById(R.id.get_12_hints).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.purchaseInProgress);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
