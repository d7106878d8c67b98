/*
 * Checks BillingViewModel under Robolectric, where the billing client never connects, so paid
 * state can only come from purchases handed in by hand. Each test builds a fresh view model on the
 * test application and idles the main looper, so work the view model queued there has run before
 * anything is asserted. The checks cover the unpaid answers with no client, a purchase launch that
 * records nothing, a purchase update whose signature check fails being dropped, and verified
 * purchases setting the subscription or unlimited-hints flag by product id.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingViewModelTest {

    /**
     * Builds a Purchase from JSON carrying the given product id, with purchaseState 0 and
     * acknowledged true; the token is derived from the id (for "4.99usd_week" it is
     * "token-4.99usd_week"), and the second argument is the signature the repository checks.
     */
    private static Purchase purchase(String sku) throws JSONException {
        String json = "{\"orderId\":\"GPA.0001\",\"packageName\":\"com.free.jigsaw.puzzles.games.halloween\",\"productId\":\""
                + sku + "\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-" + sku + "\",\"acknowledged\":true}";
        return new Purchase(json, "bm90IGEgc2lnbmF0dXJl");
    }

    @Test
    public void purchaseCheckAnswersUnpaidWithoutPlayBilling() {
        BillingViewModel billing = new BillingViewModel(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        // The client is not ready here, so the answers below come from the view model's own state
        // and not from a store query.
        assertFalse(billing.billingRepository.playStoreBillingClient.isReady());
        assertFalse(billing.isSubscribed());
        assertFalse(billing.hasUnlimitedHints());
    }

    @Test
    public void purchaseWithoutPlayBillingBuysNothing() {
        BillingViewModel billing = new BillingViewModel(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // With no ready client, this launch yields no purchase; the idle after it lets any posted
        // update land before the LiveData values are read.
        billing.purchase(activity, "89.99usd_year", "subs");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(billing.purchasesLiveData.getValue().isEmpty());
        assertFalse(billing.subscriptionState.getValue());
    }

    @Test
    public void purchaseWhoseSignatureDoesNotVerifyStaysUnpaid() throws JSONException {
        BillingViewModel billing = new BillingViewModel(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // Calls the repository's purchase listener directly with an OK result, as the billing
        // client would; the empty list asserted next shows the purchase was not passed on to the
        // view model.
        billing.billingRepository.onPurchasesUpdated(ok, Collections.singletonList(purchase("4.99usd_week")));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(billing.purchasesLiveData.getValue().isEmpty());
        assertFalse(billing.isSubscribed());
    }

    @Test
    public void verifiedPurchasesAnswerByTheirProduct() throws JSONException {
        BillingViewModel billing = new BillingViewModel(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        // Set paid by the test alone: the repository hands on purchases it verified.
        billing.onNonConsumablesProcessed(Collections.singletonList(purchase("9.99usd_unlimitedhints")));
        assertTrue(billing.hasUnlimitedHints());
        assertFalse(billing.isSubscribed());

        // A second call with only the monthly product turns unlimited hints back off, so each call
        // sets both flags from the list it is given instead of adding to earlier ones.
        billing.onNonConsumablesProcessed(Collections.singletonList(purchase("12.99usd_month")));
        assertTrue(billing.isSubscribed());
        assertFalse(billing.hasUnlimitedHints());
        assertTrue(billing.subscriptionState.getValue());
        assertFalse(billing.unlimitedHintsState.getValue());
    }
}
