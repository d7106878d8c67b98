/*
 * Base activity for hint store screens. onCreate builds the hint and billing ViewModels, attaches
 * billing LiveData observers and then hands off to the subclass's initLayout. Hints are earned
 * through one of two rewarded-ad backends, AdPlacementManager or AdUtils. When the ad is not
 * ready, a 7-second timer checks it every 700 ms while isResumed is true and shows it once it is
 * ready. A reward adds 5 hints, and closing the ad can return the result to the caller.
 * handleSkuPurchased launches purchases but refuses to re-buy an active subscription or unlimited
 * hints.
 */
package com.ixvonix.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.Merchandise;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public abstract class HintRewardBaseActivity extends BaseActivity {

    public static final String TAG = HintRewardBaseActivity.class.getSimpleName();
    /**
     * Set true in onResume and false in onPause. Both timers show an ad only while this is true,
     * and they stop at their next callback once it is false.
     */
    public boolean isResumed;

    /**
     * Set after a purchase is launched and cleared on every onResume, including the return from
     * the billing flow.
     */
    public boolean purchaseInProgress;
    public BillingViewModel mBillingViewModel;
    public HintRewardViewModel hintRewardViewModel;
    /**
     * SkuDetails keyed by sku id. It is created in onCreate and cleared and set to null in finish
     * and onDestroy, so it can be null after either.
     */
    public HashMap<String, SkuDetails> cache;
    /**
     * showHintStore and showHintAd both start true, and shouldShowHint combines them.
     */
    public boolean showHintStore = true;
    public boolean showHintAd = true;
    /**
     * Set by onRewarded and consumed in onRewardedVideoAdClosed, so an ad closed without a reward
     * returns no result.
     */
    public boolean rewardGranted;

    /**
     * Throws Kotlin's UninitializedPropertyAccessException if called before onCreate has assigned
     * the ViewModel.
     */
    public final HintRewardViewModel getHintRewardViewModel() {
        HintRewardViewModel rewardHintViewModel = hintRewardViewModel;
        if(rewardHintViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
            throw null;
        }
        return rewardHintViewModel;
    }

    // Polls the AdMob rewarded ad until it is loaded and shows it, or gives up after 7 seconds.
    public final CountDownTimer adTimer = new CountDownTimer(7000, 700) {

        // Hides the loading UI, which does nothing unless a subclass overrides hideHintLoading,
        // and cancels the timer so no further ticks arrive.
        public final void stopAndHide() {
            hideHintLoading();
            cancel();
        }

        @Override
        public void onFinish() {
            // Last check at the 7000 ms mark. When paused, the timer stops silently without a
            // toast or an error event.
            if (isResumed) {
                // If the ad is loaded, it is shown and recorded. Otherwise the user gets a failure
                // toast and an "Ad is not ready" error event.
                if (AdUtils.Holder.INSTANCE.isRewardedAdLoaded(HintRewardBaseActivity.this)) {
                    AdManager.INSTANCE.showRewardAd(HintRewardBaseActivity.this, "hint", true);
                    AdCardRecord.recordAdShown("ad_hint");
                    EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_HintStore_show", null, 2);
                } else {
                    ToastHelper.INSTANCE.makeText(HintRewardBaseActivity.this, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                    StringUtils2.logEventWithParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
                }
                // Both branches of onFinish end here, so the loading UI is always hidden once
                // polling is over.
                stopAndHide();
            } else {
                stopAndHide();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Runs every 700 ms. While nothing is loaded it waits for the next tick, and onFinish
            // makes the final attempt.
            if (isResumed) {
                if (AdUtils.Holder.INSTANCE.isRewardedAdLoaded(HintRewardBaseActivity.this)) {
                    AdManager.INSTANCE.showRewardAd(HintRewardBaseActivity.this, "hint", true);
                    AdCardRecord.recordAdShown("ad_hint");
                    EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_HintStore_show", null, 2);
                    // Cancelling right after showing keeps onFinish from showing the same ad a
                    // second time.
                    stopAndHide();
                }
            } else {
                // Leaving the screen cancels polling, so the ad is not shown later when the user
                // comes back.
                stopAndHide();
            }
        }
    };

    // Polls the second rewarded ad manager until its ad is ready and shows it, or gives up after 7 seconds.
    public final CountDownTimer storeTimer = new CountDownTimer(7000, 700) {

        @Override
        public void onFinish() {
            // Same final check as adTimer, but against AdPlacementManager's "hint" placement, and
            // it records no shown-ad entry.
            if (isResumed) {
                AdPlacementManager adManager = AdPlacementManager.INSTANCE;
                if (adManager.isReady("hint")) {
                    adManager.show("hint", true, null);
                    EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_HintStore_show", null, 2);
                } else {
                    ToastHelper.INSTANCE.makeText(HintRewardBaseActivity.this, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                    StringUtils2.logEventWithParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
                }
                stopAndHide();
            } else {
                stopAndHide();
            }
        }

        public final void stopAndHide() {
            hideHintLoading();
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows the ad as soon as the placement reports ready, then cancels so
            // onFinish does not show it again.
            if (isResumed) {
                AdPlacementManager adManager = AdPlacementManager.INSTANCE;
                if (adManager.isReady("hint")) {
                    adManager.show("hint", true, null);
                    EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_HintStore_show", null, 2);
                    stopAndHide();
                }
            } else {
                // Paused, so polling stops at once.
                stopAndHide();
            }
        }
    };

    /**
     * Called last in onCreate, after both ViewModels exist and all billing observers are attached.
     */
    public abstract void initLayout();

    /**
     * Used as the prefix of the "_onCreate" and "_onClick" analytics event names.
     */
    public abstract String getScreenTag();

    /**
     * May return null, in which case the onCreate event carries no "from" parameter.
     */
    public abstract String getSourceName();

    /**
     * Called with 5 after a rewarded ad pays out, right after the same amount is added to the
     * HintRewardViewModel.
     */
    public abstract void grantHints(int hints);

    /**
     * True when a rewarded "hint" ad is ready on the backend isMaxAdPos selects. True means
     * AdPlacementManager; false means the AdUtils ad.
     */
    public final boolean isHintUnlocked() {
        return AdManager.INSTANCE.isMaxAdPos("hint")
                ? AdPlacementManager.INSTANCE.isReady("hint")
                : AdUtils.Holder.INSTANCE.isRewardedAdLoaded(this);
    }

    /**
     * Opens the link with an ACTION_VIEW intent.
     */
    public final void openUrl(String link) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(link));
            startActivity(browserIntent);
        } catch (ActivityNotFoundException error) {
            ToastHelper.INSTANCE.makeText(this, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration configuration = getResources().getConfiguration();
        // Masks out the size bits of screenLayout, so both LARGE and XLARGE screens count as
        // tablets.
        boolean isLargeTablet = (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // Smaller screens are locked to portrait, except on API 26 and 27 (O and O_MR1), where the
        // orientation is left unchanged.
        if (!isLargeTablet && Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // For example, tag "HintStore" with source "game" logs "HintStore_onCreate" with
        // from=game.
        String sourceName = getSourceName();
        Bundle bundle = null;
        if (sourceName != null) {
            bundle = StringUtils2.bundleOf("from", sourceName);
        }
        EventTracker.COMPANION.logEvent(Intrinsics.stringPlus(getScreenTag(), "_onCreate"), bundle);

        // ViewModelProvider scopes the instance to this activity, so the same HintRewardViewModel
        // is returned after a configuration change.
        HintRewardViewModel hintRewardViewModel = new ViewModelProvider(
                this,
                new HintRewardViewModelFactory(
                        getApplication()
                ))
                .get(HintRewardViewModel.class);
        Intrinsics.checkNotNullExpressionValue(hintRewardViewModel, "of(this, HintRewardViewModelFactory(application)).get(HintRewardViewModel::class.java)");
        Intrinsics.checkNotNullParameter(hintRewardViewModel, "<set-?>");
        this.hintRewardViewModel = hintRewardViewModel;
        // A new empty cache is made on every onCreate, replacing any map left from before.
        cache = new HashMap<>();
        BillingViewModel billingViewModel =  new ViewModelProvider(this).get(BillingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(billingViewModel, "ViewModelProvider(this)[BillingViewModel::class.java]");
        this.mBillingViewModel = billingViewModel;
        // Each observer receives this activity so it can react to billing changes on the main
        // thread while the activity is at least started.
        billingViewModel.unlimitedHintsState.observe(this, new UnlimitedHintsObserver(this));

        // The field was assigned a non-null value just above, so each re-read passes its check.
        // The throw paths are reached only if it were null.
        billingViewModel = this.mBillingViewModel;
        if(billingViewModel != null) {
            billingViewModel.subscriptionState.observe(this, new SubscriptionObserver(this));
            billingViewModel = this.mBillingViewModel;
            if(billingViewModel != null) {
                billingViewModel.purchaseState.observe(this, new PurchaseObserver(this));
                billingViewModel = this.mBillingViewModel;
                if(billingViewModel != null) {
                    billingViewModel.skuDetailsState.observe(this, new SkuDetailsObserver(this));
                    billingViewModel = this.mBillingViewModel;
                    if(billingViewModel != null) {
                        // Watches the billing repository's connection state through the ViewModel
                        // that owns it.
                        billingViewModel.billingRepository.connectionState.observe(this, new ConnectionStateObserver(this));
                        // The singleton repository is fetched with the application context, but
                        // Huawei billing is set up with this activity.
                        IabRepository instance = IabRepository.Companion.getInstance(getApplicationContext());
                        instance.initHuaweiBilling(this);
                        // The subclass layout runs last so that it can rely on both ViewModels and
                        // the cache being ready.
                        initLayout();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
        throw null;
    }

    /**
     * Hook called after an ad load starts and polling begins, for example to show a loading
     * indicator. It does nothing by default.
     */
    public void onHintAdRequested() {

    }

    public abstract ResultCallback createResultCallback();

    @Override
    public void onDestroy() {
        // Cancelling both timers stops them from calling back into a destroyed activity.
        // hideHintLoading then clears any loading UI.
        super.onDestroy();
        if (cache != null) {
            cache.clear();
        }
        cache = null;
        adTimer.cancel();
        storeTimer.cancel();
        hideHintLoading();
    }

    /**
     * Hook called by both timers' stopAndHide, by ad close and by onDestroy. It does nothing by
     * default.
     */
    public void hideHintLoading() {

    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // ORs the fullscreen and stable-layout flags into the current visibility on every resume,
        // keeping any flags already set.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        purchaseInProgress = false;
    }

    @Override
    public void finish() {
        // Clears the cache as soon as the activity finishes. onDestroy later handles the
        // already-null cache.
        super.finish();
        if (cache != null) {
            cache.clear();
        }
        cache = null;
    }


    public final boolean shouldShowHint() {
        // False only when both the ad option and the store option are turned off.
        return showHintAd || showHintStore;
    }

    public interface ResultCallback {
        void onResult(HashMap<String, SkuDetails> cache);
    }

    /**
     * Shows the hint ad through AdPlacementManager. Users who already have unlimited hints get
     * only a toast.
     */
    public final void showRewardedHintAd(final HintItem hintItem) {
        // Needs onCreate to have run, because mBillingViewModel is null before then.
        if (mBillingViewModel.hasUnlimitedHints()) {
            ToastHelper.INSTANCE.makeText(this, R.string.toast_message_already_unlimited_hints, Toast.LENGTH_SHORT).show();
            return;
        }
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
                // Set before the hints are added, so onRewardedVideoAdClosed, which runs later,
                // knows a reward was earned.
                rewardGranted = true;
                // The reward is fixed at 5 hints, whatever amount the RewardItem reports.
                getHintRewardViewModel().addHints(5);
                grantHints(5);
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                AdPlacementManager adManager = AdPlacementManager.INSTANCE;
                // When the load started below finishes, the ad is shown straight away from this
                // callback.
                adManager.show("hint", true, null);
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_HintStore_show", null, 2);
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                hideHintLoading();
                // Resets the flag so that a later close without a reward does nothing. The result
                // goes back to the caller only when the intent asked for immediate_result.
                if (rewardGranted) {
                    rewardGranted = false;
                    if (HintRewardBaseActivity.this.isImmediateResult()) {
                        Intent data = new Intent();
                        data.putExtra("make_reward", true);
                        data.putExtra("merchandise_info", hintItem.merchandise);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
            }

            @Override
            public void onRewardedVideoCompleted() {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }
        };

        AdPlacementManager rewardedAdManager = AdPlacementManager.INSTANCE;
        // When the ad is ready, the listener is attached before show, so the reward and close
        // callbacks reach it.
        if (rewardedAdManager.isReady("hint")) {
            rewardedAdManager.attachListener("hint", listener, false);
            rewardedAdManager.show("hint", true, null);
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_HintStore_show", null, 2);
        } else {
            // Starts a load, attaches the listener and lets storeTimer poll for readiness for up
            // to 7 seconds.
            rewardedAdManager.load(this, "hint", false, true);
            rewardedAdManager.attachListener("hint", listener, false);
            storeTimer.start();

            onHintAdRequested();
        }
    }

    /**
     * False when the launching intent has no "immediate_result" extra.
     */
    public final boolean isImmediateResult() {
        return getIntent().getBooleanExtra("immediate_result", false);
    }

    /**
     * Hint ad through AdUtils. The listener is set before any load or show.
     */
    public final void requestRewardedHintAd(final HintItem hintItem) {
        // Same guard as showRewardedHintAd. mBillingViewModel must already be set by onCreate.
        if (mBillingViewModel.hasUnlimitedHints()) {
            ToastHelper.INSTANCE.makeText(this, R.string.toast_message_already_unlimited_hints, Toast.LENGTH_SHORT).show();
            return;
        }

        // The listener is registered before the load or show below, so callbacks from either path
        // are caught.
        AdUtils.Holder.INSTANCE.setRewardedAdListener(
                this,
                new RewardedVideoAdListener() {
                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
                        rewardGranted = true;
                        getHintRewardViewModel().addHints(5);
                        grantHints(5);
                        // This analytics event is logged only in this AdUtils path. The
                        // AdPlacementManager listener does not log it.
                        StringUtils2.logEventWithParam("adType", "admob", EventTracker.COMPANION, "RV_Hint_Finish");
                    }

                    @Override
                    public void onRewardedVideoAdLoaded() {
                        Bundle bundle = new Bundle();
                        bundle.putString("result", "success");
                        bundle.putString("adType", "admob");
                        // A successful load is logged as RV_Hint_Request with result=success. A
                        // failed load logs the same event with result=fail.
                        EventTracker.COMPANION.logEvent("RV_Hint_Request", bundle);
                    }

                    @Override
                    public void onRewardedVideoAdOpened() {

                    }

                    @Override
                    public void onRewardedVideoStarted() {
                        StringUtils2.logEventWithParam("adType", "admob", EventTracker.COMPANION, "RV_Hint_Show");
                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int errorCode) {
                        EventTracker.COMPANION.logEvent("RV_Hint_Request", StringUtils2.bundleOfTwo("result", "fail", "adType", "admob"));
                    }

                    @Override
                    public void onRewardedVideoAdClosed() {

                        hideHintLoading();
                        if (rewardGranted) {
                            rewardGranted = false;
                            if (HintRewardBaseActivity.this.isImmediateResult()) {
                                Intent data = new Intent();
                                data.putExtra("make_reward", true);
                                data.putExtra("merchandise_info", hintItem.merchandise);
                                setResult(RESULT_OK, data);
                                finish();
                            }
                            // The same close event is logged whether or not a reward was earned.
                            StringUtils2.logEventWithParam("adType", "admob", EventTracker.COMPANION, "RV_Hint_Close_Rewarded");
                        } else {
                            StringUtils2.logEventWithParam("adType", "admob", EventTracker.COMPANION, "RV_Hint_Close_Rewarded");
                        }
                    }

                    @Override
                    public void onRewardedVideoCompleted() {

                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {

                    }
                },
                true
        );

        // If no ad is loaded, the ad id for "admob_reward_ad_get_hint" is requested and adTimer
        // shows the ad once it arrives. Otherwise the ad is shown and recorded at once.
        if (!AdUtils.Holder.INSTANCE.isRewardedAdLoaded(this)) {
            AdUtils.Holder.INSTANCE.loadRewardedAd(this, AdManager.getAdIdByName("admob_reward_ad_get_hint"), true);
            adTimer.start();
            onHintAdRequested();
        } else {
            AdManager.INSTANCE.showRewardAd(this, "hint", true);
            AdCardRecord.recordAdShown("ad_hint");
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_HintStore_show", null, 2);
        }
    }

    public final void bindMerchandiseClick(View view, String sku, String itemType) {

        Intrinsics.checkNotNullParameter(view, "view");

        Merchandise item = null;
        // TextUtils.isEmpty is true for null or "", and such a sku gets a default Merchandise.
        if (TextUtils.isEmpty(sku)) {
            item = new Merchandise(1, MerchandiseType.ONE_SHOT, false);
        } else {
            // An unknown sku leaves item null, so the view gets no tag and no click listener.
            Merchandise maybeItem = MerchandiseCatalog.findBySku(sku);

            if (maybeItem != null) {
                item = maybeItem;
            }
        }

        if (item != null) {
            // Purchasable items are tagged with PurchaseInfo, which carries the sku and type.
            // Other items are tagged with a HintItem.
            if (item.makePurchase) {
                view.setTag(new PurchaseInfo(sku, itemType, item));
            } else {
                view.setTag(new HintItem(item));
            }

            // The listener gets the raw sku, which may be empty for the default item.
            view.setOnClickListener(
                    new MerchandiseClickListener(this, sku, item)
            );
        }
    }

    public final void logCancelClick() {
        // Logs "<screenTag>_onClick" with btn_text=cancel.
        StringUtils2.logEventWithParam("btn_text", "cancel", EventTracker.COMPANION, Intrinsics.stringPlus(getScreenTag(), "_onClick"));
    }

    public final void handleSkuPurchased(PurchaseInfo purchase) {
        Intrinsics.stringPlus("notifySkuPurchased, purchase: ", purchase);

        // Without both a sku id and a type nothing is bought, and the user gets no message.
        if (TextUtils.isEmpty(purchase.skuId) || TextUtils.isEmpty(purchase.type)) {
            return;
        }

        final String skuId = purchase.skuId;
        Intrinsics.checkNotNull(skuId);
        final String itemType = purchase.type;
        Intrinsics.checkNotNull(itemType);

        // A subscription sku is refused while a subscription is active. The three unlimited-hints
        // skus are refused while unlimited hints are owned. Any other sku always goes on to
        // purchase.
        if (SkuLists.getSubsSkus().contains(skuId)) {
            if (mBillingViewModel.isSubscribed()) {
                ToastHelper.INSTANCE.makeText(this, R.string.toast_message_already_subscribe, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (Intrinsics.areEqual(skuId, "29.99usd_unlimitedhints")
                || Intrinsics.areEqual(skuId, "9.99usd_unlimitedhints")
                || Intrinsics.areEqual(skuId, "3.99usd_unlimitedhints")) {
            if (mBillingViewModel.hasUnlimitedHints()) {
                ToastHelper.INSTANCE.makeText(this, R.string.toast_message_already_unlimited_hints, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The flag is set only after the purchase call, and onResume clears it again.
        mBillingViewModel.purchase(this, skuId, itemType);

        purchaseInProgress = true;
    }

    public static final String formatPrice(float price, String currency) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        String formattedPrice = "";
        try {
            // Uses the default locale's currency layout with the given ISO code. For example,
            // 2.99f with "USD" under Locale.US gives "$2.99".
            NumberFormat dFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
            dFormat.setCurrency(Currency.getInstance(currency));

            formattedPrice = dFormat.format(Float.valueOf(price));
        } catch (Exception e) {
            // An unknown code makes Currency.getInstance throw IllegalArgumentException. The error
            // is printed and an empty string is returned.
            e.printStackTrace();

        }

        return formattedPrice;
    }

    public static final Intent createHalloweenIntent(Context context,
                                                     boolean fromInHouseStore) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Reads "prefGrantUnlimitedHints" from "misc_prefs". True opens
        // HalloweenPromotionActivity, while false or missing opens
        // HalloweenPromotionStoreActivity.
        SharedPreferences preferences = PreferenceUtils.wrapSharedPreferences(
                context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE));
        if (preferences.getBoolean("prefGrantUnlimitedHints", false)) {
            return new Intent(context, HalloweenPromotionActivity.class);
        } else {
            return new Intent(context, HalloweenPromotionStoreActivity.class);
        }
    }

    public static final String getOriginalPriceString(
            Context context,
            String currency) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(currency, "currency");
        // Maps each of 14 ISO codes to its original yearly-subscription price string. The match is
        // case-sensitive, so "jpy" is treated as unknown.
        switch (currency) {
            case "USD":
                return context.getString(
                        R.string.promotion_store_year_subscription_original_price_USD);
            case "EUR":
                return context.getString(
                        R.string
                                .promotion_store_year_subscription_original_price_EUR);
            case "GBP":
                return context.getString(
                        R.string
                                .promotion_store_year_subscription_original_price_GBP);
            case "AUD":
                return context.getString(
                        R.string
                                .promotion_store_year_subscription_original_price_AUD);
            case "RUB":
                return context.getString(
                        R.string
                                .promotion_store_year_subscription_original_price_RUB);
            case "KRW":
                return context.getString(
                        R.string
                                .promotion_store_year_subscription_original_price_KRW);
            case "INR":
                return context.getString(
                        R.string
                                .promotion_store_year_subscription_original_price_INR);
            case "SAR":
                return context.getString(
                        R.string
                                .promotion_store_year_subscription_original_price_SAR);
            case "AED":
                return context.getString(
                        R.string
                                .promotion_store_year_subscription_original_price_AED);
            case "JPY":
                return context.getString(
                        R.string
                                .promotion_store_year_subscription_original_price_JPY);
            case "CAD":
                return context.getString(
                        R.string
                                .promotion_store_year_subscription_original_price_CAD);
            case "BRL":
                return context.getString(
                        R.string
                                .promotion_store_year_subscription_original_price_BRL);
            case "CHF":
                return context.getString(
                        R.string
                                .promotion_store_year_subscription_original_price_CHF);
            case "SEK":
                return context.getString(
                        R.string
                                .promotion_store_year_subscription_original_price_SEK);
            // Unknown codes fall back to the USD price string.
            default:
                return context.getString(
                        R.string
                                .promotion_store_year_subscription_original_price_USD);
        }
    }
}
