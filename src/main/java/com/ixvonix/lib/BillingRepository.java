/*
 * Connects to Play billing and runs each purchase through verification and completion.
 * startDataSourceConnections builds the client, with this object as both the purchases listener
 * and the connection listener, and starts connecting. A successful setup queries SKU details for
 * the in-app and subscription lists and then the current purchases. Purchases arrive either from
 * that query or through onPurchasesUpdated, and both go to processPurchases. That method keeps
 * purchased items whose signature verifies against the provider's public key, consumes those whose
 * first SKU is consumable, and acknowledges the rest. Outcomes reach BillingListener, and
 * connection status reaches connectionState; the client must be built before any other method
 * runs.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class BillingRepository implements PurchasesUpdatedListener, BillingClientStateListener {
    public static volatile BillingRepository INSTANCE;
    public static final Companion Companion = new Companion(null);
    public final Context context;
    public final BillingListener listener;
    /**
     * This is assigned only by startDataSourceConnections. Every method that reads it throws an
     * uninitialized-property exception while it is still null.
     */
    public BillingClient playStoreBillingClient;
    /** Whether Play's billing service is connected: set up successfully and not lost since (unset until the setup answers). */
    public final MutableLiveData<Boolean> connectionState = new MutableLiveData<>();
    /**
     * The provider supplies the SKU lists used for detail queries, the consumable list that
     * decides between consume and acknowledge, and the base64 key used to check signatures.
     */
    public final SkuProvider skuProvider;

    public interface BillingListener {
        void onNonConsumablesProcessed(List<? extends Purchase> purchases);

        void onPurchaseAlreadyAcknowledged(Purchase purchase);

        void onPurchaseConsumed(Purchase purchase);

        void onPurchaseFailed(BillingResult responseCode, Purchase purchase);

        void onPurchaseRecorded(String str, String str2);

        void onSkuDetailsResult(String skuType, BillingResult responseCode, List<SkuDetails> skuDetailsList);

        void onSuccess(String str);
    }

    /**
     * The consumable list is matched against a purchase's first SKU only. The in-app and
     * subscription lists are sent as-is to SKU detail queries.
     */
    public interface SkuProvider {
        List<String> getConsumableSkus();

        List<String> getInAppSkus();

        String getPublicKey();

        List<String> getSubsSkus();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * The constructor does not create the billing client, so startDataSourceConnections must run
     * before any query or purchase handling.
     */
    public BillingRepository(Context context, SkuProvider skuProvider, BillingListener listener, DefaultConstructorMarker defaultConstructorMarker) {
        this.context = context;
        this.skuProvider = skuProvider;
        this.listener = listener;
    }

    /**
     * This works in four stages. It verifies each purchased item, splits the verified ones into
     * consumables and non-consumables, starts an asynchronous consume for each consumable, and
     * then reports and acknowledges the non-consumables.
     */
    public static final void processPurchases(BillingRepository billingRepo, Set purchasesResult) {
        try {
            Objects.requireNonNull(billingRepo);
            Log.d("BillingRepository", "processPurchases called");
            HashSet<Purchase> validPurchases = new HashSet<>(purchasesResult.size());
            Log.d("BillingRepository", "processPurchases newBatch content " + purchasesResult);
            for (Object item : purchasesResult) {
                Purchase purchase = (Purchase) item;
                // In the Play Billing Library, state 1 is PURCHASED and state 2 is PENDING.
                // Pending purchases are only logged, and any other state is silently dropped.
                if (purchase.getPurchaseState() == 1) {
                    String base64PublicKey = billingRepo.skuProvider.getPublicKey();
                    String originalJson = purchase.getOriginalJson();
                    Intrinsics.checkExpressionValueIsNotNull(originalJson, "purchase.originalJson");
                    String signature = purchase.getSignature();
                    Intrinsics.checkExpressionValueIsNotNull(signature, "purchase.signature");
                    Intrinsics.checkParameterIsNotNull(base64PublicKey, "base64PublicKey");
                    Intrinsics.checkParameterIsNotNull(originalJson, "signedData");
                    Intrinsics.checkParameterIsNotNull(signature, "signature");
                    boolean isValid = false;
                    // Any empty field leaves isValid false, so the purchase is dropped and the
                    // batch continues.
                    if (TextUtils.isEmpty(originalJson) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
                        Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
                    } else {
                        PublicKey key;
                        try {
                            // The key is decoded as an X.509 RSA public key. A key with an invalid
                            // spec throws IOException, which ends the whole batch rather than
                            // rejecting only this purchase.
                            byte[] decodedKey = Base64.decode(base64PublicKey, 0);
                            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
                            Intrinsics.checkExpressionValueIsNotNull(key, "keyFactory.generatePubli\u2026codedKeySpec(decodedKey))");
                        } catch (NoSuchAlgorithmException e) {
                            throw new RuntimeException(e);
                        } catch (InvalidKeySpecException e) {
                            String message = "Invalid key specification: " + e;
                            Log.w("IABUtil/Security", message);
                            throw new IOException(message);
                        }
                        byte[] signatureBytes;
                        try {
                            // A signature that is not valid base64 becomes null. That rejects this
                            // purchase only, and the loop carries on.
                            signatureBytes = Base64.decode(signature, 0);
                            Intrinsics.checkExpressionValueIsNotNull(signatureBytes, "Base64.decode(signature, Base64.DEFAULT)");
                        } catch (IllegalArgumentException e) {
                            Log.w("IABUtil/Security", "Base64 decoding failed.");
                            signatureBytes = null;
                        }
                        if (signatureBytes != null) {
                            try {
                                // The signature is checked with SHA1withRSA over the UTF-8 bytes
                                // of the purchase's original JSON. An invalid key or signature
                                // error is logged and counts as a failed check.
                                Signature verifier = Signature.getInstance("SHA1withRSA");
                                verifier.initVerify(key);
                                byte[] signedBytes = originalJson.getBytes(StandardCharsets.UTF_8);
                                Intrinsics.checkExpressionValueIsNotNull(signedBytes, "(this as java.lang.String).getBytes(charset)");
                                verifier.update(signedBytes);
                                if (verifier.verify(signatureBytes)) {
                                    isValid = true;
                                } else {
                                    Log.w("IABUtil/Security", "Signature verification failed...");
                                }
                            } catch (NoSuchAlgorithmException e) {
                                throw new RuntimeException(e);
                            } catch (InvalidKeyException e) {
                                Log.w("IABUtil/Security", "Invalid key specification.");
                            } catch (SignatureException e) {
                                Log.w("IABUtil/Security", "Signature exception.");
                            }
                        }
                    }
                    // Only purchases that verified are kept. The set also collapses duplicate
                    // Purchase objects.
                    if (isValid) {
                        validPurchases.add(purchase);
                    }
                } else if (purchase.getPurchaseState() == 2) {
                    Log.d("BillingRepository", new StringBuilder("Received a pending purchase of SKU: ").append(purchase.getSkus().get(0)).toString());
                }
            }
            List<Purchase> consumables = new ArrayList<>();
            List<Purchase> nonConsumables = new ArrayList<>();
            // Only the first SKU decides the class. For example, a purchase with SKUs [a, b] and a
            // consumable list holding only b is treated as a non-consumable.
            for (Purchase purchase2 : validPurchases) {
                if (billingRepo.skuProvider.getConsumableSkus().contains(purchase2.getSkus().get(0))) {
                    consumables.add(purchase2);
                } else {
                    nonConsumables.add(purchase2);
                }
            }
            Log.d("BillingRepository", "processPurchases consumables content " + consumables);
            Log.d("BillingRepository", "processPurchases non-consumables content " + nonConsumables);
            Log.d("BillingRepository", "handleConsumablePurchasesAsync called");
            // A consumable with a null token throws here, which aborts the rest of the batch,
            // including every non-consumable.
            for (Purchase consumable : consumables) {
                Log.d("BillingRepository", "handleConsumablePurchasesAsync foreach it is " + consumable);
                String purchaseToken = consumable.getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                Intrinsics.checkExpressionValueIsNotNull(consumeParams, "ConsumeParams.newBuilder\u2026it.purchaseToken).build()");
                BillingClient playStoreBillingClient = billingRepo.playStoreBillingClient;
                if (playStoreBillingClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                    throw null;
                }
                BillingConsumeListener consumeListener = new BillingConsumeListener(consumable, billingRepo);
                // With the client disconnected, the client reports the failure to the listener and
                // the loop moves on to the next consumable.
                playStoreBillingClient.consumeAsync(consumeParams, consumeListener);
            }
            // The listener receives the full non-consumable list before any acknowledgement
            // starts, and already-acknowledged purchases are included.
            billingRepo.listener.onNonConsumablesProcessed(nonConsumables);
            for (Purchase purchase3 : nonConsumables) {
                // Unacknowledged purchases get an acknowledge request. Already-acknowledged ones
                // trigger onPurchaseAlreadyAcknowledged and then onSuccess with the first SKU.
                if (!purchase3.isAcknowledged()) {
                    String purchaseToken = purchase3.getPurchaseToken();
                    if (purchaseToken != null) {
                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                        Intrinsics.checkExpressionValueIsNotNull(params, "AcknowledgePurchaseParam\u2026  .purchaseToken).build()");
                        BillingClient playStoreBillingClient = billingRepo.playStoreBillingClient;
                        if (playStoreBillingClient != null) {
                            BillingResultListener listener2 = new BillingResultListener(purchase3, billingRepo);
                            // Each failure path (disconnected, empty token, unsupported) reports a
                            // result to the listener rather than throwing; only a null token throws.
                            playStoreBillingClient.acknowledgePurchase(params, listener2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                            throw null;
                        }
                    } else {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                } else {
                    Log.d("BillingRepository", "Already acknowledge: " + purchase3 + ".");
                    billingRepo.listener.onPurchaseAlreadyAcknowledged(purchase3);
                    BillingListener bill = billingRepo.listener;
                    String sku = purchase3.getSkus().get(0);
                    Intrinsics.checkExpressionValueIsNotNull(sku, "purchase.sku");
                    bill.onSuccess(sku);
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including the checked IOException from key parsing, leaves this
            // method as-is without a declared throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The response codes follow BillingResponseCode. SERVICE_DISCONNECTED (-1) triggers a
     * reconnect, OK (0) processes the purchases, and ITEM_ALREADY_OWNED (7) re-queries all
     * purchases. Any other code is only logged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
        Log.d("BillingRepository", "onPurchasesUpdated billingResult responseCode " + billingResult.getResponseCode());
        Log.d("BillingRepository", "onPurchasesUpdated purchases  " + purchases);
        int i = billingResult.getResponseCode();
        if (i == -1) {
            connectToPlayBillingService();
        } else if (i != 0) {
            if (i != 7) {
                Log.i("BillingRepository", billingResult.getDebugMessage());
                return;
            }
            Log.d("BillingRepository", billingResult.getDebugMessage());
            queryPurchasesAsync();
        } else if (purchases != null) {
            // The list is copied into a set and handed to a coroutine on the main dispatcher under
            // a fresh Job. An OK result with a null list does nothing.
            Set purchaseSet = CollectionsKt.toSet(purchases);
            Job job = JobKt.Job(null);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessPurchasesContinuation(this, purchaseSet, null));
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
        if (billingResult.getResponseCode() != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("c", billingResult.getResponseCode());
            bundle.putString("m", billingResult.getDebugMessage());
            Intrinsics.checkParameterIsNotNull("iab_gp_setup_err", "name");
        }
        int i = billingResult.getResponseCode();
        // connectionState is true only when the response is OK. Every failure, including
        // BILLING_UNAVAILABLE (3), sets it false and only logs the message.
        connectionState.setValue(i == 0);
        if (i != 0) {
            if (i != 3) {
                Log.d("BillingRepository", billingResult.getDebugMessage());
                return;
            }
            Log.d("BillingRepository", billingResult.getDebugMessage());
        } else {
            Log.d("BillingRepository", "onBillingSetupFinished successfully");
            // After a successful setup, in-app details are requested first, then subscription
            // details, then the purchase query. Each answers independently.
            querySkuDetailsAsync("inapp", this.skuProvider.getInAppSkus());
            querySkuDetailsAsync("subs", this.skuProvider.getSubsSkus());
            queryPurchasesAsync();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d("BillingRepository", "onBillingServiceDisconnected");
        // No reconnect starts here. A later call that sees SERVICE_DISCONNECTED or a -1 feature
        // result reconnects.
        connectionState.setValue(false);
    }

    /**
     * This returns true when a connection attempt was started and false when the client was
     * already ready. It throws if the client has not been built.
     */
    public final boolean connectToPlayBillingService() {
        Log.d("BillingRepository", "connectToPlayBillingService");
        BillingClient playStoreBillingClient = this.playStoreBillingClient;
        if (playStoreBillingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        }
        if (!playStoreBillingClient.isReady()) {
            // The client answers a connection in progress, a closed client or a device without
            // the Play Store through onBillingSetupFinished, like a success.
            playStoreBillingClient.startConnection(this);
            return true;
        }
        return false;
    }

    /**
     * Builds the Play billing client for this repository, with pending purchases enabled and this
     * repository as its purchases listener, and connects it.
     */
    public final void startDataSourceConnections() {
        Log.d("BillingRepository", "startDataSourceConnections");
        this.playStoreBillingClient = BillingClient.newBuilder(this.context.getApplicationContext()).enablePendingPurchases().setListener(this).build();
        connectToPlayBillingService();
    }

    /**
     * This launches a coroutine on the main dispatcher under a fresh Job. The coroutine gathers
     * in-app purchases, plus subscriptions when supported, into one set and passes that set to
     * processPurchases.
     */
    public final Job queryPurchasesAsync() {
        Job job = JobKt.Job(null);
        @DebugMetadata(c = "com.monti.lib.iab.billingrepo.BillingRepository$queryPurchasesAsync$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
        final class QueryPurchasesTask extends SuspendLambda implements Function2<Object, Object, Object> {
            // The scope is bound by create or invoke before the body runs. The body itself does
            // not read it.
            public CoroutineScope scope;

            @Override
            public final Object invoke(Object receiver, Object completionArg) {
                Continuation completion = (Continuation) completionArg;
                Intrinsics.checkParameterIsNotNull(completion, "completion");
                QueryPurchasesTask task = new QueryPurchasesTask(completion);
                task.scope = (CoroutineScope) receiver;
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                Log.d("BillingRepository", "queryPurchasesAsync called");
                // The set merges in-app and subscription results and drops duplicate Purchase
                // objects.
                HashSet<Purchase> purchasesResult = new HashSet<>();
                BillingClient client = BillingRepository.this.playStoreBillingClient;
                Integer subsCount = null;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                    throw null;
                }
                Purchase.PurchasesResult inAppResult = client.queryPurchases("inapp");
                Intrinsics.checkExpressionValueIsNotNull(inAppResult, "playStoreBillingClient.q\u2026lingClient.SkuType.INAPP)");
                StringBuilder inAppLog = new StringBuilder().append("queryPurchasesAsync INAPP results: ");
                List<Purchase> inAppList = inAppResult.getPurchasesList();
                Integer inAppCount;
                // A null purchase list is logged as a null count rather than zero.
                if (inAppList != null) {
                    int size = inAppList.size();
                    inAppCount = new Integer(size);
                } else {
                    inAppCount = null;
                }
                Log.d("BillingRepository", inAppLog.append(inAppCount).toString());
                List<Purchase> inAppPurchases = inAppResult.getPurchasesList();
                if (inAppPurchases != null) {
                    purchasesResult.addAll(inAppPurchases);
                }
                BillingRepository repository = BillingRepository.this;
                BillingClient client2 = repository.playStoreBillingClient;
                if (client2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                    throw null;
                }
                // Subscription support depends on the client being connected (-1 otherwise) as
                // well as on the supported flag.
                BillingResult featureResult = client2.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
                Intrinsics.checkExpressionValueIsNotNull(featureResult, "playStoreBillingClient.i\u2026eatureType.SUBSCRIPTIONS)");
                boolean subscriptionsSupported = false;
                int responseCode = featureResult.getResponseCode();
                // A disconnected client (-1) triggers a reconnect, and subscriptions are skipped
                // for this pass. Any other non-OK code is logged and also skips them.
                if (responseCode != -1) {
                    if (responseCode != 0) {
                        Log.w("BillingRepository", new StringBuilder("isSubscriptionSupported() error: ").append(featureResult.getDebugMessage()).toString());
                    } else {
                        subscriptionsSupported = true;
                    }
                } else {
                    repository.connectToPlayBillingService();
                }
                if (subscriptionsSupported) {
                    BillingClient client3 = BillingRepository.this.playStoreBillingClient;
                    if (client3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                        throw null;
                    }
                    Purchase.PurchasesResult subsResult = client3.queryPurchases("subs");
                    Intrinsics.checkExpressionValueIsNotNull(subsResult, "playStoreBillingClient.q\u2026llingClient.SkuType.SUBS)");
                    List<Purchase> subsPurchases = subsResult.getPurchasesList();
                    if (subsPurchases != null) {
                        purchasesResult.addAll(subsPurchases);
                    }
                    StringBuilder subsLog = new StringBuilder("queryPurchasesAsync SUBS results: ");
                    List<Purchase> subsList = subsResult.getPurchasesList();
                    if (subsList != null) {
                        int size = subsList.size();
                        subsCount = new Integer(size);
                    }
                    // When subscriptions are unsupported this branch is skipped, so the count is
                    // never logged as null.
                    Log.d("BillingRepository", subsLog.append(subsCount).toString());
                }
                // This runs even when the set is empty. In that case the listener still receives
                // an empty non-consumable list.
                BillingRepository.processPurchases(BillingRepository.this, purchasesResult);
                return Unit.INSTANCE;
            }

            public QueryPurchasesTask(Continuation continuation) {
                // Arity 2 matches the scope and continuation arguments this lambda takes.
                super(2, continuation);
            }

            @Override
            public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
                Intrinsics.checkParameterIsNotNull(completion, "completion");
                QueryPurchasesTask task = new QueryPurchasesTask(completion);
                task.scope = (CoroutineScope) receiver;
                return (Continuation<Unit>) (Continuation) task;
            }
        }
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueryPurchasesTask(null));
    }

    /**
     * The result, including failures, goes to the listener tagged with the skuType given here. The
     * listener receives the client's answer unchanged.
     */
    public final void querySkuDetailsAsync(String skuType, List<String> skuList) {
        // The caller's list is copied, so changes made to it after this call do not affect the
        // request.
        ArrayList<String> skuList2 = new ArrayList<>(skuList);
        Log.d("BillingRepository", "querySkuDetailsAsync for " + skuType);
        BillingClient playStoreBillingClient = this.playStoreBillingClient;
        if (playStoreBillingClient != null) {
            SkuDetailsResponseListener skuDetailsResponseListener = new SkuDetailsResponseListener() {
                @Override
                public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
                    BillingRepository.this.listener.onSkuDetailsResult(skuType, billingResult, skuDetailsList);
                }
            };
            // A disconnected client or an empty SKU type is answered by the client through the
            // listener with no details. Any empty SKU ID throws before a request is sent, so none
            // of the list is queried.
            for (String skuId : skuList2) {
                if (TextUtils.isEmpty(skuId)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
            }
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList2).setType(skuType).build();
            playStoreBillingClient.querySkuDetailsAsync(params, skuDetailsResponseListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased, so the
        // original throwable is thrown unchanged. The return type exists only so callers can write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
