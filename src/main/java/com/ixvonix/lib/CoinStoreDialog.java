/*
 * Runs a full-screen store dialog where the player can watch a rewarded ad for diamonds or buy
 * diamond packs, coin packs, unlimited hints, a premium subscription and a limited
 * diamond-and-hints bundle. onCreate connects the billing repository and starts loading the hint
 * rewarded ad through one of two ad paths. onViewCreated binds the views, attaches click listeners
 * and subscribes three observers to the activity-scoped BillingViewModel for prices, subscription
 * state and purchases. handlePurchase turns away items the player already owns before it hands a
 * SKU to the view model. Countdown timers poll for a loaded ad, show it, and restore the ad tile,
 * and onDestroy removes the observers, stops the price animation and cancels the timer that
 * matches the ad path chosen in showHintReward.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.view.DmfCantellBookTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Added to a fragment manager through the static show method, which uses TAG so that the same
 * manager holds at most one copy added through that method.
 */
public final class CoinStoreDialog extends DialogFragmentBase {

    public static final CoinStoreDialog Companion = null;
    /**
     * Serves both as the tag given to the fragment manager and as the key show looks up before
     * adding a new dialog.
     */
    public static final String TAG = CoinStoreDialog.class.getSimpleName();

    public ProgressBar pbAdLoading;
    public AppCompatImageView ivClose;
    public AppCompatTextView tvAdDiamondsCount;
    public AppCompatTextView tv100DiamondsCount;
    public AppCompatTextView tv100DiamondsPrice;
    public AppCompatTextView tv300DiamondsCount;
    public AppCompatTextView tv300DiamondsPrice;
    public AppCompatTextView tv600Diamonds20HintsDate;
    public AppCompatTextView tv800DiamondsCount;
    public AppCompatTextView tv800DiamondsPrice;
    public ConstraintLayout clAdDiamondContainer;
    public ConstraintLayout clPremium;
    public ConstraintLayout clUnlimitedHints;
    public ConstraintLayout clUnlimitedHintsPrice;
    public AppCompatTextView tvUnlimitedHintsPrice;
    public AppCompatTextView tvUnlimitedHintsOriginPrice;
    public ConstraintLayout cl600Diamonds20Hints;
    public ConstraintLayout cl600Diamonds20HintsPrice;
    public AppCompatTextView tv600Diamonds20HintsOriginPrice;
    public AppCompatTextView tvConsumeDiamondCount;
    public ConstraintLayout cl400Coins;
    public AppCompatTextView tv400CoinsPrice;
    public ConstraintLayout cl1000Coins;
    public AppCompatTextView tv1000CoinsPrice;
    public ConstraintLayout cl2000Coins;
    public AppCompatTextView tv2000CoinsPrice;
    /**
     * Created only when the limited offer is shown and left null otherwise, which is why onDestroy
     * checks it before cancelling.
     */
    public ValueAnimator hintsPriceAnimator;
    public AppCompatImageView ivAdDiamondsVideo;
    public DiamondViewModel diamondViewModel;
    /**
     * Assigned in onViewCreated from the host activity's ViewModelProvider, so its state is shared
     * with the activity rather than owned by this dialog, and it stays unset if the activity was
     * already gone at that point.
     */
    public BillingViewModel billingViewModel;
    /**
     * Built with no looper argument, so it posts to the thread that constructed the dialog; it is
     * used to delay the follow-up step after the added-diamonds text is shown.
     */
    public final Handler handler = new Handler();
    public boolean isAdRequested;
    /**
     * Set to true just before the three billing observers are registered in onViewCreated.
     */
    public boolean billingObserved;
    /**
     * Prefix for the analytics event name, which becomes "CoinStore_onCreate" in onCreate.
     */
    public final String logTag = "CoinStore";

    public final HintFallbackCountdownTimer hintAdTimer;

    public final RetryHintCountdownTimer diamondAdTimer;

    public final AdHintCountdownTimer defaultAdTimer;

    /**
     * Each observer is created once per dialog so that the same instance handed to observe can
     * later be handed to removeObserver in onDestroy; a fresh listener object would not match the
     * registered one.
     */
    public final Observer<Map<String, SkuDetails>> skuDetailsObserver = new PriceUpdateListener(this);
    public final Observer<Boolean> premiumObserver = new PremiumObserver(this);
    public final Observer<Purchase> purchaseObserver = new DiamondPurchaseObserver(this);

    public CoinStoreDialog() {

        // Each timer runs for up to 7000 ms and ticks every 700 ms, so an ad that finishes loading
        // is shown within about 0.7 s, and after about ten ticks onFinish makes one last check.
        hintAdTimer = new HintFallbackCountdownTimer(7000L, 700L);
        diamondAdTimer = new RetryHintCountdownTimer(7000L, 700L);
        defaultAdTimer = new AdHintCountdownTimer(7000L, 700L);
    }

    /**
     * Starts loading the hint rewarded ad without showing it; the countdown timers later poll for
     * readiness and show it.
     */
    public final void showHintReward() {
        FragmentActivity activity = CoinStoreDialog.this.getActivity();
        if (activity == null) {
            return;
        }
        AdManager.INSTANCE.isAdBlocked("hint");
        // When isMaxAdPos("hint") is true the ad loads through AdPlacementManager, which
        // defaultAdTimer polls; otherwise it loads through AdUtils with an ad id looked up by
        // name, which hintAdTimer polls. onDestroy repeats this test to cancel the matching timer.
        if (AdManager.INSTANCE.isMaxAdPos("hint")) {
            AdHelper.loadAd(
                AdPlacementManager.INSTANCE,
                activity,
                "hint",
                false,
                false,
                12,
                (Object) null
            );
        } else {
            AdUtils.Holder.INSTANCE.loadRewardedAd(activity, AdManager.getAdIdByName("admob_reward_ad_get_hint"), false);
        }
    }

    /**
     * Checks a purchase request, turns away items the player already owns, and otherwise passes
     * the SKU and type to the billing view model.
     */
    public final void handlePurchase(PurchaseInfo purchaseInfo) {
        Intrinsics.stringPlus("notifySkuPurchased, purchase: ", purchaseInfo);
        FragmentActivity activity = CoinStoreDialog.this.getActivity();
        if (activity == null) return;
        // Both skuId and type must be non-empty; a request where either is null or "" returns
        // silently, with no toast and no purchase.
        if (!(!TextUtils.isEmpty(purchaseInfo.skuId) && !TextUtils.isEmpty(purchaseInfo.type))) {
            return;
        }
        String skuId = purchaseInfo.skuId;
        Intrinsics.checkNotNull(skuId);
        String type = purchaseInfo.type;
        Intrinsics.checkNotNull(type);
        // A subscription SKU is refused only when the player is already subscribed; an
        // unsubscribed player falls through to the purchase call below.
        if (SkuLists.getSubscriptionSkus().contains(skuId)) {
        BillingViewModel viewModel = billingViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        if (viewModel.isSubscribed()) {
                ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_already_subscribe, 0).show();
                // The state-loss-tolerant dismiss is used so closing the dialog does not throw if
                // the host activity has already saved its instance state.
                dismissAllowingStateLoss();
                return;
            }
        } else if (Intrinsics.areEqual(skuId, "29.99usd_unlimitedhints") || Intrinsics.areEqual(skuId, "9.99usd_unlimitedhints") || Intrinsics.areEqual(skuId, "3.99usd_unlimitedhints")) {
        BillingViewModel viewModel = billingViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        if (viewModel.hasUnlimitedHints()) {
                ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_already_unlimited_hints, 0).show();
                dismissAllowingStateLoss();
                return;
            }
        }
        // Start Purchase
        BillingViewModel viewModel = billingViewModel;
        // Reached for new subscriptions, new unlimited hints and all other SKUs; billingViewModel
        // must already have been assigned by onViewCreated or this check throws.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        viewModel.purchase(activity, skuId, type);
    }

    /**
     * Sets the dialog style, makes the host window full screen, builds the fragment-scoped view
     * models, logs where the store was opened from, connects billing and starts the hint ad
     * preload.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Activity activity = getActivity();
        if (activity == null) return;

        // Style 1 is DialogFragment.STYLE_NO_TITLE; it is set in onCreate because the fragment
        // reads the style when it builds its dialog, which happens after this method.
        setStyle(1, R.style.TransparentTheme);

        Activity currentActivity = getActivity();
        if (currentActivity != null) {
            Window window = currentActivity.getWindow();
            if (window != null) {
                // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, passed as both value and
                // mask, and it is applied to the host activity's window, not to the dialog's own
                // window.
                window.setFlags(1024, 1024);
            }
        }

        Application application = activity.getApplication();
        // Both view models are scoped to this fragment and built through factories that receive
        // the Application.
        diamondViewModel = new ViewModelProvider(this, new AppContextViewModelFactory(application)).get(DiamondViewModel.class);
        HintRewardViewModel hintViewModel = new ViewModelProvider(this, new HintRewardViewModelFactory(application)).get(HintRewardViewModel.class);

        // The "extra_from" argument falls back to "" when there are no arguments or the key is
        // absent, so the event always carries a "from" value.
        Bundle arg = getArguments();
        String from = "";
        if (arg != null) {
            String value = arg.getString("extra_from");
            if (value != null) {
                from = value;
            }
        }
        StringUtils2.logEventWithParam("from", from, EventTracker.COMPANION, Intrinsics.stringPlus(logTag, "_onCreate"));

        IabRepository.Companion repositoryCompanion = IabRepository.COMPANION;
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
        // The repository is obtained with the application context while connect receives the
        // activity itself.
        repositoryCompanion.getInstance(applicationContext).connect(activity);
        // The ad preload starts here, before any view exists, so it has time to load before a
        // timer polls for it.
        showHintReward();
    }

    /**
     * Inflates the store layout and, when a dialog already exists, passes its window to a helper
     * that sets the window background.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.dialog_promotion_store_jigsaw, viewGroup);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                StringUtils2.setWindowBackground(0, window, 1);
            }
        }
        return view;
    }

    /**
     * Undoes what onViewCreated and showHintReward set up: observers, the price animation and the
     * ad wait timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BillingViewModel viewModel = billingViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        // The observers were registered with the host activity as lifecycle owner, so they would
        // keep receiving updates after this dialog is gone unless removed here; this requires
        // billingViewModel to have been assigned, otherwise the check throws.
        viewModel.skuDetailsState.removeObserver(skuDetailsObserver);

        BillingViewModel viewModel2 = billingViewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        viewModel2.subscriptionState.removeObserver(premiumObserver);

        BillingViewModel viewModel3 = billingViewModel;
        if (viewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        viewModel3.purchaseState.removeObserver(purchaseObserver);

        // The animator repeats without end, so it would keep running its update listener after the
        // dialog is destroyed if it were not cancelled.
        ValueAnimator animator = hintsPriceAnimator;
        if (animator != null) {
            animator.cancel();
        }
        AdManager.INSTANCE.isAdBlocked("hint");
        if (AdManager.INSTANCE.isMaxAdPos("hint")) {
            defaultAdTimer.cancel();
        } else {
            hintAdTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds every view, fills pack counts and labels, decides whether the limited offer is shown,
     * records that the promotion was seen, and subscribes to billing state.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // If the fragment is detached, nothing is bound and every view field stays null.
        FragmentActivity activity = CoinStoreDialog.this.getActivity();
        if (activity == null) {
            return;
        }

        // Views fetched with checkNotNullExpressionValue must exist in the layout and throw if
        // missing; the other views are optional and each use of them is null-guarded.
        View ivClose = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(ivClose, "view.findViewById(R.id.iv_close)");
        this.ivClose = (AppCompatImageView) ivClose;
        this.ivClose.setOnClickListener(new CloseClickListener4(this));

        tvAdDiamondsCount = (AppCompatTextView) view.findViewById(R.id.tv_ad_diamonds_count);
        if (tvAdDiamondsCount != null) {
            // The ad tile always shows a count of 10 from this literal, not from the merchandise
            // catalog.
            tvAdDiamondsCount.setText(getString(R.string.promotion_store_dialog_diamonds_count, 10));
        }

        tv100DiamondsCount = (AppCompatTextView) view.findViewById(R.id.tv_100_diamonds_count);
        if (tv100DiamondsCount != null) {
            // Pack counts come from MerchandiseCatalog by SKU; when no entry matches, null is
            // passed as the format argument instead of a count.
            Merchandise merchandise = MerchandiseCatalog.findBySku("0.99usd_100diamonds");
            Object count = merchandise == null ? null : Integer.valueOf(merchandise.count);
            tv100DiamondsCount.setText(getString(R.string.promotion_store_dialog_diamonds_count, count));
        }

        tv300DiamondsCount = (AppCompatTextView) view.findViewById(R.id.tv_300_diamonds_count);
        if (tv300DiamondsCount != null) {
            Merchandise merchandise = MerchandiseCatalog.findBySku("1.99usd_300diamonds");
            Object count = merchandise == null ? null : Integer.valueOf(merchandise.count);
            tv300DiamondsCount.setText(getString(R.string.promotion_store_dialog_diamonds_count, count));
        }

        tv800DiamondsCount = (AppCompatTextView) view.findViewById(R.id.tv_800_diamonds_count);
        if (tv800DiamondsCount != null) {
            Merchandise merchandise = MerchandiseCatalog.findBySku("3.99usd_800diamonds");
            Object count = merchandise == null ? null : Integer.valueOf(merchandise.count);
            tv800DiamondsCount.setText(getString(R.string.promotion_store_dialog_diamonds_count, count));
        }

        View adDiamondContainer = view.findViewById(R.id.cl_ad_diamond_container);
        Intrinsics.checkNotNullExpressionValue(adDiamondContainer, "view.findViewById(R.id.cl_ad_diamond_container)");
        clAdDiamondContainer = (ConstraintLayout) adDiamondContainer;
        clAdDiamondContainer.setOnClickListener(new AdDiamondClickListener(this));

        View adDiamondsVideo = view.findViewById(R.id.iv_ad_diamonds_video);
        Intrinsics.checkNotNullExpressionValue(adDiamondsVideo, "view.findViewById(R.id.iv_ad_diamonds_video)");
        ivAdDiamondsVideo = (AppCompatImageView) adDiamondsVideo;

        View progressBar = view.findViewById(R.id.pb_progress_bar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "view.findViewById(R.id.pb_progress_bar)");
        pbAdLoading = (ProgressBar) progressBar;

        tv100DiamondsPrice = (AppCompatTextView) view.findViewById(R.id.tv_100_diamonds_price);
        if (tv100DiamondsPrice != null) {
            tv100DiamondsPrice.setOnClickListener(new Price100ClickListener(this));
        }

        tv300DiamondsPrice = (AppCompatTextView) view.findViewById(R.id.tv_300_diamonds_price);
        if (tv300DiamondsPrice != null) {
            tv300DiamondsPrice.setOnClickListener(new Price300ClickListener(this));
        }

        tv800DiamondsPrice = (AppCompatTextView) view.findViewById(R.id.tv_800_diamonds_price);
        if (tv800DiamondsPrice != null) {
            tv800DiamondsPrice.setOnClickListener(new Price800ClickListener(this));
        }

        TextView premiumTitleView = (DmfCantellBookTextView) view.findViewById(R.id.tv_premium_title);
        if (premiumTitleView != null) {
            // The premium title is the app name and the promotion label joined by one space.
            premiumTitleView.setText(getString(R.string.app_name) + " " + getString(R.string.promotion_store_premium));
        }

        clPremium = (ConstraintLayout) view.findViewById(R.id.cl_premium);
        if (clPremium != null) {
            clPremium.setOnClickListener(new PremiumClickListener(activity, this));
        }

        clUnlimitedHints = (ConstraintLayout) view.findViewById(R.id.cl_unlimited_hints);
        clUnlimitedHintsPrice = (ConstraintLayout) view.findViewById(R.id.cl_unlimited_hints_price);
        if (clUnlimitedHintsPrice != null) {
            clUnlimitedHintsPrice.setOnClickListener(new UnlimitedHintsClickListener(this));
        }

        tvUnlimitedHintsPrice = (AppCompatTextView) view.findViewById(R.id.tv_unlimited_hints_price);
        tvUnlimitedHintsOriginPrice = (AppCompatTextView) view.findViewById(R.id.tv_unlimited_hints_origin_price);
        TextPaint paint = tvUnlimitedHintsOriginPrice == null ? null : tvUnlimitedHintsOriginPrice.getPaint();
        // The same strike-through treatment is applied to the bundle's original price further
        // down.
        if (paint != null) {
            // The strike-through flag draws the original price struck through. It is added to the
            // existing paint flags.
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        cl600Diamonds20Hints = (ConstraintLayout) view.findViewById(R.id.cl_600_diamonds_20_hints);

        boolean showLimitedOffer;
        Context context = getActivity();
        if (context != null) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("prefAlreadyBuy600Diamonds20Hints", "key");
            SharedPreferences prefs = PreferenceUtils.wrapSharedPreferences(context.getApplicationContext().getSharedPreferences("misc_prefs", 0));
            Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
            // The offer shows only when the "already bought" flag in "misc_prefs" is false (its
            // default) and PromotionEligibility approves; a detached fragment never shows it.
            showLimitedOffer = !prefs.getBoolean("prefAlreadyBuy600Diamonds20Hints", false) && PromotionEligibility.isEligible(context);
        } else {
            showLimitedOffer = false;
        }

        if (showLimitedOffer) {
            ConstraintLayout offerLayout = cl600Diamonds20Hints;
            if (offerLayout != null) {
                // 0 is View.VISIBLE and 8, in the branch below, is View.GONE.
                offerLayout.setVisibility(0);
            }

            // The 13 values give 12 equal steps of about 167 ms over 2000 ms: the first six steps
            // pulse 1.0 to 0.9 and back three times in about one second, and the last six hold at
            // 1.0, so each cycle is a quick triple pulse followed by a pause.
            ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.9F, 1.0F, 0.9F, 1.0F, 0.9F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F);
            animator.addUpdateListener(new HintsPriceAnimatorListener(this));
            animator.setDuration(2000L);
            // -1 is ValueAnimator.INFINITE, so the pulse repeats until onDestroy cancels it.
            animator.setRepeatCount(-1);
            hintsPriceAnimator = animator;
            animator.start();
        } else {
            ConstraintLayout offerLayout = cl600Diamonds20Hints;
            if (offerLayout != null) {
                offerLayout.setVisibility(8);
            }
        }

        cl600Diamonds20HintsPrice = (ConstraintLayout) view.findViewById(R.id.cl_600_diamonds_20_hints_price);
        if (cl600Diamonds20HintsPrice != null) {
            cl600Diamonds20HintsPrice.setOnClickListener(new Hints600ClickListener(this));
        }

        tv600Diamonds20HintsDate = (AppCompatTextView) view.findViewById(R.id.tv_600_diamonds_20_hints_date);
        // Visibility is read back from the layout, so a missing offer layout or a hidden offer
        // skips the end-date label.
        boolean offerVisible = false;
        ConstraintLayout offerLayout = cl600Diamonds20Hints;
        if (offerLayout != null && offerLayout.getVisibility() == 0) {
            offerVisible = true;
        }

        if (offerVisible) {
            // The end time is expected as three parts joined by "-", with the month second and the
            // day third.
            String dateString = RemoteConfigManager.getInstance().getHalloweenActivityEndTime();
            Object day = "02";

            Object month;
            try {
                // For a string such as "YYYY-MM-DD", parts holds three items and month and day
                // take the second and third.
                List parts = StringsKt.split(dateString, new String[]{"-"}, false, 0);
                month = parts.get(1);
                day = parts.get(2);
            } catch (Exception e) {
                month = "11";
            }

            if (tv600Diamonds20HintsDate != null) {
                tv600Diamonds20HintsDate.setText(getString(R.string.sign_in_dialog_date, month, day));
            }
        }

        // The discounted price view is kept only as a local, and only the original-price view's
        // paint gets the strike-through flag.
        AppCompatTextView tv600Diamonds20HintsPrice = (AppCompatTextView) view.findViewById(R.id.tv_600_diamonds_20_hints_price);
        tv600Diamonds20HintsOriginPrice = (AppCompatTextView) view.findViewById(R.id.tv_600_diamonds_20_hints_origin_price);
        paint = tv600Diamonds20HintsOriginPrice == null ? null : tv600Diamonds20HintsOriginPrice.getPaint();
        if (paint != null) {
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // This view is required; showAddedDiamonds writes the "+amount" text into it.
        View tvAddingDiamondView = view.findViewById(R.id.tv_consume_diamond_count);
        Intrinsics.checkNotNullExpressionValue(tvAddingDiamondView, "view.findViewById(R.id.tv_consume_diamond_count)");
        tvConsumeDiamondCount = (AppCompatTextView) tvAddingDiamondView;
        cl400Coins = (ConstraintLayout) view.findViewById(R.id.cl_400_coins);
        tv400CoinsPrice = (AppCompatTextView) view.findViewById(R.id.tv_400_coins_price);
        cl1000Coins = (ConstraintLayout) view.findViewById(R.id.cl_1000_coins);
        tv1000CoinsPrice = (AppCompatTextView) view.findViewById(R.id.tv_1000_coins_price);
        cl2000Coins = (ConstraintLayout) view.findViewById(R.id.cl_2000_coins);
        tv2000CoinsPrice = (AppCompatTextView) view.findViewById(R.id.tv_2000_coins_price);

        // Each coin pack gets its click listener only when its layout is present.
        ViewGroup coins400Group = cl400Coins;
        if (coins400Group != null) {
            coins400Group.setOnClickListener(new Coins400ClickListener(this));
        }

        ViewGroup coins1000Group = cl1000Coins;
        if (coins1000Group != null) {
            coins1000Group.setOnClickListener(new Coins1000ClickListener(this));
        }

        ViewGroup coins2000Group = cl2000Coins;
        if (coins2000Group != null) {
            coins2000Group.setOnClickListener(new Coins2000ClickListener(this));
        }

        // Make promotion dialog for unlimited hints only can be showed once.
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter("prefUnlimitedHintsPromotionDialogShown", "key");
        // The "promotion dialog shown" flag is written to "misc_prefs" on every view creation,
        // through one helper below API 26 and another from API 26 on.
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putBoolean(
                PrefsHelper.getPreferences("misc_prefs"),
                "prefUnlimitedHintsPromotionDialogShown",
                true
            );
        } else {
            StringUtils2.putBooleanPref(
                activity,
                "misc_prefs",
                0,
                "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)",
                "prefUnlimitedHintsPromotionDialogShown",
                true
            );
        }

        FragmentActivity hostActivity = CoinStoreDialog.this.getActivity();
        if (hostActivity != null) {
            // The flag is raised before the observers are registered, and it stays false if the
            // activity was gone.
            billingObserved = true;
            // ViewModelProvider(hostActivity) scopes the view model to the activity, so prices and
            // purchase state outlive this dialog and are shared with the activity.
            BillingViewModel viewModel = new ViewModelProvider(hostActivity).get(BillingViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(activity)[BillingViewModel::class.java]");
            this.billingViewModel = viewModel;

            BillingViewModel viewModel2 = billingViewModel;
            if (viewModel2 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                throw null;
            }
            // Delivery follows the activity's lifecycle, not this dialog's, which is why onDestroy
            // must remove each of these three observers.
            viewModel2.skuDetailsState.observe(hostActivity, skuDetailsObserver);

            BillingViewModel viewModel3 = billingViewModel;
            if (viewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                throw null;
            }
            viewModel3.subscriptionState.observe(hostActivity, premiumObserver);

            BillingViewModel viewModel4 = billingViewModel;
            if (viewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                throw null;
            }
            viewModel4.purchaseState.observe(hostActivity, purchaseObserver);
        }

        AppStats.INSTANCE.signInAndRecord(activity, "type_shared_preference");
    }

    /**
     * Opens the diamond store over the activity unless it is already showing there.
     */
    public static final void show(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The lookup by TAG finds a store dialog already added through this method, so a repeat
        // call does not stack a second copy.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            new CoinStoreDialog().show(fragmentManager, TAG);
        }
    }

    /**
     * Swaps the ad tile's video icon for a spinner; GONE lets the spinner take the icon's place,
     * and both views must have been bound by onViewCreated or the checks throw.
     */
    public final void showAdLoading() {
        ProgressBar pbAdLoading = this.pbAdLoading;
        if (pbAdLoading == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pbAdLoading");
            throw null;
        }
        pbAdLoading.setVisibility(View.VISIBLE);
        ImageView ivAdDiamondsVideo = this.ivAdDiamondsVideo;
        if (ivAdDiamondsVideo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivAdDiamondVideo");
            throw null;
        }
        ivAdDiamondsVideo.setVisibility(View.GONE);
    }

    /**
     * Reverses showAdLoading; each timer's stopWaiting calls it, so the tile returns to its idle
     * look whether the ad was shown, failed, or the dialog stopped being resumed.
     */
    public static final void hideAdLoading(CoinStoreDialog coinStoreDialog) {
        ProgressBar pbAdLoading = coinStoreDialog.pbAdLoading;
        if (pbAdLoading == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pbAdLoading");
            throw null;
        }
        pbAdLoading.setVisibility(View.GONE);
        ImageView ivAdDiamondsVideo = coinStoreDialog.ivAdDiamondsVideo;
        if (ivAdDiamondsVideo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivAdDiamondVideo");
            throw null;
        }
        ivAdDiamondsVideo.setVisibility(View.VISIBLE);
    }

    /**
     * For an amount of 10 the view reads "+10" and becomes visible, and DiamondTextRunnable is
     * posted to run 1000 ms later; the method throws if the view was never bound.
     */
    public static final void showAddedDiamonds(CoinStoreDialog coinStoreDialog, int amount) {
        AppCompatTextView tvAddingDiamondView = coinStoreDialog.tvConsumeDiamondCount;
        if (tvAddingDiamondView != null) {
            tvAddingDiamondView.setText(Intrinsics.stringPlus("+", Integer.valueOf(amount)));
            AppCompatTextView tvAddingDiamondView2 = coinStoreDialog.tvConsumeDiamondCount;
            if (tvAddingDiamondView2 != null) {
                tvAddingDiamondView2.setVisibility(View.VISIBLE);
                coinStoreDialog.handler.postDelayed(new DiamondTextRunnable(coinStoreDialog), 1000L);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvAddingDiamondView");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvAddingDiamondView");
            throw null;
        }
    }

    // In-app diamond purchases are always reported as disabled.
    public static final boolean isIabDiamondEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "iabDiamond");
        return false;
    }

    // Waits for the AdMob rewarded hint ad and shows it once loaded.
    public final class HintFallbackCountdownTimer extends CountDownTimer {

        public HintFallbackCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Restores the ad tile and cancels the timer so that no further onTick or onFinish runs;
         * it is called after a show, on loss of the resumed state, and at the end of the wait.
         */
        public final void stopWaiting() {
            hideAdLoading(CoinStoreDialog.this);
            cancel();
        }

        /**
         * Makes the last check when the 7-second wait ends: a loaded ad is shown and recorded,
         * otherwise a failure toast is shown and an "Ad is not ready" event is logged, and the
         * wait is stopped either way.
         */
        @Override
        public void onFinish() {
            FragmentActivity activity = CoinStoreDialog.this.getActivity();
            if (activity == null) {
                return;
            }
            // Once the dialog is no longer resumed the wait is dropped, so no ad is shown while
            // the dialog is not in the foreground.
            if (!CoinStoreDialog.this.isResumed()) {
                stopWaiting();
                return;
            }
            if (AdUtils.Holder.INSTANCE.isRewardedAdLoaded(activity)) {
                AdManager.INSTANCE.showRewardAd(activity, "hint", true);
                AdCardRecord.recordAdShown("ad_hint");
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
            } else {
                ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                StringUtils2.logEventWithParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
            }
            stopWaiting();
        }

        /**
         * Polls about every 700 ms and shows the ad as soon as it is loaded; stopWaiting then
         * cancels the timer so onFinish cannot show it a second time.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            FragmentActivity activity = CoinStoreDialog.this.getActivity();
            if (activity == null) {
                return;
            }
            if (!CoinStoreDialog.this.isResumed()) {
                stopWaiting();
                return;
            }
            if (AdUtils.Holder.INSTANCE.isRewardedAdLoaded(activity)) {
                AdManager.INSTANCE.showRewardAd(activity, "hint", true);
                AdCardRecord.recordAdShown("ad_hint");
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
                stopWaiting();
            }
        }
    }

    // Waits for the rewarded hint ad and shows it with a reward callback.
    public final class RetryHintCountdownTimer extends CountDownTimer {
        /**
         * This amount is passed to each CoinStoreAdCallback the timer creates, and it is 1 unless
         * changed before the ad is shown.
         */
        public int rewardAmount = 1;

        public RetryHintCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public final void stopWaiting() {
            hideAdLoading(CoinStoreDialog.this);
            cancel();
        }

        /**
         * Same end-of-wait flow as the other timers, but readiness comes from RewardAdManager and
         * the show call carries a CoinStoreAdCallback built from this dialog and rewardAmount.
         */
        @Override
        public void onFinish() {
            FragmentActivity activity = CoinStoreDialog.this.getActivity();
            if (activity == null) {
                return;
            }
            if (!CoinStoreDialog.this.isResumed()) {
                stopWaiting();
                return;
            }
            RewardAdManager adManager = RewardAdManager.INSTANCE;
            if (adManager.isAdReady("hint")) {
                // Of the three timers, only this one passes a reward callback, and it reads
                // rewardAmount at the moment of the show.
                adManager.showAd(activity, "hint", true, new CoinStoreAdCallback(CoinStoreDialog.this, rewardAmount));
                AdCardRecord.recordAdShown("ad_hint");
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
            } else {
                ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                StringUtils2.logEventWithParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
            }
            stopWaiting();
        }

        /**
         * Polls RewardAdManager about every 700 ms and, once the ad is ready, shows it with a
         * callback holding the current rewardAmount before stopping the wait.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            FragmentActivity activity = CoinStoreDialog.this.getActivity();
            if (activity == null) {
                return;
            }
            if (!CoinStoreDialog.this.isResumed()) {
                stopWaiting();
                return;
            }
            RewardAdManager adManager = RewardAdManager.INSTANCE;
            if (adManager.isAdReady("hint")) {
                adManager.showAd(activity, "hint", true, new CoinStoreAdCallback(CoinStoreDialog.this, rewardAmount));
                AdCardRecord.recordAdShown("ad_hint");
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
                stopWaiting();
            }
        }
    }

    // Waits for the mediation rewarded hint ad and shows it once ready.
    public final class AdHintCountdownTimer extends CountDownTimer {

        public AdHintCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public final void stopWaiting() {
            hideAdLoading(CoinStoreDialog.this);
            cancel();
        }

        /**
         * End-of-wait check against AdPlacementManager, which showHintReward used to load the ad
         * when isMaxAdPos("hint") was true; the activity is needed here only for the failure
         * toast.
         */
        @Override
        public void onFinish() {
            FragmentActivity activity = CoinStoreDialog.this.getActivity();
            if (activity == null) {
                return;
            }
            if (!CoinStoreDialog.this.isResumed()) {
                stopWaiting();
                return;
            }
            AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
            if (placementManager.isReady("hint")) {
                placementManager.show("hint", true, null);
                AdCardRecord.recordAdShown("ad_hint");
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
            } else {
                ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                StringUtils2.logEventWithParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
            }
            stopWaiting();
        }

        /**
         * The activity is not looked up on each tick because AdPlacementManager.show takes none;
         * only the resumed state and ad readiness are checked.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (!CoinStoreDialog.this.isResumed()) {
                stopWaiting();
                return;
            }
            AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
            if (placementManager.isReady("hint")) {
                placementManager.show("hint", true, null);
                AdCardRecord.recordAdShown("ad_hint");
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
                stopWaiting();
            }
        }
    }
}
