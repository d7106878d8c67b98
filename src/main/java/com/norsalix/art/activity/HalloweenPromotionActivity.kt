/*
 * Shows a promotional subscription screen, selects one of several plans in it and records the
 * visit in shared preferences. initLayout binds every view, loads the end-date text, marks one
 * plan as selected and then either shows a privacy-policy dialog or records the visit at once.
 * Prices arrive later through priceListener, which the base class obtains from
 * createResultCallback, and overwrite the placeholder texts with store prices. showPlan is the
 * single place that toggles the normal and selected card states. The companion's
 * shouldShowOnLaunch reads the preference that initLayout writes, so a launch-time visit keeps it
 * from returning true again.
 */
package com.norsalix.art.activity

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.free.jigsaw.puzzles.games.halloween.R
import com.ixvonix.lib.RemoteConfigManager as AdConfig
import com.ixvonix.lib.ChristmasPromoClickListener
import com.ixvonix.lib.FontLoader
import com.ixvonix.lib.HintRewardBaseActivity
import com.ixvonix.lib.MiscPrefs
import com.ixvonix.lib.MonthlyClickListener
import com.ixvonix.lib.MonthlyXmasClickListener
import com.ixvonix.lib.PreferenceUtils
import com.ixvonix.lib.PrivacyPolicyClickListener4
import com.ixvonix.lib.PrivacyPolicyDialog
import com.ixvonix.lib.PromotionType
import com.android.billingclient.api.SkuDetails
import com.ixvonix.lib.SubscribePlanClickListener
import com.ixvonix.lib.AppStats
import com.ixvonix.lib.TermsOfServiceClickListener
import com.ixvonix.lib.TopTitleRunnable
import com.ixvonix.lib.WeeklyClickListener
import com.ixvonix.lib.YearlyClickListener
import com.ixvonix.lib.getPrefs
import com.ixvonix.lib.put

class HalloweenPromotionActivity : HintRewardBaseActivity() {

    /**
     * Each plan card container holds two overlapping layouts, cl_normal and cl_selected; showPlan
     * shows at most one of the pair at a time.
     */
    lateinit var weeklyPlan: View
    lateinit var yearlyPlan: View
    lateinit var monthlyPlan: View
    lateinit var yearlyPlanXmas: View
    lateinit var monthlyPlanXmas: View
    /**
     * Normal and selected views come in pairs per card, and price text is written to both views of
     * a pair so whichever one is visible shows the current price.
     */
    lateinit var weeklyPlanNormal: View
    lateinit var weeklyPlanSelected: View
    lateinit var weeklyPlanPriceNormal: AppCompatTextView
    lateinit var weeklyPlanPriceSelected: AppCompatTextView
    lateinit var yearlyPlanNormal: View
    lateinit var yearlyPlanSelected: View
    lateinit var yearlyPlanPriceNormal: AppCompatTextView
    lateinit var yearlyPlanPriceSelected: AppCompatTextView
    /**
     * Original-price views get a strike-through in initLayout and show the undiscounted price next
     * to the discounted one.
     */
    lateinit var yearlyPlanOriginalPriceNormal: AppCompatTextView
    lateinit var yearlyPlanOriginalPriceSelected: AppCompatTextView
    lateinit var yearlyPlanXmasNormal: View
    lateinit var yearlyPlanXmasSelected: View
    lateinit var yearlyPlanXmasPriceNormal: AppCompatTextView
    lateinit var yearlyPlanXmasPriceSelected: AppCompatTextView
    lateinit var yearlyPlanXmasOriginalPriceNormal: AppCompatTextView
    lateinit var yearlyPlanXmasOriginalPriceSelected: AppCompatTextView
    lateinit var monthlyPlanNormal: View
    lateinit var monthlyPlanSelected: View
    lateinit var monthlyPlanPriceNormal: AppCompatTextView
    lateinit var monthlyPlanPriceSelected: AppCompatTextView
    lateinit var monthlyPlanOriginalPriceNormal: AppCompatTextView
    lateinit var monthlyPlanOriginalPriceSelected: AppCompatTextView
    lateinit var monthlyPlanXmasNormal: View
    lateinit var monthlyPlanXmasSelected: View
    lateinit var monthlyPlanXmasPriceNormal: AppCompatTextView
    lateinit var monthlyPlanXmasPriceSelected: AppCompatTextView
    lateinit var monthlyPlanXmasOriginalPriceNormal: AppCompatTextView
    lateinit var monthlyPlanXmasOriginalPriceSelected: AppCompatTextView
    /**
     * Subscribe button container; clicks go to SubscribePlanClickListener, while its text and the
     * description below it are rewritten by showPlan for each plan.
     */
    lateinit var subscribeButton: ShimmerFrameLayout
    lateinit var subscribeButtonText: AppCompatTextView
    lateinit var subscribeBtnDescription: AppCompatTextView
    lateinit var subscribeRenewalDescription: AppCompatTextView
    lateinit var planContentWeek: View
    lateinit var planContentMonth: View
    lateinit var planContentYear: View
    /**
     * Shown only for the two xmas plan types in showPlan, with a different background drawable for
     * each.
     */
    lateinit var remainDaysContainer: ConstraintLayout
    lateinit var remainDaysText: AppCompatTextView
    lateinit var closeButton: AppCompatImageView
    lateinit var termsOfServiceText: AppCompatTextView
    lateinit var privacyPolicyText: AppCompatTextView
    /**
     * The plan most recently passed to showPlan, or null before the first call; it is a plain JVM
     * field, so Java code can read and write it directly.
     */
    @JvmField
    var selectedPlan: PromotionType? = null
    lateinit var topTitle: AppCompatTextView
    lateinit var topTitleShadow: AppCompatTextView
    lateinit var dateText: AppCompatTextView

    /**
     * Receives store details keyed by SKU id and copies each formatted price into the matching
     * views. Keys not listed here are skipped. The views are lateinit, so this must only run after
     * initLayout has assigned them; an earlier call would throw
     * UninitializedPropertyAccessException.
     */
    private val priceListener = object : ResultCallback {
        override fun onResult(skuDetailsMap: HashMap<String, SkuDetails>) {
            for ((sku, skuDetails) in skuDetailsMap) {
                when (sku) {
                    "4.99usd_week" -> {
                        weeklyPlanPriceNormal.text = skuDetails.price
                        weeklyPlanPriceSelected.text = skuDetails.price
                    }
                    "9.99usd_month_discount" -> {
                        monthlyPlanPriceNormal.text = skuDetails.price
                        monthlyPlanPriceSelected.text = skuDetails.price
                    }
                    "12.99usd_month" -> {
                        // Suffixes the price with the R.string.monthly text, so a price of
                        // "$12.99" becomes "$12.99" followed by that string; the same
                        // struck-through text is used on both the regular and the xmas monthly
                        // card.
                        val originalPrice = String.format("%s%s", skuDetails.price, getString(R.string.monthly))
                        monthlyPlanOriginalPriceNormal.text = originalPrice
                        monthlyPlanOriginalPriceSelected.text = originalPrice
                        monthlyPlanXmasOriginalPriceNormal.text = originalPrice
                        monthlyPlanXmasOriginalPriceSelected.text = originalPrice
                    }
                    "59.99usd_year_discount" -> {
                        yearlyPlanPriceNormal.text = skuDetails.price
                        yearlyPlanPriceSelected.text = skuDetails.price
                        // Replaces the hard-coded "$59.99" that initLayout puts in this
                        // description with the store's formatted price for the discounted yearly
                        // SKU.
                        subscribeBtnDescription.text = getString(R.string.christmas_promotion_store_btn_subscribe_description, skuDetails.price)
                    }
                    "89.99usd_year" -> {
                        // Same as the monthly case but with the R.string.yearly suffix, and it
                        // fills both yearly cards.
                        val originalPrice = String.format("%s%s", skuDetails.price, getString(R.string.yearly))
                        yearlyPlanOriginalPriceNormal.text = originalPrice
                        yearlyPlanOriginalPriceSelected.text = originalPrice
                        yearlyPlanXmasOriginalPriceNormal.text = originalPrice
                        yearlyPlanXmasOriginalPriceSelected.text = originalPrice
                    }
                    "5.99usd_month_discount" -> {
                        monthlyPlanXmasPriceNormal.text = skuDetails.price
                        monthlyPlanXmasPriceSelected.text = skuDetails.price
                    }
                    "9.99usd_year_discount" -> {
                        yearlyPlanXmasPriceNormal.text = skuDetails.price
                        yearlyPlanXmasPriceSelected.text = skuDetails.price
                    }
                }
            }
        }
    }

    /**
     * Returns the same listener object every time, so every price result the base class delivers
     * lands in the views of this activity instance.
     */
    override fun createResultCallback(): ResultCallback = priceListener

    /**
     * Fixed tag this screen reports to the base class.
     */
    override fun getScreenTag() = "ChristmasPage"

    /**
     * Returns the "from" extra; initLayout compares it with "first_open" and "openscreen" to
     * decide whether to set the launch flag. Null when the extra is absent.
     */
    override fun getSourceName(): String? = intent?.getStringExtra("from")

    override fun grantHints(count: Int) {
    }

    /**
     * Runs both when the close button is tapped and whenever the activity finishes by any other
     * route. When the intent asks for it, the task list screen is started next with every extra of
     * this intent copied over, so the flags travel with it too.
     */
    override fun finish() {
        super.finish()
        if (intent.getBooleanExtra("launch_task_list_activity", false)) {
            startActivity(PaintingTaskListActivity.newIntent(this).putExtras(intent))
        }
    }

    /**
     * With "disable_back" set, the system back press is ignored entirely and only the close
     * button, which calls finish, leaves the screen.
     */
    override fun onBackPressed() {
        if (!intent.getBooleanExtra("disable_back", false)) {
            super.onBackPressed()
        }
    }

    /**
     * Must finish before any price result arrives, because priceListener and showPlan write to the
     * lateinit views assigned here.
     */
    override fun initLayout() {
        setContentView(R.layout.activity_halloween_promotion)

        closeButton = findViewById(R.id.iv_close_btn)
        closeButton.setOnClickListener { finish() }
        // The icon follows the same "disable_back" flag as onBackPressed: a close icon when back
        // is blocked, otherwise a back arrow.
        closeButton.setImageResource(if (intent.getBooleanExtra("disable_back", false)) R.drawable.ic_close_premium_halloween else R.drawable.ic_back_premium_halloween_mirror)

        topTitle = findViewById(R.id.tv_top_title)
        topTitle.typeface = FontLoader.loadTypeface(this, "Exo2-Black.ttf")
        // Posted so TopTitleRunnable runs after the title view has been attached and measured, not
        // while the layout is still being set up.
        topTitle.post(TopTitleRunnable(this))

        topTitleShadow = findViewById(R.id.tv_top_title_shadow)
        topTitleShadow.typeface = FontLoader.loadTypeface(this, "Exo2-Black.ttf")

        dateText = findViewById(R.id.tv_date)
        // The configured end time is expected to have at least three "-"-separated fields; the
        // second goes into year and the third into day.
        val date = AdConfig.init(this).getHalloweenActivityEndTime()
        var year: String
        var day = "02"
        // Example: "a-b-c" gives year "b" and day "c". With two fields, year is assigned first,
        // then dates[2] throws and the catch resets year to "11" while day keeps "02". With one
        // field, dates[1] throws right away. Either way a short value yields the pair "11" and
        // "02", never a mix of parsed and default parts.
        try {
            val dates = date.split("-")
            year = dates[1]
            day = dates[2]
        } catch (e: Exception) {
            // Fall back to the default date when the end date can't be parsed
            year = "11"
        }
        // Both parts are passed as strings, so any field text the config holds is shown as is.
        dateText.text = getString(R.string.sign_in_dialog_date, year, day)

        planContentWeek = findViewById(R.id.cl_plan_content_week)
        planContentMonth = findViewById(R.id.cl_plan_content_month)
        planContentYear = findViewById(R.id.cl_plan_content_year)

        weeklyPlan = findViewById(R.id.layout_plan_week)
        weeklyPlanNormal = weeklyPlan.findViewById(R.id.cl_normal)
        weeklyPlanSelected = weeklyPlan.findViewById(R.id.cl_selected)
        weeklyPlanPriceNormal = weeklyPlan.findViewById(R.id.tv_price_normal)
        weeklyPlanPriceSelected = weeklyPlan.findViewById(R.id.tv_price_selected)
        // Each card gets its own listener object built from this activity; what a tap does is
        // decided inside those listener classes.
        weeklyPlan.setOnClickListener(WeeklyClickListener(this))

        yearlyPlan = findViewById(R.id.layout_plan_year)
        yearlyPlanNormal = yearlyPlan.findViewById(R.id.cl_normal)
        yearlyPlanSelected = yearlyPlan.findViewById(R.id.cl_selected)
        yearlyPlanPriceNormal = yearlyPlan.findViewById(R.id.tv_price_normal)
        yearlyPlanPriceSelected = yearlyPlan.findViewById(R.id.tv_price_selected)
        yearlyPlanOriginalPriceNormal = yearlyPlan.findViewById(R.id.tv_original_price_normal)
        yearlyPlanOriginalPriceSelected = yearlyPlan.findViewById(R.id.tv_original_price_selected)
        yearlyPlan.setOnClickListener(YearlyClickListener(this))
        // ORs the flag into the existing paint flags so antialiasing and other bits already set on
        // the text view are kept.
        yearlyPlanOriginalPriceSelected.paint.flags = yearlyPlanOriginalPriceSelected.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        yearlyPlanOriginalPriceNormal.paint.flags = yearlyPlanOriginalPriceNormal.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        yearlyPlanXmas = findViewById(R.id.layout_plan_year_xmas)
        yearlyPlanXmasNormal = yearlyPlanXmas.findViewById(R.id.cl_normal)
        yearlyPlanXmasSelected = yearlyPlanXmas.findViewById(R.id.cl_selected)
        yearlyPlanXmasPriceNormal = yearlyPlanXmas.findViewById(R.id.tv_price_normal)
        yearlyPlanXmasPriceSelected = yearlyPlanXmas.findViewById(R.id.tv_price_selected)
        yearlyPlanXmasOriginalPriceNormal = yearlyPlanXmas.findViewById(R.id.tv_original_price_normal)
        yearlyPlanXmasOriginalPriceSelected = yearlyPlanXmas.findViewById(R.id.tv_original_price_selected)
        yearlyPlanXmas.setOnClickListener(ChristmasPromoClickListener(this))
        yearlyPlanXmasOriginalPriceSelected.paint.flags = yearlyPlanXmasOriginalPriceSelected.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        yearlyPlanXmasOriginalPriceNormal.paint.flags = yearlyPlanXmasOriginalPriceNormal.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        monthlyPlan = findViewById(R.id.layout_plan_month)
        monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_normal)
        monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_selected)
        monthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
        monthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)
        monthlyPlanOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_original_price_normal)
        monthlyPlanOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_original_price_selected)
        monthlyPlanOriginalPriceNormal.paint.flags = monthlyPlanOriginalPriceNormal.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        monthlyPlanOriginalPriceSelected.paint.flags = monthlyPlanOriginalPriceSelected.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        monthlyPlan.setOnClickListener(MonthlyClickListener(this))

        monthlyPlanXmas = findViewById(R.id.layout_plan_month_xmas)
        monthlyPlanXmasNormal = monthlyPlanXmas.findViewById(R.id.cl_normal)
        monthlyPlanXmasSelected = monthlyPlanXmas.findViewById(R.id.cl_selected)
        monthlyPlanXmasPriceNormal = monthlyPlanXmas.findViewById(R.id.tv_price_normal)
        monthlyPlanXmasPriceSelected = monthlyPlanXmas.findViewById(R.id.tv_price_selected)
        monthlyPlanXmasOriginalPriceNormal = monthlyPlanXmas.findViewById(R.id.tv_original_price_normal)
        monthlyPlanXmasOriginalPriceSelected = monthlyPlanXmas.findViewById(R.id.tv_original_price_selected)
        monthlyPlanXmasOriginalPriceNormal.paint.flags = monthlyPlanXmasOriginalPriceNormal.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        monthlyPlanXmasOriginalPriceSelected.paint.flags = monthlyPlanXmasOriginalPriceSelected.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        monthlyPlanXmas.setOnClickListener(MonthlyXmasClickListener(this))

        // The xmas cards are INVISIBLE, not GONE, so they keep their space in the layout while
        // only the regular monthly and yearly cards can be seen.
        monthlyPlan.visibility = View.VISIBLE
        yearlyPlan.visibility = View.VISIBLE
        monthlyPlanXmas.visibility = View.INVISIBLE
        yearlyPlanXmas.visibility = View.INVISIBLE

        subscribeButton = findViewById(R.id.cl_subscribe_button)
        subscribeButton.setOnClickListener(SubscribePlanClickListener(this))
        subscribeButtonText = findViewById(R.id.iv_subscribe_button_text)
        subscribeBtnDescription = findViewById(R.id.iv_subscribe_description)
        subscribeRenewalDescription = findViewById(R.id.iv_subscribe_renewal_description)

        // Placeholder shown until priceListener receives the "59.99usd_year_discount" details and
        // replaces it with the store price.
        subscribeBtnDescription.text = getString(R.string.christmas_promotion_store_btn_subscribe_description, "\$59.99")

        remainDaysContainer = findViewById(R.id.cl_remain_days_container)
        remainDaysText = findViewById(R.id.tv_remain_days)

        termsOfServiceText = findViewById(R.id.tv_terms_of_service)
        termsOfServiceText.setOnClickListener(TermsOfServiceClickListener(this))
        privacyPolicyText = findViewById(R.id.tv_privacy_policy)
        privacyPolicyText.setOnClickListener(PrivacyPolicyClickListener4(this))

        // Picks the initially selected plan from the "highlight_sku" extra. Only five SKU ids are
        // recognised; any other value, including the two undiscounted SKUs that priceListener
        // knows, and a missing extra all select YEARLY_DISCOUNT.
        val highlightSku = intent.getStringExtra("highlight_sku")
        if (highlightSku != null) {
            when (highlightSku) {
                "4.99usd_week" -> showPlan(PromotionType.WEEKLY)
                "5.99usd_month_discount" -> showPlan(PromotionType.MONTHLY_XMAS_DISCOUNT)
                "9.99usd_month_discount" -> showPlan(PromotionType.MONTHLY_DISCOUNT)
                "59.99usd_year_discount" -> showPlan(PromotionType.YEARLY_DISCOUNT)
                "9.99usd_year_discount" -> showPlan(PromotionType.YEARLY_XMAS_DISCOUNT)
                else -> showPlan(PromotionType.YEARLY_DISCOUNT)
            }
        } else {
            showPlan(PromotionType.YEARLY_DISCOUNT)
        }

        // If the dialog is needed, the visit timestamp and the sign-in stat are recorded only when
        // the user agrees, through MiscPrefs. Without the dialog they are recorded right away
        // below.
        if (PrivacyPolicyDialog.shouldShow(this)) {
            val privacyPolicyDialog = PrivacyPolicyDialog.newInstance()
            privacyPolicyDialog.listener = object : PrivacyPolicyDialog.Listener {
                override fun onPrivacyPolicyClick() {
                    openUrl("http://app.example/jigsaw_puzzles_privacy.html")
                }

                override fun onAgreed() {
                    MiscPrefs.instance.putBoolean2(this@HalloweenPromotionActivity, "prefPrivacyPolicyDialogAgreed", true)
                    MiscPrefs.instance.putLong2(this@HalloweenPromotionActivity, "prefLastChristmasPromotionTimestamp", System.currentTimeMillis())
                    AppStats.INSTANCE.signInFromActivity(this@HalloweenPromotionActivity, "type_shared_preference")
                }
            }
            // The tag lets the fragment manager identify this dialog instance.
            privacyPolicyDialog.show(supportFragmentManager, "privacy_policy_dialog")
        } else {
            // Saves the visit time under the same key the dialog path uses. Below Android O it
            // goes through the getPrefs helper; from O on, through a wrapped "misc_prefs"
            // SharedPreferences written with apply, which saves in the background.
            val timestamp = System.currentTimeMillis()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                getPrefs("misc_prefs").put("prefLastChristmasPromotionTimestamp", timestamp)
            } else {
                PreferenceUtils.wrap(applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)).edit().putLong("prefLastChristmasPromotionTimestamp", timestamp).apply()
            }
            AppStats.INSTANCE.signInFromActivity(this@HalloweenPromotionActivity, "type_shared_preference")
        }

        // Only launch-time visits set this flag. shouldShowOnLaunch returns false once it is true,
        // so after one launch-time showing the screen is not offered at launch again.
        if (getSourceName() == "first_open" || getSourceName() == "openscreen") {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                getPrefs("misc_prefs").put("prefHalloweenPromotionShownWhenLaunchApp", true)
            } else {
                PreferenceUtils.wrap(applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)).edit().putBoolean("prefHalloweenPromotionShownWhenLaunchApp", true).apply()
            }
        }
    }

    /**
     * Applies one plan's selected state across every card. Each handled case writes the full set
     * of card, content, description and banner views, so the result never depends on which plan
     * was shown before. Cards that are not chosen get their normal layout and the chosen card gets
     * its selected layout. In every handled case both halves of each xmas card stay INVISIBLE, and
     * the xmas types highlight the regular monthly or yearly card instead.
     */
    fun showPlan(plan: PromotionType) {
        when (plan) {
            PromotionType.WEEKLY -> {
                weeklyPlanNormal.visibility = View.INVISIBLE
                weeklyPlanSelected.visibility = View.VISIBLE
                yearlyPlanNormal.visibility = View.VISIBLE
                yearlyPlanSelected.visibility = View.INVISIBLE
                yearlyPlanXmasNormal.visibility = View.INVISIBLE
                yearlyPlanXmasSelected.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE
                monthlyPlanXmasNormal.visibility = View.INVISIBLE
                monthlyPlanXmasSelected.visibility = View.INVISIBLE
                // The price description under the button is visible only for the two yearly types;
                // the weekly and monthly types hide it with GONE, which also removes its space.
                subscribeBtnDescription.visibility = View.GONE
                planContentWeek.visibility = View.VISIBLE
                planContentMonth.visibility = View.INVISIBLE
                planContentYear.visibility = View.INVISIBLE
                subscribeButtonText.text = getString(R.string.christmas_promotion_btn_subscribe)
                // Sets the renewal text from a resource id, which matches the billing period of
                // the chosen plan.
                subscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_weekly)
                remainDaysContainer.visibility = View.GONE
            }
            PromotionType.MONTHLY_DISCOUNT -> {
                weeklyPlanNormal.visibility = View.VISIBLE
                weeklyPlanSelected.visibility = View.INVISIBLE
                yearlyPlanNormal.visibility = View.VISIBLE
                yearlyPlanSelected.visibility = View.INVISIBLE
                yearlyPlanXmasNormal.visibility = View.INVISIBLE
                yearlyPlanXmasSelected.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.INVISIBLE
                monthlyPlanSelected.visibility = View.VISIBLE
                monthlyPlanXmasNormal.visibility = View.INVISIBLE
                monthlyPlanXmasSelected.visibility = View.INVISIBLE
                subscribeBtnDescription.visibility = View.GONE
                planContentWeek.visibility = View.INVISIBLE
                planContentMonth.visibility = View.VISIBLE
                planContentYear.visibility = View.INVISIBLE
                subscribeButtonText.text = getString(R.string.christmas_promotion_btn_subscribe)
                subscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_monthly)
                remainDaysContainer.visibility = View.GONE
            }
            PromotionType.YEARLY_DISCOUNT -> {
                weeklyPlanNormal.visibility = View.VISIBLE
                weeklyPlanSelected.visibility = View.INVISIBLE
                yearlyPlanNormal.visibility = View.INVISIBLE
                yearlyPlanSelected.visibility = View.VISIBLE
                yearlyPlanXmasNormal.visibility = View.INVISIBLE
                yearlyPlanXmasSelected.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE
                monthlyPlanXmasNormal.visibility = View.INVISIBLE
                monthlyPlanXmasSelected.visibility = View.INVISIBLE
                subscribeBtnDescription.visibility = View.VISIBLE
                planContentWeek.visibility = View.INVISIBLE
                planContentMonth.visibility = View.INVISIBLE
                planContentYear.visibility = View.VISIBLE
                subscribeButtonText.text = getString(R.string.christmas_promotion_store_btn_subscribe_year)
                subscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_yearly)
                remainDaysContainer.visibility = View.GONE
            }
            // Same views as MONTHLY_DISCOUNT, but also shows the remaining-days banner with its
            // own background drawable.
            PromotionType.MONTHLY_XMAS_DISCOUNT -> {
                weeklyPlanNormal.visibility = View.VISIBLE
                weeklyPlanSelected.visibility = View.INVISIBLE
                yearlyPlanNormal.visibility = View.VISIBLE
                yearlyPlanSelected.visibility = View.INVISIBLE
                yearlyPlanXmasNormal.visibility = View.INVISIBLE
                yearlyPlanXmasSelected.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.INVISIBLE
                monthlyPlanSelected.visibility = View.VISIBLE
                monthlyPlanXmasNormal.visibility = View.INVISIBLE
                monthlyPlanXmasSelected.visibility = View.INVISIBLE
                subscribeBtnDescription.visibility = View.GONE
                planContentWeek.visibility = View.INVISIBLE
                planContentMonth.visibility = View.VISIBLE
                planContentYear.visibility = View.INVISIBLE
                subscribeButtonText.text = getString(R.string.christmas_promotion_btn_subscribe)
                subscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_monthly)
                remainDaysContainer.visibility = View.VISIBLE
                remainDaysContainer.setBackgroundResource(R.drawable.img_sale_54off)
            }
            // Mirrors YEARLY_DISCOUNT and adds the banner with a second background drawable.
            PromotionType.YEARLY_XMAS_DISCOUNT -> {
                weeklyPlanNormal.visibility = View.VISIBLE
                weeklyPlanSelected.visibility = View.INVISIBLE
                yearlyPlanNormal.visibility = View.INVISIBLE
                yearlyPlanSelected.visibility = View.VISIBLE
                yearlyPlanXmasNormal.visibility = View.INVISIBLE
                yearlyPlanXmasSelected.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE
                monthlyPlanXmasNormal.visibility = View.INVISIBLE
                monthlyPlanXmasSelected.visibility = View.INVISIBLE
                subscribeBtnDescription.visibility = View.VISIBLE
                planContentWeek.visibility = View.INVISIBLE
                planContentMonth.visibility = View.INVISIBLE
                planContentYear.visibility = View.VISIBLE
                subscribeButtonText.text = getString(R.string.christmas_promotion_store_btn_subscribe_year)
                subscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_yearly)
                remainDaysContainer.visibility = View.VISIBLE
                remainDaysContainer.setBackgroundResource(R.drawable.img_sale_89off)
            }
            else -> {}
        }
        // The normal and selected layouts of a card can differ in size, so each container is asked
        // to measure again after the swap.
        weeklyPlan.requestLayout()
        yearlyPlan.requestLayout()
        monthlyPlan.requestLayout()
        yearlyPlanXmas.requestLayout()
        monthlyPlanXmas.requestLayout()
        // Set after the when block, so it also records values the else branch ignored, even though
        // the views did not change for them.
        selectedPlan = plan
    }

    /**
     * Holds state shared by every instance of this screen and the check used before opening it at
     * app launch.
     */
    companion object {
        /**
         * Flag kept only in memory, so it resets when the process restarts. When true,
         * shouldShowOnLaunch returns false before reading any preference or config.
         */
        @JvmField
        var promotionShown = false

        @JvmStatic
        fun shouldShowOnLaunch(context: Context): Boolean {
            if (promotionShown) {
                return false
            }
            // Reads the same "misc_prefs" file and key that initLayout writes from Android O on.
            val prefs = PreferenceUtils.wrap(context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE))
            if (prefs.getBoolean("prefHalloweenPromotionShownWhenLaunchApp", false)) {
                return false
            }
            val adConfig = AdConfig.init(context)
            // The bundled default for the key is read first so it can serve as the fallback value
            // for the lookup below.
            val defaultValue = adConfig.defaults["show_openapp_subscription_page"] as String
            val value = adConfig.getStringValue("show_openapp_subscription_page", defaultValue)
            // An empty remote value falls back to the bundled default. The comparison ignores
            // case, so "ON" and "on" both enable the screen, and any other text disables it.
            return if (!TextUtils.isEmpty(value)) {
                "on".equals(value, ignoreCase = true)
            } else {
                "on".equals(defaultValue, ignoreCase = true)
            }
        }
    }
}
