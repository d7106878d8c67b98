/*
 * Shows a subscription offer screen with weekly, monthly and yearly plan cards, a subscribe button
 * and links to the terms and privacy policy. initLayout binds every view and wires the click
 * listeners. It then picks the first highlighted plan from the highlight_sku extra, yearly by
 * default, and either shows a privacy policy dialog or records the promotion timestamp at once.
 * selectPlan switches each card between its normal and selected sub-views and updates the button
 * texts, while priceListener fills the price labels from SkuDetails keyed by SKU id. Both read the
 * view fields that initLayout sets, so they must run after it; intent extras from the nested
 * Launcher steer back handling, the close icon, the source name and what finish opens.
 */
package com.norsalix.art.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.HintRewardBaseActivity;
import com.ixvonix.lib.MonthlyPlanClickListener;
import com.ixvonix.lib.PreferenceUtils;
import com.ixvonix.lib.PrefsHelper;
import com.ixvonix.lib.PrivacyPolicyClickListener3;
import com.ixvonix.lib.PrivacyPolicyDialog;
import com.ixvonix.lib.PromotionClickListener;
import com.ixvonix.lib.PromotionClickListener2;
import com.ixvonix.lib.PromotionType;
import com.ixvonix.lib.ChristmasTitleGradientTask;
import com.ixvonix.lib.MiscPrefs;
import com.android.billingclient.api.SkuDetails;
import com.ixvonix.lib.AppStats;
import com.ixvonix.lib.TermsLinkClickListener2;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.FontLoader;
import com.ixvonix.lib.WeeklyPlanClickListener;
import com.ixvonix.lib.YearlyPlanClickListener;
import com.norsalix.art.PaintingApplication;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * All view fields are public and stay null until initLayout assigns them; every method below that
 * reads one earlier fails through throwUninitializedPropertyAccessException rather than a plain
 * NullPointerException.
 */
public final class ChristmasPromotionActivity extends HintRewardBaseActivity {

    /**
     * Shared Launcher instance; createIntent is static and takes the instance as its first
     * argument, and Launcher declares no fields, so the instance carries no state.
     */
    public static final Launcher launcher = new Launcher();

    /**
     * Two alternative content panels: weekly and monthly show the vip panel, yearly shows the svip
     * panel, and each case of selectPlan leaves exactly one of them visible.
     */
    public View planContentVip;
    public View planContentSvip;
    public View weeklyPlan;
    /**
     * Each plan card holds a normal and a selected sub-view; selectPlan shows one and hides the
     * other, and each sub-view has its own price label, so priceListener has to fill both for the
     * price to show in either state.
     */
    public View weeklyPlanNormal;
    public View weeklyPlanSelected;
    public AppCompatTextView tvWeeklyPlanPriceNormal;
    public AppCompatTextView tvWeeklyPlanPriceSelected;

    public View yearlyPlan;
    public View yearlyPlanNormal;
    public View yearlyPlanSelected;
    public AppCompatTextView tvYearlyPlanPriceNormal;
    public AppCompatTextView tvYearlyPlanPriceSelected;
    /**
     * Original-price labels exist only on the yearly card; priceListener fills them from the
     * currency code and initLayout draws them struck through.
     */
    public AppCompatTextView tvYearlyPlanOriginalPriceNormal;
    public AppCompatTextView tvYearlyPlanOriginalPriceSelected;

    public View monthlyPlan;
    public View monthlyPlanNormal;
    public View monthlyPlanSelected;
    public AppCompatTextView tvMonthlyPlanPriceNormal;
    public AppCompatTextView tvMonthlyPlanPriceSelected;

    /**
     * The title and its shadow copy get the same typeface, but only the title gets the gradient
     * task.
     */
    public AppCompatTextView tvTopTitle;
    public AppCompatTextView tvTopTitleShadow;
    public ShimmerFrameLayout clSubscribeButton;
    public AppCompatTextView tvSubscribeBtnText;
    /**
     * Extra line under the subscribe button that only the yearly plan shows; initLayout gives it a
     * fixed price text and priceListener replaces that once the yearly SKU arrives.
     */
    public AppCompatTextView tvSubscribeBtnDescription;
    /**
     * Renewal text that selectPlan swaps for each plan, using a weekly, monthly or yearly string
     * resource.
     */
    public AppCompatTextView tvSubscribeRenewalDescription;
    public AppCompatImageView ivCloseBtn;

    public AppCompatTextView tvTermsOfService;
    public AppCompatTextView tvPrivacyPolicy;

    /**
     * Plan last passed to selectPlan; it is written only after all views are updated, and stays
     * null until initLayout makes its first selectPlan call.
     */
    public PromotionType selectedPlan;

    public static final class Launcher {

        // Fills in default values for the arguments flagged in the mask.
        public static Intent createIntent(Launcher self, Context context, boolean immediateResult, boolean disableBack, String sku, boolean launchTaskList, Intent sourceIntent, String from, int defaultsMask) {
            // Bit 16 of defaultsMask forces launchTaskList to false and bit 64 replaces from with
            // "vip"; no other bit changes anything here. For example, a mask of 80 (16 + 64)
            // ignores both passed values, so launch_task_list_activity is false and from is "vip",
            // while a mask of 0 keeps both as passed.
            boolean launchTaskListActivity = (defaultsMask & 16) != 0 ? false : launchTaskList;
            String source = (defaultsMask & 64) != 0 ? "vip" : from;
            // These null checks run after the defaults are applied, so a null from passes whenever
            // bit 64 is set.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(source, "from");
            // disable_back is read back by initLayout and onBackPressed, from by getSourceName,
            // and launch_task_list_activity by finish.
            Intent intent = new Intent(context, HalloweenPromotionActivity.class);
            intent.putExtra("immediate_result", immediateResult);
            intent.putExtra("disable_back", disableBack);
            intent.putExtra("from", source);
            intent.putExtra("launch_task_list_activity", launchTaskListActivity);
            return intent;
        }
    }

    /**
     * A null argument throws NullPointerException at the switch, and a value outside the three
     * cases skips the view changes but still requests layout and records the selection. Each case
     * sets the full set of visibilities and texts rather than only the changed ones, so the result
     * never depends on which plan was selected before.
     */
    public final void selectPlan(PromotionType promotionType) {
        switch (promotionType) {
            case WEEKLY: {
                View weeklyNormal = weeklyPlanNormal;
                if (weeklyNormal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                    throw null;
                }
                // INVISIBLE rather than GONE keeps the hidden sub-view's space in the layout, so
                // toggling between normal and selected does not change the card's size.
                weeklyNormal.setVisibility(View.INVISIBLE);

                View weeklySelected = weeklyPlanSelected;
                if (weeklySelected == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                    throw null;
                }
                weeklySelected.setVisibility(View.VISIBLE);

                View yearlyNormal = yearlyPlanNormal;
                if (yearlyNormal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                    throw null;
                }
                yearlyNormal.setVisibility(View.VISIBLE);

                View yearlySelected = yearlyPlanSelected;
                if (yearlySelected == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                    throw null;
                }
                yearlySelected.setVisibility(View.INVISIBLE);

                View monthlyNormal = monthlyPlanNormal;
                if (monthlyNormal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                    throw null;
                }
                monthlyNormal.setVisibility(View.VISIBLE);

                View monthlySelected = monthlyPlanSelected;
                if (monthlySelected == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                    throw null;
                }
                monthlySelected.setVisibility(View.INVISIBLE);

                TextView descriptionView = tvSubscribeBtnDescription;
                if (descriptionView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                    throw null;
                }
                // The extra description uses GONE, so its line collapses for weekly and monthly;
                // only the yearly case makes it VISIBLE.
                descriptionView.setVisibility(View.GONE);

                View vipContent = planContentVip;
                if (vipContent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentVip");
                    throw null;
                }
                vipContent.setVisibility(View.VISIBLE);

                View svipContent = planContentSvip;
                if (svipContent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentSvip");
                    throw null;
                }
                svipContent.setVisibility(View.INVISIBLE);

                TextView buttonTextView = tvSubscribeBtnText;
                if (buttonTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                    throw null;
                }
                // Weekly and monthly share this button label; only the yearly case uses a separate
                // string.
                buttonTextView.setText(getString(R.string.christmas_promotion_btn_subscribe));

                TextView renewalView = tvSubscribeRenewalDescription;
                if (renewalView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                    throw null;
                }
                renewalView.setText(R.string.promotion_store_subscribe_button_description_weekly);
                break;
            }
            case MONTHLY: {
                View weeklyNormal = weeklyPlanNormal;
                if (weeklyNormal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                    throw null;
                }
                // The plain numbers in this case are Android's View constants: 0 is VISIBLE, 4 is
                // INVISIBLE and 8 is GONE. So this case follows the same pattern as the other two,
                // with the monthly card selected.
                weeklyNormal.setVisibility(0);

                View weeklySelected = weeklyPlanSelected;
                if (weeklySelected == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                    throw null;
                }
                weeklySelected.setVisibility(4);

                View yearlyNormal = yearlyPlanNormal;
                if (yearlyNormal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                    throw null;
                }
                yearlyNormal.setVisibility(0);

                View yearlySelected = yearlyPlanSelected;
                if (yearlySelected == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                    throw null;
                }
                yearlySelected.setVisibility(4);

                View monthlyNormal = monthlyPlanNormal;
                if (monthlyNormal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                    throw null;
                }
                monthlyNormal.setVisibility(4);

                View monthlySelected = monthlyPlanSelected;
                if (monthlySelected == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                    throw null;
                }
                monthlySelected.setVisibility(0);

                TextView descriptionView = tvSubscribeBtnDescription;
                if (descriptionView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                    throw null;
                }
                descriptionView.setVisibility(8);

                View vipContent = planContentVip;
                if (vipContent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentVip");
                    throw null;
                }
                vipContent.setVisibility(0);

                View svipContent = planContentSvip;
                if (svipContent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentSvip");
                    throw null;
                }
                svipContent.setVisibility(4);

                TextView buttonTextView = tvSubscribeBtnText;
                if (buttonTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                    throw null;
                }
                buttonTextView.setText(getString(R.string.christmas_promotion_btn_subscribe));

                TextView renewalView = tvSubscribeRenewalDescription;
                if (renewalView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                    throw null;
                }
                renewalView.setText(R.string.promotion_store_subscribe_button_description_monthly);
                break;
            }
            case YEARLY: {
                View weeklyNormal = weeklyPlanNormal;
                if (weeklyNormal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                    throw null;
                }
                weeklyNormal.setVisibility(View.VISIBLE);

                View weeklySelected = weeklyPlanSelected;
                if (weeklySelected == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                    throw null;
                }
                weeklySelected.setVisibility(View.INVISIBLE);

                View yearlyNormal = yearlyPlanNormal;
                if (yearlyNormal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                    throw null;
                }
                yearlyNormal.setVisibility(View.INVISIBLE);

                View yearlySelected = yearlyPlanSelected;
                if (yearlySelected == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                    throw null;
                }
                yearlySelected.setVisibility(View.VISIBLE);

                View monthlyNormal = monthlyPlanNormal;
                if (monthlyNormal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                    throw null;
                }
                monthlyNormal.setVisibility(View.VISIBLE);

                View monthlySelected = monthlyPlanSelected;
                if (monthlySelected == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                    throw null;
                }
                monthlySelected.setVisibility(View.INVISIBLE);

                TextView descriptionView = tvSubscribeBtnDescription;
                if (descriptionView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                    throw null;
                }
                descriptionView.setVisibility(View.VISIBLE);

                View vipContent = planContentVip;
                if (vipContent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentVip");
                    throw null;
                }
                vipContent.setVisibility(View.INVISIBLE);

                View svipContent = planContentSvip;
                if (svipContent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planContentSvip");
                    throw null;
                }
                svipContent.setVisibility(View.VISIBLE);

                TextView buttonTextView = tvSubscribeBtnText;
                if (buttonTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                    throw null;
                }
                buttonTextView.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year));

                TextView renewalView = tvSubscribeRenewalDescription;
                if (renewalView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                    throw null;
                }
                renewalView.setText(R.string.promotion_store_subscribe_button_description_yearly);
                break;
            }
        }
        // These three requestLayout calls run after every case, once the visibilities have
        // changed, so each card is measured again with its newly shown sub-view.
        View weeklyView = weeklyPlan;
        if (weeklyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        weeklyView.requestLayout();

        View yearlyView = yearlyPlan;
        if (yearlyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        yearlyView.requestLayout();

        View monthlyView = monthlyPlan;
        if (monthlyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        monthlyView.requestLayout();

        // Because this assignment comes last, an unset view field throws before it and leaves the
        // previous selection recorded.
        this.selectedPlan = promotionType;
    }

    /**
     * Copies each formatted price into both the normal and the selected label of the matching
     * card. An empty map changes nothing, and keys that are none of the three known SKU ids are
     * skipped. The order of the HashMap does not matter because each key writes only its own
     * views.
     */
    public final ResultCallback priceListener = new ResultCallback() {

        @Override
        public void onResult(HashMap<String, SkuDetails> map) {
            Intrinsics.checkNotNullParameter(map, "map");
            for (Map.Entry<String, SkuDetails> entry : map.entrySet()) {
                String key = entry.getKey();
                SkuDetails value = entry.getValue();
                // The hashCode case only narrows the match and equals confirms it; a different key
                // with the same hash takes the else branch and moves to the next entry without
                // touching any view.
                switch (key.hashCode()) {
                    case 2112495386:
                        if (key.equals("12.99usd_month")) {
                            TextView normalView = tvMonthlyPlanPriceNormal;
                            if (normalView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvMonthlyPlanPriceNormal");
                                throw null;
                            }
                            normalView.setText(value.getPrice());
                            TextView selectedView = tvMonthlyPlanPriceSelected;
                            if (selectedView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvMonthlyPlanPriceSelected");
                                throw null;
                            }
                            selectedView.setText(value.getPrice());
                            break;
                        } else {
                            continue;
                        }
                    case -111918205:
                        if (key.equals("89.99usd_year")) {
                            TextView normalView = tvYearlyPlanPriceNormal;
                            if (normalView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanPriceNormal");
                                throw null;
                            }
                            normalView.setText(value.getPrice());
                            TextView selectedView = tvYearlyPlanPriceSelected;
                            if (selectedView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanPriceSelected");
                                throw null;
                            }
                            selectedView.setText(value.getPrice());
                            // Only the yearly SKU carries a struck-through original price, and it
                            // is looked up by the price's currency code rather than taken from the
                            // formatted price string.
                            String originalPrice = getOriginalPriceString(ChristmasPromotionActivity.this, value.getPriceCurrencyCode());
                            TextView originalNormalView = tvYearlyPlanOriginalPriceNormal;
                            if (originalNormalView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceNormal");
                                throw null;
                            }
                            originalNormalView.setText(originalPrice);
                            TextView originalSelectedView = tvYearlyPlanOriginalPriceSelected;
                            if (originalSelectedView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceSelected");
                                throw null;
                            }
                            originalSelectedView.setText(originalPrice);
                            TextView descriptionView = tvSubscribeBtnDescription;
                            if (descriptionView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                                throw null;
                            }
                            // Replaces the fixed text that initLayout put in the description with
                            // the real yearly price, formatted into the same string resource.
                            descriptionView.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description, value.getPrice()));
                            break;
                        } else {
                            continue;
                        }
                    case -1506692057:
                        if (key.equals("4.99usd_week")) {
                            TextView normalView = tvWeeklyPlanPriceNormal;
                            if (normalView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvWeeklyPlanPriceNormal");
                                throw null;
                            }
                            normalView.setText(value.getPrice());
                            TextView selectedView = tvWeeklyPlanPriceSelected;
                            if (selectedView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvWeeklyPlanPriceSelected");
                                throw null;
                            }
                            selectedView.setText(value.getPrice());
                            break;
                        } else {
                            continue;
                        }
                }
            }
        }
    };

    @Override
    public void grantHints(int amount) {
    }

    @Override
    public String getScreenTag() {
        // Constant tag for this screen, the same whatever extras the intent carries.
        return "ChristmasPage";
    }

    @Override
    public ResultCallback createResultCallback() {
        // Returns the single priceListener field rather than a new callback, so every call hands
        // out the same instance, bound to this activity's views.
        return priceListener;
    }

    @Override
    public void initLayout() {
        // The content view must be set before any findViewById below, or every lookup returns
        // null.
        setContentView(R.layout.activity_christmas_promotion);
        this.ivCloseBtn = (AppCompatImageView) findViewById(R.id.iv_close_btn);
        this.ivCloseBtn.setOnClickListener(new PromotionClickListener(this));
        // With disable_back set the close button gets a different icon; onBackPressed reads the
        // same extra and then ignores the back key.
        this.ivCloseBtn.setImageResource(getIntent().getBooleanExtra("disable_back", false) ? R.drawable.ic_promotion_back_with_alpha : R.drawable.ic_back);
        this.tvTopTitle = (AppCompatTextView) findViewById(R.id.tv_top_title);
        this.tvTopTitle.setTypeface(FontLoader.loadTypeface(this, "Exo2-Black.ttf"));
        // The gradient task is posted rather than run now, so it runs later on the UI thread after
        // this method returns, when the title has been measured.
        this.tvTopTitle.post(new ChristmasTitleGradientTask(this));
        this.tvTopTitleShadow = (AppCompatTextView) findViewById(R.id.tv_top_title_shadow);
        this.tvTopTitleShadow.setTypeface(FontLoader.loadTypeface(this, "Exo2-Black.ttf"));

        this.planContentVip = findViewById(R.id.cl_plan_content_vip);
        this.planContentSvip = findViewById(R.id.cl_plan_content_svip);

        this.weeklyPlan = findViewById(R.id.layout_plan_week);
        // All three cards use the same child ids, so their children are looked up inside each
        // card's root; a lookup on the whole activity could return the first card's child instead.
        this.weeklyPlanNormal = weeklyPlan.findViewById(R.id.cl_normal);
        this.weeklyPlanSelected = weeklyPlan.findViewById(R.id.cl_selected);
        this.tvWeeklyPlanPriceNormal = (AppCompatTextView) weeklyPlan.findViewById(R.id.tv_price_normal);
        this.tvWeeklyPlanPriceSelected = (AppCompatTextView) weeklyPlan.findViewById(R.id.tv_price_selected);
        this.weeklyPlan.setOnClickListener(new WeeklyPlanClickListener(this));

        this.yearlyPlan = findViewById(R.id.layout_plan_year);
        this.yearlyPlanNormal = yearlyPlan.findViewById(R.id.cl_normal);
        this.yearlyPlanSelected = yearlyPlan.findViewById(R.id.cl_selected);
        this.tvYearlyPlanPriceNormal = (AppCompatTextView) yearlyPlan.findViewById(R.id.tv_price_normal);
        this.tvYearlyPlanPriceSelected = (AppCompatTextView) yearlyPlan.findViewById(R.id.tv_price_selected);
        this.tvYearlyPlanOriginalPriceNormal = (AppCompatTextView) yearlyPlan.findViewById(R.id.tv_original_price_normal);
        this.tvYearlyPlanOriginalPriceSelected = (AppCompatTextView) yearlyPlan.findViewById(R.id.tv_original_price_selected);
        this.yearlyPlan.setOnClickListener(new YearlyPlanClickListener(this));
        // Strike through the original yearly price
        this.tvYearlyPlanOriginalPriceSelected.getPaint().setFlags(16);
        this.tvYearlyPlanOriginalPriceNormal.getPaint().setFlags(16);

        this.monthlyPlan = findViewById(R.id.layout_plan_month);
        this.monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_normal);
        this.monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_selected);
        this.tvMonthlyPlanPriceNormal = (AppCompatTextView) monthlyPlan.findViewById(R.id.tv_price_normal);
        this.tvMonthlyPlanPriceSelected = (AppCompatTextView) monthlyPlan.findViewById(R.id.tv_price_selected);
        this.monthlyPlan.setOnClickListener(new MonthlyPlanClickListener(this));

        this.clSubscribeButton = (ShimmerFrameLayout) findViewById(R.id.cl_subscribe_button);
        this.clSubscribeButton.setOnClickListener(new PromotionClickListener2(this));

        this.tvSubscribeBtnText = (AppCompatTextView) findViewById(R.id.iv_subscribe_button_text);
        this.tvSubscribeBtnDescription = (AppCompatTextView) findViewById(R.id.iv_subscribe_description);
        this.tvSubscribeRenewalDescription = (AppCompatTextView) findViewById(R.id.iv_subscribe_renewal_description);
        // Initial description text, shown until priceListener gets the yearly SKU and overwrites
        // it.
        this.tvSubscribeBtnDescription.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description, "$59.99"));

        this.tvTermsOfService = (AppCompatTextView) findViewById(R.id.tv_terms_of_service);
        this.tvTermsOfService.setOnClickListener(new TermsLinkClickListener2(this));

        this.tvPrivacyPolicy = (AppCompatTextView) findViewById(R.id.tv_privacy_policy);
        this.tvPrivacyPolicy.setOnClickListener(new PrivacyPolicyClickListener3(this));

        // Chooses the first highlighted plan: "4.99usd_week" gives WEEKLY, "12.99usd_month" gives
        // MONTHLY, and "89.99usd_year", any other string or a missing extra gives YEARLY. For
        // example, "abc" reaches the default case and the yearly card starts selected. This must
        // come after every view above is bound, since selectPlan reads them all.
        String highlightSku = getIntent().getStringExtra("highlight_sku");
        if (highlightSku != null) {
            switch (highlightSku.hashCode()) {
                case -1506692057:
                    if (highlightSku.equals("4.99usd_week")) {
                        selectPlan(PromotionType.WEEKLY);
                    } else {
                        selectPlan(PromotionType.YEARLY);
                    }
                    break;
                case -111918205:
                    if (highlightSku.equals("89.99usd_year")) {
                        selectPlan(PromotionType.YEARLY);
                    } else {
                        selectPlan(PromotionType.YEARLY);
                    }
                    break;
                case 2112495386:
                    if (highlightSku.equals("12.99usd_month")) {
                        selectPlan(PromotionType.MONTHLY);
                    } else {
                        selectPlan(PromotionType.YEARLY);
                    }
                    break;
                default:
                    selectPlan(PromotionType.YEARLY);
                    break;
            }
        } else {
            selectPlan(PromotionType.YEARLY);
        }

        // When the dialog is shown, the timestamp and sign-in happen only in onAgreed, so nothing
        // is written if the user never agrees. When no dialog is needed, both happen at once.
        if (PrivacyPolicyDialog.shouldShow(this)) {
            PrivacyPolicyDialog dialog = PrivacyPolicyDialog.newInstance();
            dialog.listener = new PrivacyPolicyDialog.Listener() {

                @Override
                public void onPrivacyPolicyClick() {
                    try {
                        // Opens the policy page with ACTION_VIEW; if no installed app can handle
                        // it, startActivity throws ActivityNotFoundException, which becomes a
                        // short toast instead of a crash.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        SettingsActivity.Companion intentLauncher = SettingsActivity.launcher;
                        intent.setData(Uri.parse("http://app.example/jigsaw_puzzles_privacy.html"));
                        ChristmasPromotionActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastHelper.instance.makeText(ChristmasPromotionActivity.this, R.string.toast_message_no_browser, 0).show();
                    }
                }

                @Override
                public void onAgreed() {
                    MiscPrefs miscPrefs = MiscPrefs.instance;
                    // Stores the agreed flag and the same timestamp key that the else branch
                    // writes, so later reads find one value whichever path ran.
                    miscPrefs.putBoolean2(ChristmasPromotionActivity.this, "prefPrivacyPolicyDialogAgreed", true);
                    miscPrefs.putLong2(ChristmasPromotionActivity.this, "prefLastChristmasPromotionTimestamp", System.currentTimeMillis());
                    AppStats.INSTANCE.signInFromActivity(ChristmasPromotionActivity.this, "type_shared_preference");
                }
            };
            FragmentManager fragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            // The dialog is shown through the support fragment manager under a fixed tag.
            dialog.show(fragmentManager, "privacy_policy_dialog");
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            Intrinsics.checkNotNullParameter(this, "context");
            Intrinsics.checkNotNullParameter("prefLastChristmasPromotionTimestamp", "key");
            // From API 26 the misc_prefs file is opened through the application context, wrapped,
            // and written with apply, which saves asynchronously. Older versions write the same
            // key to the same file name through PrefsHelper.
            if (Build.VERSION.SDK_INT >= 26) {
                SharedPreferences preferences = PreferenceUtils.wrapSharedPreferences(getApplicationContext().getSharedPreferences("misc_prefs", 0));
                Intrinsics.checkNotNullExpressionValue(preferences, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                preferences.edit().putLong("prefLastChristmasPromotionTimestamp", currentTimeMillis).apply();
            } else {
                PrefsHelper.putLong(PrefsHelper.open("misc_prefs"), "prefLastChristmasPromotionTimestamp", currentTimeMillis);
            }
            // Runs on every opening that skips the dialog, after the timestamp has been written.
            AppStats.INSTANCE.signInFromActivity(this, "type_shared_preference");
        }
    }

    @Override
    public void finish() {
        PaintingApplication.Companion companion = PaintingApplication.companion;
        PaintingApplication.Companion companion2 = PaintingApplication.companion;
        // super.finish runs first; only after that is the task list screen started, with all of
        // this activity's extras copied onto its intent.
        super.finish();
        if (getIntent().getBooleanExtra("launch_task_list_activity", false)) {
            startActivity(PaintingTaskListActivity.companion.newIntent(this).putExtras(getIntent()));
        }
    }

    @Override
    public void onBackPressed() {
        // With disable_back true the back key does nothing and the activity stays open; otherwise
        // the base back handling runs.
        if (!getIntent().getBooleanExtra("disable_back", false)) {
            PaintingApplication.Companion companion = PaintingApplication.companion;
            PaintingApplication.Companion companion2 = PaintingApplication.companion;
            super.onBackPressed();
        }
    }

    @Override
    public String getSourceName() {
        // Returns the from extra, which Launcher sets to "vip" when bit 64 is set; null when there
        // is no intent or no such extra.
        Intent intent = getIntent();
        return intent == null ? null : intent.getStringExtra("from");
    }
}
