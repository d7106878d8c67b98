package com.ixvonix.lib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zza;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Future;

/**
 * Wraps the Play billing client. It connects, queries SKU details and purchases, verifies
 * signatures, then consumes or acknowledges purchases and reports each step to the listener.
 */
public final class BillingRepository implements BillingEventListener, ResultConsumer {
    public static volatile BillingRepository INSTANCE;
    public static final Companion Companion = new Companion(null);
    public final Context context;
    public final BillingListener listener;
    public ProviderFactory playStoreBillingClient;
    public final SkuProvider skuProvider;

    public interface BillingListener {
        void onNonConsumablesProcessed(List<? extends Purchase> purchases);

        void onPurchaseAlreadyAcknowledged(Purchase purchase);

        void onPurchaseConsumed(Purchase purchase);

        void onPurchaseFailed(BillingResult2 responseCode, Purchase purchase);

        void onPurchaseRecorded(String str, String str2);

        void onSkuDetailsResult(String skuType, BillingResult2 responseCode, List<RequestParams> skuDetailsList);

        void onSuccess(String str);
    }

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

    public BillingRepository(Context context, SkuProvider skuProvider, BillingListener listener, DefaultConstructorMarker defaultConstructorMarker) {
        this.context = context;
        this.skuProvider = skuProvider;
        this.listener = listener;
    }

    /**
     * Handles one batch of purchases. Only purchases in state 1 whose signature verifies go on.
     * They are split by the consumable SKU list; consumables are consumed, and non-consumables are
     * acknowledged or reported as already acknowledged.
     */
    public static final void processPurchases(BillingRepository billingRepo, Set purchasesResult) {
        try {
            Objects.requireNonNull(billingRepo);
            Log.d("BillingRepository", "processPurchases called");
            // A set, so the same purchase reported twice is handled once.
            HashSet<Purchase> validPurchases = new HashSet<>(purchasesResult.size());
            Log.d("BillingRepository", "processPurchases newBatch content " + purchasesResult);
            for (Object item : purchasesResult) {
                Purchase purchase = (Purchase) item;
                // Only state 1 is verified. State 2 is pending and only logged. Any other state is
                // dropped without a log.
                if (purchase.getPurchaseState() == 1) {
                    String base64PublicKey = billingRepo.skuProvider.getPublicKey();
                    String originalJson = purchase.originalJson;
                    Intrinsics.checkExpressionValueIsNotNull(originalJson, "purchase.originalJson");
                    String signature = purchase.signature;
                    Intrinsics.checkExpressionValueIsNotNull(signature, "purchase.signature");
                    Intrinsics.checkParameterIsNotNull(base64PublicKey, "base64PublicKey");
                    Intrinsics.checkParameterIsNotNull(originalJson, "signedData");
                    Intrinsics.checkParameterIsNotNull(signature, "signature");
                    boolean isValid = false;
                    // Empty data, key or signature marks the purchase invalid without trying to
                    // verify it.
                    if (TextUtils.isEmpty(originalJson) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
                        Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
                    } else {
                        PublicKey key;
                        try {
                            // The key is read as Base64 and parsed as an X.509 RSA public key. A
                            // malformed key throws and aborts the whole batch, not just this
                            // purchase.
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
                            signatureBytes = Base64.decode(signature, 0);
                            Intrinsics.checkExpressionValueIsNotNull(signatureBytes, "Base64.decode(signature, Base64.DEFAULT)");
                        } catch (IllegalArgumentException e) {
                            Log.w("IABUtil/Security", "Base64 decoding failed.");
                            // Bad Base64 in the signature only skips this purchase; the batch goes
                            // on.
                            signatureBytes = null;
                        }
                        if (signatureBytes != null) {
                            try {
                                // The signature is checked as SHA1withRSA over the bytes of the
                                // original JSON exactly as received, so that string must not be
                                // reformatted first.
                                Signature verifier = Signature.getInstance("SHA1withRSA");
                                verifier.initVerify(key);
                                byte[] signedBytes = originalJson.getBytes(TextCharsets.DEFAULT);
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
                    // Invalid purchases are dropped here with only a log line and no listener
                    // call.
                    if (isValid) {
                        validPurchases.add(purchase);
                    }
                } else if (purchase.getPurchaseState() == 2) {
                    Log.d("BillingRepository", Analytics2.startBuilder("Received a pending purchase of SKU: ").append(purchase.getSku()).toString());
                }
            }
            // The consumable list is re-read from the provider for each purchase; any SKU not in
            // it is treated as non-consumable.
            List<Purchase> consumables = new ArrayList<>();
            List<Purchase> nonConsumables = new ArrayList<>();
            for (Purchase purchase2 : validPurchases) {
                if (billingRepo.skuProvider.getConsumableSkus().contains(purchase2.getSku())) {
                    consumables.add(purchase2);
                } else {
                    nonConsumables.add(purchase2);
                }
            }
            Log.d("BillingRepository", "processPurchases consumables content " + consumables);
            Log.d("BillingRepository", "processPurchases non-consumables content " + nonConsumables);
            Log.d("BillingRepository", "handleConsumablePurchasesAsync called");
            for (Purchase consumable : consumables) {
                Log.d("BillingRepository", "handleConsumablePurchasesAsync foreach it is " + consumable);
                String purchaseToken = consumable.getPurchaseToken();
                // A missing token throws, which also stops the consumables after it and all
                // non-consumable handling.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                ConsumeParams consumeParams = new ConsumeParams();
                consumeParams.purchaseToken = purchaseToken;
                Intrinsics.checkExpressionValueIsNotNull(consumeParams, "ConsumeParams.newBuilder\u2026it.purchaseToken).build()");
                ProviderFactory playStoreBillingClient = billingRepo.playStoreBillingClient;
                if (playStoreBillingClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                    throw null;
                }
                ConsumeResultListener consumeListener = new ConsumeResultListener(consumable, billingRepo);
                BillingContext result = (BillingContext) playStoreBillingClient;
                // With the client disconnected, the failure goes straight to the listener and the
                // loop moves on to the next consumable.
                if (!result.isAvailable()) {
                    consumeListener.onConsumeResponse(BillingResponses.SERVICE_DISCONNECTED, consumeParams.purchaseToken);
                    continue;
                }
                // The consume runs in the background with a 30 s timeout. A null future means it
                // was not started, so the client's current response code is reported instead.
                if ((Future) result.executeAsync(new ConsumeTask(result, consumeParams, consumeListener), 30000L, new ConsumeTimeoutTask(consumeListener, consumeParams)) == null) {
                    consumeListener.onConsumeResponse(result.getResponseCode(), consumeParams.purchaseToken);
                }
            }
            // The listener gets the non-consumables before any acknowledgement is started, so it
            // cannot rely on them being acknowledged yet.
            billingRepo.listener.onNonConsumablesProcessed(nonConsumables);
            for (Purchase purchase3 : nonConsumables) {
                // A missing acknowledged field counts as acknowledged, so such purchases are never
                // sent for acknowledgement.
                if (!purchase3.jsonObject.optBoolean("acknowledged", true)) {
                    String purchaseToken = purchase3.getPurchaseToken();
                    if (purchaseToken != null) {
                        AcknowledgeParams params = new AcknowledgeParams();
                        params.purchaseToken = purchaseToken;
                        Intrinsics.checkExpressionValueIsNotNull(params, "AcknowledgePurchaseParam\u2026  .purchaseToken).build()");
                        ProviderFactory playStoreBillingClient = billingRepo.playStoreBillingClient;
                        if (playStoreBillingClient != null) {
                            BillingResultListener listener2 = new BillingResultListener(purchase3, billingRepo);
                            BillingContext result = (BillingContext) playStoreBillingClient;
                            // Each failure path reports a fixed result to the listener rather than
                            // throwing; only a null token throws.
                            if (!result.isAvailable()) {
                                listener2.onBillingResult(BillingResponses.SERVICE_DISCONNECTED);
                            } else if (TextUtils.isEmpty(params.purchaseToken)) {
                                zza.zzb("BillingClient", "Please provide a valid purchase token.");
                                listener2.onBillingResult(BillingResponses.INVALID_TOKEN);
                            } else if (!result.acknowledgeSupported) {
                                listener2.onBillingResult(BillingResponses.ACKNOWLEDGE_UNSUPPORTED);
                            } else if ((Future) result.executeAsync(new AcknowledgeTask(result, params, listener2), 30000L, new DeferredRunnable(listener2)) == null) {
                                // The acknowledge task was not started, so the client's response
                                // code is reported.
                                listener2.onBillingResult(result.getResponseCode());
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                            throw null;
                        }
                    } else {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                } else {
                    // Already acknowledged purchases are reported twice: first as already
                    // acknowledged, then as a success for their SKU.
                    Log.d("BillingRepository", "Already acknowledge: " + purchase3 + ".");
                    billingRepo.listener.onPurchaseAlreadyAcknowledged(purchase3);
                    BillingListener bill = billingRepo.listener;
                    String sku = purchase3.getSku();
                    Intrinsics.checkExpressionValueIsNotNull(sku, "purchase.sku");
                    bill.onSuccess(sku);
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions raised above, such as the IOException for a bad key, pass through
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Code -1 reconnects and 7 queries purchases again. Any other nonzero code is only logged.
     * Success with a null list does nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult2 billingResult, List<Purchase> purchases) {
        Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
        Log.d("BillingRepository", "onPurchasesUpdated billingResult responseCode " + billingResult.responseCode);
        Log.d("BillingRepository", "onPurchasesUpdated purchases  " + purchases);
        int i = billingResult.responseCode;
        if (i == -1) {
            connectToPlayBillingService();
        } else if (i != 0) {
            if (i != 7) {
                Log.i("BillingRepository", billingResult.debugMessage);
                return;
            }
            Log.d("BillingRepository", billingResult.debugMessage);
            queryPurchasesAsync();
        } else if (purchases != null) {
            // Processing runs in a new job on the main scheduler, so this callback returns before
            // verification happens.
            Set purchaseSet = ArraysKt.toSet(purchases);
            JobInstance job = BuildersKt.createJob(null, 1, null);
            Scheduler dispatcher = Schedulers.mainScheduler;
            BuildersKt.launch(BuildersKt.createScope(CoroutineContext.Element.ElementImpls.plus2((JobHandle) job, dispatcher)), null, null, new ProcessPurchasesContinuation(this, purchaseSet, null), 3, null);
        }
    }

    /**
     * Only a success result starts the SKU detail queries for both types and the purchase query;
     * every other code is only logged.
     */
    @Override
    public void onBillingSetupFinished(BillingResult2 billingResult) {
        Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
        if (billingResult.responseCode != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("c", billingResult.responseCode);
            bundle.putString("m", billingResult.debugMessage);
            Intrinsics.checkParameterIsNotNull("iab_gp_setup_err", "name");
        }
        int i = billingResult.responseCode;
        if (i != 0) {
            if (i != 3) {
                Log.d("BillingRepository", billingResult.debugMessage);
                return;
            }
            Log.d("BillingRepository", billingResult.debugMessage);
        } else {
            Log.d("BillingRepository", "onBillingSetupFinished successfully");
            querySkuDetailsAsync("inapp", this.skuProvider.getInAppSkus());
            querySkuDetailsAsync("subs", this.skuProvider.getSubsSkus());
            queryPurchasesAsync();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d("BillingRepository", "onBillingServiceDisconnected");
    }

    /**
     * Returns false only when the client is already available. Every other path returns true, even
     * when binding fails; the real outcome reaches onBillingSetupFinished.
     */
    public final boolean connectToPlayBillingService() {
        Log.d("BillingRepository", "connectToPlayBillingService");
        ProviderFactory playStoreBillingClient = this.playStoreBillingClient;
        if (playStoreBillingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        }
        if (!playStoreBillingClient.isAvailable()) {
            ProviderFactory it = this.playStoreBillingClient;
            if (it == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                throw null;
            }
            BillingContext client = (BillingContext) it;
            if (client.isAvailable()) {
                zza.zza("BillingClient", "Service connection is valid. No need to re-initialize.");
                onBillingSetupFinished(BillingResponses.OK);
            } else {
                // State 1 means a connection is already in progress, and state 3 means the client
                // is closed and cannot be reused.
                int state = client.connectionState;
                if (state == 1) {
                    zza.zzb("BillingClient", "Client is already in the process of connecting to billing service.");
                    onBillingSetupFinished(BillingResponses.ALREADY_CONNECTING);
                } else if (state == 3) {
                    zza.zzb("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    onBillingSetupFinished(BillingResponses.SERVICE_DISCONNECTED);
                } else {
                    // The state is set to connecting before binding, so a second call made
                    // meanwhile takes the already-connecting path.
                    client.connectionState = 1;
                    BroadcastManager broadcastManager = client.broadcastManager;
                    PurchasesReceiver receiver = broadcastManager.receiver;
                    Context receiverContext = broadcastManager.context;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // The flag keeps the purchases-updated receiver from being registered twice
                    // across reconnects.
                    if (!receiver.registered) {
                        receiverContext.registerReceiver(receiver.manager.receiver, filter);
                        receiver.registered = true;
                    }
                    zza.zza("BillingClient", "Starting in-app billing setup.");
                    client.serviceConnection = new BillingServiceConnection(client, this);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> services = client.context.getPackageManager().queryIntentServices(intent, 0);
                    // Only the first matching service is tried. It must belong to the Play Store
                    // package and have a class name.
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String name = serviceInfo.name;
                            if ("com.android.vending".equals(packageName) && name != null) {
                                ComponentName component = new ComponentName(packageName, name);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(component);
                                bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                                // Flag 1 is Context.BIND_AUTO_CREATE. On success, setup completes
                                // later through the service connection.
                                if (client.context.bindService(bindIntent, client.serviceConnection, 1)) {
                                    zza.zza("BillingClient", "Service was bonded successfully.");
                                    return true;
                                }
                                zza.zzb("BillingClient", "Connection to Billing service is blocked.");
                            } else {
                                zza.zzb("BillingClient", "The device doesn't have valid Play Store.");
                            }
                        }
                    }
                    // After any failure the state goes back to idle, so a later call can try
                    // again.
                    client.connectionState = 0;
                    zza.zza("BillingClient", "Billing service unavailable on device.");
                    onBillingSetupFinished(BillingResponses.BILLING_UNAVAILABLE);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Collects in-app purchases, and subscriptions where supported, into one set on the main
     * scheduler, then passes them to processPurchases.
     */
    public final CoroutineJob queryPurchasesAsync() {
        JobInstance job = BuildersKt.createJob(null, 1, null);
        Scheduler dispatcher = Schedulers.mainScheduler;
        @DebugMetadata(c = "com.monti.lib.iab.billingrepo.BillingRepository$queryPurchasesAsync$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
        final class QueryPurchasesTask extends SuspendBlock implements TwoArgFunction {
            public ScopeHandle scope;

            // Builds a fresh task for the receiver and runs its body at once, returning Unit.
            @Override
            public final Object invoke(Object receiver, Object completionArg) {
                Continuation completion = (Continuation) completionArg;
                Intrinsics.checkParameterIsNotNull(completion, "completion");
                QueryPurchasesTask task = new QueryPurchasesTask(completion);
                task.scope = (ScopeHandle) receiver;
                UnitValue unit = UnitValue.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                BuildersKt.throwOnFailure(result);
                Log.d("BillingRepository", "queryPurchasesAsync called");
                HashSet<Purchase> purchasesResult = new HashSet<>();
                ProviderFactory client = BillingRepository.this.playStoreBillingClient;
                Integer subsCount = null;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                    throw null;
                }
                // In-app purchases are always queried; a null list adds nothing and logs a null
                // count.
                Purchase.PurchasesResult inAppResult = client.queryPurchases("inapp");
                Intrinsics.checkExpressionValueIsNotNull(inAppResult, "playStoreBillingClient.q\u2026lingClient.SkuType.INAPP)");
                StringBuilder inAppLog = new StringBuilder().append("queryPurchasesAsync INAPP results: ");
                List<Purchase> inAppList = inAppResult.purchasesList;
                Integer inAppCount;
                if (inAppList != null) {
                    int size = inAppList.size();
                    inAppCount = new Integer(size);
                } else {
                    inAppCount = null;
                }
                Log.d("BillingRepository", inAppLog.append(inAppCount).toString());
                List<Purchase> inAppPurchases = inAppResult.purchasesList;
                if (inAppPurchases != null) {
                    purchasesResult.addAll(inAppPurchases);
                }
                BillingRepository repository = BillingRepository.this;
                ProviderFactory client2 = repository.playStoreBillingClient;
                if (client2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                    throw null;
                }
                BillingContext billingContext = (BillingContext) client2;
                BillingResult2 featureResult;
                // Subscription support depends on the client being connected as well as on the
                // supported flag.
                if (!billingContext.isAvailable()) {
                    featureResult = BillingResponses.SERVICE_DISCONNECTED;
                } else if (billingContext.subscriptionsSupported) {
                    featureResult = BillingResponses.OK;
                } else {
                    featureResult = BillingResponses.SUBSCRIPTIONS_UNSUPPORTED;
                }
                Intrinsics.checkExpressionValueIsNotNull(featureResult, "playStoreBillingClient.i\u2026eatureType.SUBSCRIPTIONS)");
                boolean subscriptionsSupported = false;
                int responseCode = featureResult.responseCode;
                if (responseCode != -1) {
                    if (responseCode != 0) {
                        Log.w("BillingRepository", Analytics2.startBuilder("isSubscriptionSupported() error: ").append(featureResult.debugMessage).toString());
                    } else {
                        subscriptionsSupported = true;
                    }
                } else {
                    // A disconnected client starts a reconnect, and subscriptions are skipped for
                    // this pass.
                    repository.connectToPlayBillingService();
                }
                if (subscriptionsSupported) {
                    ProviderFactory client3 = BillingRepository.this.playStoreBillingClient;
                    if (client3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                        throw null;
                    }
                    Purchase.PurchasesResult subsResult = client3.queryPurchases("subs");
                    Intrinsics.checkExpressionValueIsNotNull(subsResult, "playStoreBillingClient.q\u2026llingClient.SkuType.SUBS)");
                    List<Purchase> subsPurchases = subsResult.purchasesList;
                    if (subsPurchases != null) {
                        purchasesResult.addAll(subsPurchases);
                    }
                    StringBuilder subsLog = Analytics2.startBuilder("queryPurchasesAsync SUBS results: ");
                    List<Purchase> subsList = subsResult.purchasesList;
                    if (subsList != null) {
                        int size = subsList.size();
                        subsCount = new Integer(size);
                    }
                    Log.d("BillingRepository", subsLog.append(subsCount).toString());
                }
                // Runs even when both lists were empty or null, so the listener always receives
                // the non-consumables call.
                BillingRepository.processPurchases(BillingRepository.this, purchasesResult);
                return UnitValue.INSTANCE;
            }

            public QueryPurchasesTask(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Continuation<UnitValue> create(Object receiver, Continuation<?> completion) {
                Intrinsics.checkParameterIsNotNull(completion, "completion");
                QueryPurchasesTask task = new QueryPurchasesTask(completion);
                task.scope = (ScopeHandle) receiver;
                return (Continuation<UnitValue>) (Continuation) task;
            }
        }
        return BuildersKt.launch(BuildersKt.createScope(CoroutineContext.Element.ElementImpls.plus2((JobHandle) job, dispatcher)), null, null, new QueryPurchasesTask(null), 3, null);
    }

    /**
     * Requests SKU details for one type. Each outcome, including failure with a null list, goes to
     * the listener under the requested type.
     */
    public final void querySkuDetailsAsync(String skuType, List<String> skuList) {
        // Copied so that later changes to the caller's list do not affect this request.
        ArrayList<String> skuList2 = new ArrayList<>(skuList);
        Log.d("BillingRepository", "querySkuDetailsAsync for " + skuType);
        ProviderFactory playStoreBillingClient = this.playStoreBillingClient;
        if (playStoreBillingClient != null) {
            ResultListener skuDetailsResponseListener = new ResultListener() {
                @Override
                public final void onResult(BillingResult2 billingResult, List<RequestParams> skuDetailsList) {
                    Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
                    BillingRepository.this.listener.onSkuDetailsResult(skuType, billingResult, skuDetailsList);
                }
            };
            BillingContext result = (BillingContext) playStoreBillingClient;
            if (!result.isAvailable()) {
                skuDetailsResponseListener.onResult(BillingResponses.SERVICE_DISCONNECTED, null);
            } else if (TextUtils.isEmpty(skuType)) {
                zza.zzb("BillingClient", "Please fix the input params. SKU type can't be empty.");
                skuDetailsResponseListener.onResult(BillingResponses.INVALID_SKU_TYPE, null);
            } else {
                // Any empty SKU ID throws before a request is sent, so none of the list is
                // queried.
                ArrayList params = new ArrayList();
                for (String skuId : skuList2) {
                    if (TextUtils.isEmpty(skuId)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    StringHolder stringHolder = new StringHolder(skuId);
                    params.add(stringHolder);
                }
                // Same 30 s timeout rule as consumes. A null future reports the client's response
                // code with no details.
                if ((Future) result.executeAsync(new SkuDetailsTask(result, skuType, params, skuDetailsResponseListener), 30000L, new SkuTimeoutTask(skuDetailsResponseListener)) == null) {
                    skuDetailsResponseListener.onResult(result.getResponseCode(), null);
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
