package com.ixvonix.lib;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screens' view of Play billing. It starts a BillingRepository for the store's products and keeps the
 * purchases the repository verified; a screen asks it whether the user is subscribed or owns unlimited hints.
 * Until a verified purchase arrives, and for any purchase whose signature does not verify, the answer is no.
 */
public final class BillingViewModel extends AndroidViewModel implements BillingRepository.BillingListener {
    private static final String TAG = "BillingViewModel";

    public final BillingRepository billingRepository;
    /** The verified purchases the user keeps (subscriptions and non-consumed products). */
    public final MutableLiveData<List<Purchase>> purchasesLiveData = new MutableLiveData<>(Collections.<Purchase>emptyList());
    /** isSubscribed() as it stands after each verified purchase list. */
    public final MutableLiveData<Boolean> subscriptionState = new MutableLiveData<>(false);
    /** hasUnlimitedHints() as it stands after each verified purchase list. */
    public final MutableLiveData<Boolean> unlimitedHintsState = new MutableLiveData<>(false);
    /** Each bought consumable once it is consumed: what it grants is now the user's. */
    public final MutableLiveData<Purchase> purchaseState = new MutableLiveData<>();
    /** The store's SKU details Play answered, by SKU id (prices for the store screens). */
    public final MutableLiveData<Map<String, SkuDetails>> skuDetailsState = new MutableLiveData<>();

    public BillingViewModel(Application application) {
        super(application);
        this.billingRepository = new BillingRepository(application, new BillingRepository.SkuProvider() {
            @Override
            public List<String> getConsumableSkus() {
                return SkuLists.getConsumableSkus();
            }

            @Override
            public List<String> getInAppSkus() {
                return SkuLists.getInAppSkus();
            }

            /**
             * The app's Play licence key is not in its sources: with none, every purchase fails the
             * signature check and stays unpaid.
             */
            @Override
            public String getPublicKey() {
                return "";
            }

            @Override
            public List<String> getSubsSkus() {
                return SkuLists.getSubsSkus();
            }
        }, this, null);
        this.billingRepository.startDataSourceConnections();
    }

    public boolean isSubscribed() {
        return ownsAnyOf(SkuLists.getSubsSkus());
    }

    public boolean hasUnlimitedHints() {
        return ownsAnyOf(SkuLists.getUnlimitedHintsSkus());
    }

    /**
     * Starts Play's purchase flow for one SKU of the given type ("subs" or "inapp"); Play reports
     * the outcome to the repository, which verifies it before purchasesLiveData changes. Without a
     * connected billing service the client answers the details query with an error: no flow
     * starts and nothing is bought.
     */
    public void purchase(final Activity activity, final String sku, String type) {
        final BillingClient client = billingRepository.playStoreBillingClient;
        if (client == null) {
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(sku)).setType(type).build();
        client.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details == null || details.isEmpty()) {
                    Log.w(TAG, "purchase of " + sku + ": no details (" + result.getResponseCode() + ")");
                    return;
                }
                client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
            }
        });
    }

    private boolean ownsAnyOf(List<String> skus) {
        List<Purchase> purchases = purchasesLiveData.getValue();
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                for (String sku : purchase.getSkus()) {
                    if (skus.contains(sku)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onNonConsumablesProcessed(List<? extends Purchase> purchases) {
        purchasesLiveData.setValue(Collections.unmodifiableList(new ArrayList<Purchase>(purchases)));
        subscriptionState.setValue(isSubscribed());
        unlimitedHintsState.setValue(hasUnlimitedHints());
    }

    @Override
    public void onPurchaseAlreadyAcknowledged(Purchase purchase) {
        Log.d(TAG, "already acknowledged: " + purchase.getSkus());
    }

    @Override
    public void onPurchaseConsumed(Purchase purchase) {
        Log.d(TAG, "consumed: " + purchase.getSkus());
        purchaseState.setValue(purchase);
    }

    @Override
    public void onPurchaseFailed(BillingResult responseCode, Purchase purchase) {
        Log.d(TAG, "acknowledge of " + purchase.getSkus() + ": " + responseCode.getResponseCode() + " " + responseCode.getDebugMessage());
    }

    @Override
    public void onPurchaseRecorded(String sku, String debugMessage) {
        Log.w(TAG, "consume of " + sku + " failed: " + debugMessage);
    }

    @Override
    public void onSkuDetailsResult(String skuType, BillingResult responseCode, List<SkuDetails> skuDetailsList) {
        Log.d(TAG, skuType + " details: " + responseCode.getResponseCode() + " " + skuDetailsList);
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            Map<String, SkuDetails> details = skuDetailsState.getValue() != null
                    ? new HashMap<>(skuDetailsState.getValue()) : new HashMap<String, SkuDetails>();
            for (SkuDetails skuDetails : skuDetailsList) {
                details.put(skuDetails.getSku(), skuDetails);
            }
            skuDetailsState.setValue(details);
        }
    }

    @Override
    public void onSuccess(String sku) {
        Log.d(TAG, "owned: " + sku);
    }

    @Override
    protected void onCleared() {
        BillingClient client = billingRepository.playStoreBillingClient;
        if (client != null) {
            client.endConnection();
        }
    }
}
