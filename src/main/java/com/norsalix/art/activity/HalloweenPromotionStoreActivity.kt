/*
 * Shows a promotional store screen with weekly, monthly and yearly subscription cards and several
 * hint packs. It fills in their localized prices from a map of billing product details and keeps
 * one plan highlighted. initLayout looks up every view, wires the click listeners, strikes through
 * the original prices, writes the promotion end date and finally selects the yearly discount plan.
 * updatePlanSelection then swaps each card between its normal and selected look and records the
 * choice in currentPlan. Prices arrive later through the callback returned by
 * createResultCallback, which writes into views that initLayout must already have assigned;
 * grantHints plays a reward animation, and onHintAdRequested and hideHintLoading show and hide a
 * loading overlay.
 */
package com.norsalix.art.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.free.jigsaw.puzzles.games.halloween.R
import com.ixvonix.lib.RemoteConfigManager as AdConfig
import com.ixvonix.lib.CloseClickListener
import com.ixvonix.lib.HalloweenPurchaseClickListener
import com.ixvonix.lib.HalloweenYearlyClickListener
import com.ixvonix.lib.HintRewardBaseActivity
import com.ixvonix.lib.MonthlyDiscountClickListener
import com.ixvonix.lib.PreferenceUtils
import com.ixvonix.lib.PrivacyPolicyClickListener
import com.ixvonix.lib.ProgressTracker
import com.ixvonix.lib.PromotionStoreClickListener
import com.ixvonix.lib.PromotionType
import com.android.billingclient.api.SkuDetails
import com.ixvonix.lib.TermsLinkClickListener
import com.ixvonix.lib.TitleGradientRunnable2
import com.ixvonix.lib.TouchBlockListener
import com.ixvonix.lib.FontLoader
import com.ixvonix.lib.WeeklyPlanClickListener
import com.ixvonix.lib.XmasYearlyClickListener
import com.norsalix.art.view.HalloweenPromotionStoreHintsPlanView

/**
 * Extends HintRewardBaseActivity and overrides its members. initLayout builds the screen and
 * createResultCallback supplies the price callback. grantHints, onHintAdRequested and
 * hideHintLoading react to hint rewards and loading, while getScreenTag and getSourceName return
 * fixed values.
 */
class HalloweenPromotionStoreActivity : HintRewardBaseActivity() {

    private lateinit var ivCloseButton: AppCompatImageView
    /**
     * Reward overlay: it is made visible by grantHints and hidden again when its scale animation
     * ends. hintImage plays the frame animation inside it and tvHintCount shows the granted
     * amount.
     */
    private lateinit var hintAnimation: RelativeLayout
    private lateinit var hintImage: ImageView
    private lateinit var tvHintCount: AppCompatTextView

    /**
     * Each plan card (weekly, yearly, yearly xmas, monthly, monthly xmas) is a container holding a
     * Normal and a Selected child. updatePlanSelection shows or hides each child of those pairs.
     */
    private lateinit var weeklyPlan: View
    private lateinit var weeklyPlanNormal: View
    private lateinit var weeklyPlanSelected: View
    private lateinit var yearlyPlan: View
    private lateinit var yearlyPlanNormal: View
    private lateinit var yearlyPlanSelected: View
    private lateinit var tvTos: AppCompatTextView
    /**
     * The xmas cards start INVISIBLE, and every branch of updatePlanSelection sets both of their
     * children INVISIBLE too.
     */
    private lateinit var yearlyPlanXmas: View
    private lateinit var yearlyPlanXmasNormal: View
    private lateinit var yearlyPlanXmasSelected: View
    /**
     * Detail panels, one per billing period; for each plan type it handles, updatePlanSelection
     * makes exactly one of them visible.
     */
    private lateinit var planContentWeek: View
    private lateinit var planContentMonth: View
    private lateinit var planContentYear: View
    private lateinit var tvPrivacyPolicy: AppCompatTextView
    private lateinit var monthlyPlan: View
    private lateinit var monthlyPlanNormal: View
    private lateinit var monthlyPlanSelected: View
    private lateinit var monthlyPlanXmas: View
    private lateinit var monthlyPlanXmasNormal: View
    private lateinit var monthlyPlanXmasSelected: View
    private lateinit var subscribeButton: ShimmerFrameLayout
    private lateinit var loadView: View
    /**
     * Normal and Selected copies of each price are always written together by the price callback,
     * so the text matches whichever look of the card is showing.
     */
    private lateinit var tvWeeklyPlanPriceNormal: AppCompatTextView
    private lateinit var tvWeeklyPlanPriceSelected: AppCompatTextView
    private lateinit var tvYearlyPlanPriceNormal: AppCompatTextView
    private lateinit var tvYearlyPlanPriceSelected: AppCompatTextView
    private lateinit var tvYearlyPlanOriginalPriceNormal: AppCompatTextView
    private lateinit var tvYearlyPlanOriginalPriceSelected: AppCompatTextView
    private lateinit var tvYearlyPlanXmasPriceNormal: AppCompatTextView
    private lateinit var tvYearlyPlanXmasPriceSelected: AppCompatTextView
    private lateinit var tvYearlyPlanXmasOriginalPriceNormal: AppCompatTextView
    private lateinit var tvYearlyPlanXmasOriginalPriceSelected: AppCompatTextView
    private lateinit var tvMonthlyPlanPriceNormal: AppCompatTextView
    private lateinit var tvMonthlyPlanPriceSelected: AppCompatTextView
    private lateinit var tvMonthlyPlanOriginalPriceNormal: AppCompatTextView
    private lateinit var tvMonthlyPlanOriginalPriceSelected: AppCompatTextView
    private lateinit var tvMonthlyPlanXmasPriceNormal: AppCompatTextView
    private lateinit var tvMonthlyPlanXmasPriceSelected: AppCompatTextView
    private lateinit var tvMonthlyPlanXmasOriginalPriceNormal: AppCompatTextView
    private lateinit var tvMonthlyPlanXmasOriginalPriceSelected: AppCompatTextView
    private lateinit var tvSubscribeButtonText: AppCompatTextView
    private lateinit var tvSubscribeDescription: AppCompatTextView
    private lateinit var tvSubscribeRenewalDescription: AppCompatTextView
    /**
     * Hidden for the weekly, yearly and monthly discount types, and shown with a sale background
     * only for the two xmas types.
     */
    private lateinit var tvRemainDays: AppCompatTextView
    private lateinit var clRemainDaysContainer: ConstraintLayout
    private lateinit var mHintsPlan12: HalloweenPromotionStoreHintsPlanView
    private lateinit var mHintsPlan50: HalloweenPromotionStoreHintsPlanView
    private lateinit var mHintsPlanUnlimited: HalloweenPromotionStoreHintsPlanView
    private lateinit var mHintsPlanAd: HalloweenPromotionStoreHintsPlanView
    /**
     * Each of these is the tv_action view inside its hint pack, so the pack's price appears as its
     * action text.
     */
    private lateinit var mHintsPlan12Price: AppCompatTextView
    private lateinit var mHintsPlan50Price: AppCompatTextView
    private lateinit var mHintsPlanUnlimitedPrice: AppCompatTextView
    private lateinit var mHintsPlanUnlimitedOriginalPrice: AppCompatTextView
    /**
     * Not private, so code holding the activity, such as the TitleGradientRunnable2 built from it,
     * can read this view.
     */
    lateinit var tvTopTitle: AppCompatTextView
    /**
     * Nullable and touched only through safe calls, so a layout without tv_top_title_shadow leaves
     * it null instead of failing.
     */
    private var tvTopTitleShadow: AppCompatTextView? = null
    private lateinit var mHintsPlanUnlimitedOriginalSaleTag: AppCompatImageView
    private lateinit var tvDate: AppCompatTextView

    /**
     * Attached and started when the loading overlay is shown, and stopped when it is hidden, so
     * the two calls pair up through onHintAdRequested and hideHintLoading.
     */
    private val billingHelper = ProgressTracker()

    @JvmField
    var currentPlan: PromotionType? = null

    /**
     * 获取价格界面，只用来初始化价格
     */
    private val skuDetailsListener: ResultCallback = object : ResultCallback {

        // Walks every entry of the map and routes each known product id to the labels it prices.
        // Ids that match no branch fall through the when and are ignored, and an empty map changes
        // nothing. Three unlimited-hint ids all write mHintsPlanUnlimitedPrice, so when several
        // are present, the one HashMap iterates last wins. The yearly and monthly original prices
        // each feed both the regular and the xmas cards.
        override fun onResult(skuDetails: HashMap<String, SkuDetails>) {
            for ((key,value) in skuDetails) {
                when(key){
                    "9.99usd_month_discount" -> {
                        // The monthly discount id prices the regular monthly card only; the xmas
                        // monthly card takes its price from a different id further down.
                        tvMonthlyPlanPriceNormal.text = value.price
                        tvMonthlyPlanPriceSelected.text = value.price
                    }
                    "89.99usd_year" -> {
                        // Appends the yearly suffix string to the localized price. The same text
                        // becomes the struck-through original price on both the regular and the
                        // xmas yearly cards.
                        val text = "${value.price}${getString(R.string.yearly)}"
                        tvYearlyPlanOriginalPriceNormal.text = text
                        tvYearlyPlanOriginalPriceSelected.text = text
                        tvYearlyPlanXmasOriginalPriceNormal.text = text
                        tvYearlyPlanXmasOriginalPriceSelected.text = text
                    }
                    "4.99usd_week" -> {
                        // The weekly card shows the raw localized price, with no period suffix.
                        tvWeeklyPlanPriceNormal.text = value.price
                        tvWeeklyPlanPriceSelected.text = value.price
                    }
                    "5.99usd_50hints" -> mHintsPlan50Price.text = value.price
                    "1.99usd_12hints" -> mHintsPlan12Price.text = value.price
                    "29.99usd_unlimitedhints" -> mHintsPlanUnlimitedPrice.text = value.price
                    "9.99usd_unlimitedhints", "3.99usd_unlimitedhints" -> {
                        // For these two ids the current price goes onto the unlimited pack, and an
                        // original price is derived for its struck-through label.
                        mHintsPlanUnlimitedPrice.text = value.price
                        // USD uses a fixed resource string; any other currency gets three times
                        // the product's amount. priceAmountMicros counts millionths of the
                        // currency unit, and the Long division truncates before the conversion to
                        // Float. For example, 3,990,000 micros gives 3 × 3,990,000 / 1,000,000 =
                        // 11, so formatPrice receives 11.0 and the currency code.
                        val priceOriginalText: String = if (value.priceCurrencyCode == "USD") {
                            getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                        } else {
                            formatPrice((3 * value.priceAmountMicros / 1000000L).toFloat(),
                                value.priceCurrencyCode
                            )
                        }
                        mHintsPlanUnlimitedOriginalPrice.text = priceOriginalText
                        // If formatting yields an empty string, the label falls back to the USD
                        // resource text instead of staying blank.
                        if (TextUtils.isEmpty(priceOriginalText)) {
                            mHintsPlanUnlimitedOriginalPrice.text = getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                        }
                    }
                    "12.99usd_month" -> {
                        // The monthly original price gets the monthly suffix and goes to both
                        // monthly cards, mirroring the yearly case above.
                        val text = "${value.price}${getString(R.string.monthly)}"
                        tvMonthlyPlanOriginalPriceNormal.text = text
                        tvMonthlyPlanOriginalPriceSelected.text = text
                        tvMonthlyPlanXmasOriginalPriceNormal.text = text
                        tvMonthlyPlanXmasOriginalPriceSelected.text = text
                    }
                    "59.99usd_year_discount" -> {
                        // Prices the regular yearly card. It also rewrites the subscribe
                        // description, replacing the literal "$59.99" that initLayout put there
                        // with the localized price.
                        tvYearlyPlanPriceNormal.text = value.price
                        tvYearlyPlanPriceSelected.text = value.price
                        tvSubscribeDescription.text = getString(
                            R.string.christmas_promotion_store_btn_subscribe_description,
                            value.price
                        )

                    }
                    "9.99usd_year_discount" -> {
                        // Current price for the xmas yearly card; its original price comes from
                        // the "89.99usd_year" entry.
                        tvYearlyPlanXmasPriceNormal.text = value.price
                        tvYearlyPlanXmasPriceSelected.text = value.price
                    }
                    "5.99usd_month_discount" -> {
                        // Current price for the xmas monthly card; its original price comes from
                        // the "12.99usd_month" entry.
                        tvMonthlyPlanXmasPriceNormal.text = value.price
                        tvMonthlyPlanXmasPriceSelected.text = value.price
                    }
                }
            }
        }
    }

    /**
     * Returns the same listener object on every call, so every result is written into this
     * activity's views.
     */
    public override fun createResultCallback(): ResultCallback {
        return skuDetailsListener
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Logs the cancel through logCancelClick and then calls finish directly rather than
     * super.onBackPressed, so a back press always closes the screen after logging.
     */
    override fun onBackPressed() {
        logCancelClick()
        finish()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!PreferenceUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Each card container is found before its children, and the children are looked up inside it.
     * The cards reuse the same child ids (cl_normal, tv_price_normal and so on), so only a lookup
     * scoped to the container returns the right view. The closing updatePlanSelection call touches
     * lateinit views assigned above, so it has to stay last.
     */
    override fun initLayout() {
        setContentView(R.layout.activity_halloween_promotion_store)
        ivCloseButton = findViewById(R.id.iv_close_btn)
        ivCloseButton.setOnClickListener(CloseClickListener(this))

        tvTopTitle = findViewById(R.id.tv_top_title)
        tvTopTitle.typeface = FontLoader.loadTypeface(this, "Exo2-Black.ttf")
        // post queues the runnable on the view's message queue instead of running it now, so it
        // runs after initLayout returns.
        tvTopTitle.post(TitleGradientRunnable2(this))


        tvTopTitleShadow = findViewById(R.id.tv_top_title_shadow)
        tvTopTitleShadow?.typeface = FontLoader.loadTypeface(this, "Exo2-Black.ttf")

        tvDate = findViewById(R.id.tv_date)
        // AdConfig is the import alias of RemoteConfigManager; the end time is read from the
        // instance that init(this) returns.
        val halloweenActivityEndTimeStr = AdConfig.init(this).getHalloweenActivityEndTime()

        // End time is "yyyy-MM-dd"; fall back to a default month and day when it can't be split
        var month: String
        // If there are fewer than three dash-separated parts, indexing throws and the catch sets
        // month to "11". With exactly two parts, split[1] is first read into month but then
        // replaced, so month and day always fall back together. Extra parts beyond the third are
        // ignored.
        var day = "02"
        try {
            val split = halloweenActivityEndTimeStr.split("-")
            month = split[1]
            day = split[2]
        } catch (ignore: Exception) {
            month = "11"
        }
        tvDate.text = getString(R.string.sign_in_dialog_date, month, day)

        planContentWeek = findViewById(R.id.cl_plan_content_week)
        planContentMonth = findViewById(R.id.cl_plan_content_month)
        planContentYear = findViewById(R.id.cl_plan_content_year)

        weeklyPlan = findViewById(R.id.layout_plan_week)
        // Scoped to weeklyPlan because every card shares the cl_normal and cl_selected ids.
        weeklyPlanNormal = weeklyPlan.findViewById(R.id.cl_normal)
        weeklyPlanSelected = weeklyPlan.findViewById(R.id.cl_selected)
        tvWeeklyPlanPriceNormal = weeklyPlan.findViewById(R.id.tv_price_normal)
        tvWeeklyPlanPriceSelected = weeklyPlan.findViewById(R.id.tv_price_selected)
        weeklyPlan.setOnClickListener(WeeklyPlanClickListener(this))

        yearlyPlan = findViewById(R.id.layout_plan_year)
        yearlyPlanNormal = yearlyPlan.findViewById(R.id.cl_normal)
        yearlyPlanSelected = yearlyPlan.findViewById(R.id.cl_selected)
        tvYearlyPlanPriceNormal = yearlyPlan.findViewById(R.id.tv_price_normal)
        tvYearlyPlanPriceSelected = yearlyPlan.findViewById(R.id.tv_price_selected)
        tvYearlyPlanOriginalPriceNormal = yearlyPlan.findViewById(R.id.tv_original_price_normal)
        tvYearlyPlanOriginalPriceSelected = yearlyPlan.findViewById(R.id.tv_original_price_selected)
        yearlyPlan.setOnClickListener(HalloweenYearlyClickListener(this))

        // 划掉原价
        tvYearlyPlanOriginalPriceNormal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tvYearlyPlanOriginalPriceSelected.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        //xmas
        yearlyPlanXmas = findViewById(R.id.layout_plan_year_xmas)
        yearlyPlanXmasNormal = yearlyPlanXmas.findViewById(R.id.cl_normal)
        yearlyPlanXmasSelected = yearlyPlanXmas.findViewById(R.id.cl_selected)
        tvYearlyPlanXmasPriceNormal = yearlyPlanXmas.findViewById(R.id.tv_price_normal)
        tvYearlyPlanXmasPriceSelected = yearlyPlanXmas.findViewById(R.id.tv_price_selected)
        tvYearlyPlanXmasOriginalPriceNormal = yearlyPlanXmas.findViewById(R.id.tv_original_price_normal)
        tvYearlyPlanXmasOriginalPriceSelected = yearlyPlanXmas.findViewById(R.id.tv_original_price_selected)
        yearlyPlanXmas.setOnClickListener(XmasYearlyClickListener(this))
        // 划掉原价
        tvYearlyPlanXmasOriginalPriceSelected.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tvYearlyPlanXmasOriginalPriceNormal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        monthlyPlan = findViewById(R.id.layout_plan_month)
        monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_normal)
        monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_selected)
        tvMonthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
        tvMonthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)
        tvMonthlyPlanOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_original_price_normal)
        tvMonthlyPlanOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_original_price_selected)
        // 划掉原价
        tvMonthlyPlanOriginalPriceNormal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tvMonthlyPlanOriginalPriceSelected.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        monthlyPlan.setOnClickListener(MonthlyDiscountClickListener(this))

        //xmas
        monthlyPlanXmas = findViewById(R.id.layout_plan_month_xmas)
        monthlyPlanXmasNormal = monthlyPlanXmas.findViewById(R.id.cl_normal)
        monthlyPlanXmasSelected = monthlyPlanXmas.findViewById(R.id.cl_selected)
        tvMonthlyPlanXmasPriceNormal = monthlyPlanXmas.findViewById(R.id.tv_price_normal)
        tvMonthlyPlanXmasPriceSelected = monthlyPlanXmas.findViewById(R.id.tv_price_selected)
        tvMonthlyPlanXmasOriginalPriceNormal = monthlyPlanXmas.findViewById(R.id.tv_original_price_normal)
        tvMonthlyPlanXmasOriginalPriceSelected = monthlyPlanXmas.findViewById(R.id.tv_original_price_selected)
        // 划掉原价
        tvMonthlyPlanXmasOriginalPriceNormal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tvMonthlyPlanXmasOriginalPriceSelected.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        monthlyPlanXmas.setOnClickListener(PromotionStoreClickListener(this))

        // The regular cards start visible and the xmas cards INVISIBLE. Unlike GONE, INVISIBLE
        // still reserves their space, so the other cards keep their positions.
        monthlyPlan.visibility = View.VISIBLE
        yearlyPlan.visibility = View.VISIBLE
        monthlyPlanXmas.visibility = View.INVISIBLE
        yearlyPlanXmas.visibility = View.INVISIBLE


        subscribeButton = findViewById(R.id.cl_subscribe_button)
        subscribeButton.setOnClickListener(HalloweenPurchaseClickListener(this))

        tvSubscribeButtonText = findViewById(R.id.iv_subscribe_button_text)
        tvSubscribeDescription = findViewById(R.id.tv_subscribe_description)
        tvSubscribeRenewalDescription = findViewById(R.id.iv_subscribe_renewal_description)
        // Starts with the literal price, which the "59.99usd_year_discount" branch of the price
        // callback later overwrites with the localized one.
        tvSubscribeDescription.text =  getString(R.string.christmas_promotion_store_btn_subscribe_description, "$59.99")

        clRemainDaysContainer = findViewById(R.id.cl_remain_days_container)
        tvRemainDays = findViewById(R.id.tv_remain_days)

        mHintsPlan12 = findViewById(R.id.hint_plan12)
        mHintsPlan50 = findViewById(R.id.hint_plan50)
        mHintsPlanUnlimited = findViewById(R.id.hint_plan_unlimited)
        mHintsPlanAd = findViewById(R.id.hint_plan_ad)

        mHintsPlan12Price = mHintsPlan12.findViewById(R.id.tv_action)
        mHintsPlan50Price = mHintsPlan50.findViewById(R.id.tv_action)
        mHintsPlanUnlimitedPrice = mHintsPlanUnlimited.findViewById(R.id.tv_action)
        mHintsPlanUnlimitedOriginalSaleTag = mHintsPlanUnlimited.findViewById(R.id.iv_sale)
        // The sale tag and the original price label start hidden. The label still gets the
        // strike-through flag and receives text from the price callback.
        mHintsPlanUnlimitedOriginalSaleTag.visibility = View.GONE
        mHintsPlanUnlimitedOriginalPrice = mHintsPlanUnlimited.findViewById(R.id.tv_uh_original_price)
        mHintsPlanUnlimitedOriginalPrice.visibility = View.GONE
        mHintsPlanUnlimitedOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        // Each hint pack is bound to a product id with the "inapp" type; the ad pack passes null
        // for both.
        bindMerchandiseClick(mHintsPlanUnlimited, "3.99usd_unlimitedhints", "inapp")
        bindMerchandiseClick(mHintsPlan50, "5.99usd_50hints", "inapp")
        bindMerchandiseClick(mHintsPlan12, "1.99usd_12hints", "inapp")
        bindMerchandiseClick(mHintsPlanAd, null, null)

        loadView = findViewById(R.id.loading)
        loadView.setOnTouchListener(TouchBlockListener.instance)
        tvTos = findViewById(R.id.tv_terms_of_service)
        tvTos.setOnClickListener(TermsLinkClickListener(this))
        tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy)
        tvPrivacyPolicy.setOnClickListener(PrivacyPolicyClickListener(this))

        hintImage = findViewById(R.id.light)
        hintAnimation = findViewById(R.id.hint_animation)
        tvHintCount = findViewById(R.id.tv_hint_count)

        // Shows the yearly discount plan as selected when the screen opens, and sets currentPlan
        // for the first time.
        updatePlanSelection(PromotionType.YEARLY_DISCOUNT)
    }

    /**
     * A fixed tag, returned to the base class as this screen's identifier.
     */
    override fun getScreenTag(): String {
        return "HintStore"
    }

    override fun getSourceName(): String? {
        return null
    }

    /**
     * Formats the count into tvHintCount and swaps hintImage to an animation-list drawable, then
     * starts its frames. It makes the overlay visible and runs the scale animation on it. The cast
     * throws ClassCastException if that drawable resource is not an animation list.
     */
    override fun grantHints(amount: Int) {
        tvHintCount.text = getString(R.string.achievement_task_list_get_hint_animation, amount)
        hintImage.setImageResource(R.drawable.hint_animation_change_image)
        val ani = hintImage.drawable as AnimationDrawable
        ani.start()
        hintAnimation.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(this, R.anim.hint_animation_scale)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            // Hiding the overlay when the scale animation finishes means it stays on screen only
            // for the animation's duration.
            override fun onAnimationEnd(animation: Animation) {
                hintAnimation.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        hintAnimation.startAnimation(animation)
    }

    /**
     * Hides the overlay and stops the tracker that onHintAdRequested started.
     */
    override fun hideHintLoading() {
        loadView.visibility = View.GONE
        billingHelper.stop()
    }

    /**
     * Shows the overlay first, then attaches the tracker to this activity before starting it.
     */
    override fun onHintAdRequested() {
        loadView.visibility = View.VISIBLE
        billingHelper.attach(this)
        billingHelper.start(this)
    }

    /**
     * Every handled branch assigns all ten normal and selected children, the three content panels,
     * both button texts and the remaining-days container, so nothing from an earlier selection
     * carries over. For example, WEEKLY shows weeklyPlanSelected and planContentWeek, and hides
     * the subscribe description and the remaining-days container. Plan types with no branch leave
     * every view as it was.
     */
    fun updatePlanSelection(planType: PromotionType) {
        when (planType) {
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


                planContentWeek.visibility = View.VISIBLE
                planContentMonth.visibility = View.INVISIBLE
                planContentYear.visibility = View.INVISIBLE
                tvSubscribeButtonText.text = getString(R.string.christmas_promotion_btn_subscribe)
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_weekly)
                tvSubscribeDescription.visibility = View.INVISIBLE
                clRemainDaysContainer.visibility = View.GONE
            }
            // The only non-xmas branch that keeps the subscribe description visible, since that
            // description carries the yearly price.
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

                planContentWeek.visibility = View.INVISIBLE
                planContentMonth.visibility = View.INVISIBLE
                planContentYear.visibility = View.VISIBLE
                tvSubscribeButtonText.text = getString(R.string.christmas_promotion_store_btn_subscribe_year)
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_yearly)
                tvSubscribeDescription.visibility = View.VISIBLE
                clRemainDaysContainer.visibility = View.GONE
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

                planContentWeek.visibility = View.INVISIBLE
                planContentMonth.visibility = View.VISIBLE
                planContentYear.visibility = View.INVISIBLE
                tvSubscribeButtonText.text = getString(R.string.christmas_promotion_btn_subscribe)
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_monthly)
                tvSubscribeDescription.visibility = View.INVISIBLE
                clRemainDaysContainer.visibility = View.GONE
            }
            // Highlights the same regular yearly card and year panel as YEARLY_DISCOUNT. It
            // differs only by showing the remaining-days container with the img_sale_89off
            // background.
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

                planContentWeek.visibility = View.INVISIBLE
                planContentMonth.visibility = View.INVISIBLE
                planContentYear.visibility = View.VISIBLE
                tvSubscribeButtonText.text = getString(R.string.christmas_promotion_store_btn_subscribe_year)
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_yearly)
                tvSubscribeDescription.visibility = View.VISIBLE

                clRemainDaysContainer.visibility = View.VISIBLE
                clRemainDaysContainer.setBackgroundResource(R.drawable.img_sale_89off)
            }
            // Matches MONTHLY_DISCOUNT except that it shows the remaining-days container with the
            // img_sale_54off background.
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

                planContentWeek.visibility = View.INVISIBLE
                planContentMonth.visibility = View.VISIBLE
                planContentYear.visibility = View.INVISIBLE
                tvSubscribeButtonText.text = getString(R.string.christmas_promotion_btn_subscribe)
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_monthly)
                tvSubscribeDescription.visibility = View.INVISIBLE
                clRemainDaysContainer.visibility = View.VISIBLE
                clRemainDaysContainer.setBackgroundResource(R.drawable.img_sale_54off)
            }
            else -> {}
        }
        // All five containers are asked to lay out again after their children changed visibility,
        // so they re-measure with the new look.
        weeklyPlan.requestLayout()
        yearlyPlan.requestLayout()
        monthlyPlan.requestLayout()
        yearlyPlanXmas.requestLayout()
        monthlyPlanXmas.requestLayout()

        // Recorded after the views are updated, including for plan types that no branch handles.
        currentPlan = planType
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
