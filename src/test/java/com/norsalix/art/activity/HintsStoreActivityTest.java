package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AppContextProvider;
import com.ixvonix.lib.HintRewardBaseActivity;
import com.ixvonix.lib.PurchaseInfo;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * BL1-BL3, BL6: a tap on a plan, a pack or Subscribe in the three stores reaches Play Billing, which
 * answers unpaid here (no Play Store: the client is not connected, so no purchase flow starts); an
 * owned entitlement is refused before billing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HintsStoreActivityTest {
    @Before
    public void setUp() {
        AppContextProvider.application = RuntimeEnvironment.getApplication();
        ShadowLog.clear();
    }

    private static <T extends HintRewardBaseActivity> T open(Class<T> store) {
        T screen = Robolectric.buildActivity(store).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The SKUs whose purchase Play Billing answered (the billing view model logs each answer). */
    private static List<String> billingAnswers() {
        List<String> skus = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingViewModel")) {
            if (item.msg.startsWith("purchase of ") && item.msg.contains(": no details (-1)")) {
                skus.add(item.msg.substring("purchase of ".length(), item.msg.indexOf(':')));
            }
        }
        return skus;
    }

    private static Purchase owned(String sku) throws JSONException {
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":0,\"purchaseToken\":\"t-" + sku
                + "\",\"acknowledged\":true}", "");
    }

    @Test
    public void hintStoreTapsReachBillingWhichAnswersUnpaid() {
        HintsStoreActivity screen = open(HintsStoreActivity.class);
        PurchaseInfo weekly = (PurchaseInfo) screen.findViewById(R.id.subscribe_weekly).getTag();
        assertEquals("4.99usd_week", weekly.skuId);
        assertEquals("subs", weekly.type);

        screen.findViewById(R.id.subscribe_weekly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.purchaseInProgress);
        screen.findViewById(R.id.get_12_hints).performClick();
        assertEquals(Collections.singletonList("4.99usd_week"), billingAnswers());

        // Back from the (absent) purchase sheet, the next tap goes to billing too.
        screen.onPause();
        screen.onResume();
        screen.findViewById(R.id.get_12_hints).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(java.util.Arrays.asList("4.99usd_week", "1.99usd_12hints"), billingAnswers());
        assertTrue(screen.mBillingViewModel.purchasesLiveData.getValue().isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void halloweenStoreSubscribeAndPacksReachBilling() throws JSONException {
        HalloweenPromotionStoreActivity screen = open(HalloweenPromotionStoreActivity.class);
        // Prices cannot load here: the packs still show the names and amounts their layout gives.
        assertEquals("Hints x 50", ((TextView) screen.findViewById(R.id.hint_plan50).findViewById(R.id.tv_title)).getText().toString());

        screen.findViewById(R.id.layout_plan_week).performClick();
        screen.findViewById(R.id.cl_subscribe_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("4.99usd_week"), billingAnswers());

        // Unlimited hints owned (set by this test alone): the pack is refused before billing.
        screen.onPause();
        screen.onResume();
        screen.mBillingViewModel.onNonConsumablesProcessed(Collections.singletonList(owned("3.99usd_unlimitedhints")));
        screen.findViewById(R.id.hint_plan_unlimited).performClick();
        assertEquals(screen.getString(R.string.toast_message_already_unlimited_hints), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.hint_plan50).performClick();
        assertEquals(java.util.Arrays.asList("4.99usd_week", "5.99usd_50hints"), billingAnswers());
    }

    @Test
    public void christmasStoreSubscribeReachesBillingUnlessSubscribed() throws JSONException {
        ChristmasPromotionStoreActivity screen = open(ChristmasPromotionStoreActivity.class);

        screen.findViewById(R.id.layout_plan_month).performClick();
        screen.findViewById(R.id.cl_subscribe_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("12.99usd_month"), billingAnswers());

        // A subscription owned (set by this test alone): Subscribe is refused before billing.
        screen.onPause();
        screen.onResume();
        screen.mBillingViewModel.onNonConsumablesProcessed(Collections.singletonList(owned("4.99usd_week")));
        screen.findViewById(R.id.layout_plan_year).performClick();
        screen.findViewById(R.id.cl_subscribe_button).performClick();
        assertEquals(screen.getString(R.string.toast_message_already_subscribe), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("12.99usd_month"), billingAnswers());
    }
}
