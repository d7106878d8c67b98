/*
 * Runs a seasonal store screen that sells hint packs and weekly, monthly or yearly subscriptions.
 * initLayout binds every view, attaches the library click listeners and the hint product ids, then
 * selects the yearly plan. When the base activity asks createResultCallback for resultCallback,
 * that callback takes a map of SKU details and copies each product's localized price into the
 * matching text views. onHintAdRequested shows the loading overlay and starts presenter, and
 * hideHintLoading hides it and stops presenter. grantHints plays the reward animation, and
 * updatePlanSelection switches the plan cards and keeps the choice in selectedPlan.
 */
package com.norsalix.art.activity

import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.free.jigsaw.puzzles.games.halloween.R
import com.ixvonix.lib.ChristmasStoreClickListener
import com.ixvonix.lib.FontLoader
import com.ixvonix.lib.HintRewardBaseActivity
import com.ixvonix.lib.PrivacyPolicyClickListener
import com.ixvonix.lib.ProgressTracker
import com.android.billingclient.api.SkuDetails
import com.ixvonix.lib.PromotionType
import com.ixvonix.lib.StoreCloseClickListener
import com.ixvonix.lib.SubscribeClickListener
import com.ixvonix.lib.TermsOfServiceClickListener
import com.ixvonix.lib.TitleRunnable
import com.ixvonix.lib.TouchBlockListener
import com.ixvonix.lib.WeeklyPlanClickListener
import com.ixvonix.lib.YearlyPlanClickListener
import com.norsalix.art.view.ChristmasPromotionStoreHintsPlanView
import java.util.HashMap

class ChristmasPromotionStoreActivity : HintRewardBaseActivity() {

    /**
     * Each plan container holds a normal and a selected variant with the same child ids, and
     * exactly one variant of each plan is visible at a time.
     */
    lateinit var yearlyPlan: View
    lateinit var monthlyPlan: View
    lateinit var weeklyPlan: View
    lateinit var weeklyPlanNormal: View
    lateinit var weeklyPlanSelected: View
    lateinit var tvWeeklyPlanPriceNormal: AppCompatTextView
    lateinit var tvWeeklyPlanPriceSelected: AppCompatTextView
    lateinit var yearlyPlanNormal: View
    lateinit var yearlyPlanSelected: View
    lateinit var tvYearlyPlanPriceNormal: AppCompatTextView
    lateinit var tvYearlyPlanPriceSelected: AppCompatTextView
    lateinit var tvYearlyPlanOriginalPriceNormal: AppCompatTextView
    lateinit var tvYearlyPlanOriginalPriceSelected: AppCompatTextView
    lateinit var monthlyPlanNormal: View
    lateinit var monthlyPlanSelected: View
    lateinit var tvMonthlyPlanPriceNormal: AppCompatTextView
    lateinit var tvMonthlyPlanPriceSelected: AppCompatTextView
    lateinit var subscribeBtn: ShimmerFrameLayout
    lateinit var tvSubscribeBtnText: AppCompatTextView
    lateinit var planContentVip: View
    lateinit var planContentSvip: View
    lateinit var tvSubscribeRenewalDescription: AppCompatTextView
    lateinit var mHintsPlan12: ChristmasPromotionStoreHintsPlanView
    lateinit var mHintsPlan50: ChristmasPromotionStoreHintsPlanView
    lateinit var mHintsPlanUnlimited: ChristmasPromotionStoreHintsPlanView
    lateinit var mHintsPlanAd: ChristmasPromotionStoreHintsPlanView
    lateinit var mHintsPlan12Price: AppCompatTextView
    lateinit var mHintsPlan50Price: AppCompatTextView
    lateinit var mHintsPlanUnlimitedPrice: AppCompatTextView
    lateinit var mHintsPlanUnlimitedOriginalPrice: AppCompatTextView
    lateinit var mHintsPlanUnlimitedOriginalSaleTag: AppCompatImageView
    lateinit var ivCloseBtn: AppCompatImageView
    lateinit var loadView: View
    lateinit var tvTos: AppCompatTextView
    lateinit var tvPp: AppCompatTextView
    lateinit var hintImage: ImageView
    lateinit var hintAnimation: RelativeLayout
    lateinit var tvHintCount: AppCompatTextView
    lateinit var tvTopTitle: AppCompatTextView
    /**
     * This is the only nullable view field and is written through a safe call, so a layout without
     * a shadow title leaves it null instead of failing.
     */
    var tvTopTitleShadow: AppCompatTextView? = null
    /**
     * Assigned at the end of updatePlanSelection, which initLayout calls with YEARLY, so reading
     * it before initLayout has run throws.
     */
    lateinit var selectedPlan: PromotionType
    /**
     * Started and attached in onHintAdRequested and stopped in hideHintLoading, so those two calls
     * come in pairs around each ad request.
     */
    val presenter = ProgressTracker()

    /**
     * Keys are SKU ids; an id not matched below falls through the when without effect, and the
     * views it writes must already be bound by initLayout.
     */
    val resultCallback = object : HintRewardBaseActivity.ResultCallback {
        override fun onResult(map: HashMap<String, SkuDetails>) {
            for ((sku, skuDetails) in map) {
                when (sku) {
                    "9.99usd_unlimitedhints", "3.99usd_unlimitedhints" -> {
                        mHintsPlanUnlimitedPrice.text = skuDetails.price
                        // The struck-through price is three times the sale price, using integer
                        // division before the float conversion, for example 3,990,000 micros times
                        // 3 is 11,970,000, divided by 1,000,000 gives 11, so 11.0.
                        val originalPriceWithoutSale =
                            (skuDetails.priceAmountMicros * 3L / 1000000L).toFloat()
                        // For USD a fixed string resource is used and the computed amount is
                        // ignored; other currencies go through formatPrice with the computed
                        // amount.
                        val originalPrice = if (skuDetails.priceCurrencyCode == "USD") {
                            getString(
                                R.string.promotion_store_unlimited_hints_original_price_USD
                            )
                        } else {
                            formatPrice(
                                originalPriceWithoutSale, skuDetails.priceCurrencyCode
                            )
                        }
                        mHintsPlanUnlimitedOriginalPrice.text = originalPrice
                        // An empty formatted result falls back to the USD string, so the
                        // struck-through view never stays blank.
                        if (TextUtils.isEmpty(originalPrice)) {
                            mHintsPlanUnlimitedOriginalPrice.text = getString(
                                R.string.promotion_store_unlimited_hints_original_price_USD
                            )
                        }
                    }
                    "29.99usd_unlimitedhints" -> {
                        // This id only updates the sale price and leaves the struck-through price
                        // as it was.
                        mHintsPlanUnlimitedPrice.text = skuDetails.price
                    }
                    "5.99usd_50hints" -> {
                        mHintsPlan50Price.text = skuDetails.price
                    }
                    "1.99usd_12hints" -> {
                        mHintsPlan12Price.text = skuDetails.price
                    }
                    "4.99usd_week" -> {
                        // Both variants get the price, so it stays correct whichever variant
                        // updatePlanSelection shows.
                        tvWeeklyPlanPriceNormal.text = skuDetails.price
                        tvWeeklyPlanPriceSelected.text = skuDetails.price
                    }
                    "12.99usd_month" -> {
                        tvMonthlyPlanPriceNormal.text = skuDetails.price
                        tvMonthlyPlanPriceSelected.text = skuDetails.price
                    }
                    "89.99usd_year" -> {
                        tvYearlyPlanPriceNormal.text = skuDetails.price
                        tvYearlyPlanPriceSelected.text = skuDetails.price

                        // The yearly struck-through text depends only on the currency code, not on
                        // this SKU's amount.
                        val priceString = getOriginalPriceString(
                            this@ChristmasPromotionStoreActivity, skuDetails.priceCurrencyCode
                        )
                        tvYearlyPlanOriginalPriceNormal.text = priceString
                        tvYearlyPlanOriginalPriceSelected.text = priceString
                    }
                }
            }
        }
    }

    /**
     * Returns the same instance on every call, so the base class always reports to the one
     * callback.
     */
    override fun createResultCallback(): HintRewardBaseActivity.ResultCallback {
        return resultCallback
    }

    override fun getScreenTag(): String {
        return "HintStore"
    }

    /**
     * No source name is given for this screen.
     */
    override fun getSourceName(): String? {
        return null
    }

    /**
     * Back is logged as a cancel before the screen closes, like a tap on the close button handled
     * elsewhere.
     */
    override fun onBackPressed() {
        logCancelClick()

        finish()
    }

    override fun finish() {
        super.finish()
    }

    /**
     * The order matters: every view must be bound before the final updatePlanSelection call, which
     * touches the plan views.
     */
    override fun initLayout() {
        setContentView(R.layout.activity_christmas_promotion_store)

        ivCloseBtn = findViewById(R.id.iv_close_btn)
        ivCloseBtn.setOnClickListener(StoreCloseClickListener(this))

        tvTopTitle = findViewById(R.id.tv_top_title)
        // Title and shadow load the same font file.
        tvTopTitle.typeface = FontLoader.loadTypeface(this, "Exo2-Black.ttf")
        // Posting queues the runnable on the view's message queue, so it runs after initLayout
        // returns rather than during it.
        tvTopTitle.post(TitleRunnable(this))
        tvTopTitleShadow = findViewById(R.id.tv_top_title_shadow)
        tvTopTitleShadow?.typeface = FontLoader.loadTypeface(this, "Exo2-Black.ttf")

        planContentVip = findViewById(R.id.cl_plan_content_vip)
        planContentSvip = findViewById(R.id.cl_plan_content_svip)

        weeklyPlan = findViewById(R.id.layout_plan_week)
        // Lookups are scoped to each plan container because all three share child ids; an
        // activity-wide lookup would return the first match only.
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
        yearlyPlan.setOnClickListener(YearlyPlanClickListener(this))

        // Assigning the flags field sets strike-through as the paint's flag value, so the original
        // yearly price is drawn crossed out.
        tvYearlyPlanOriginalPriceNormal.getPaint().flags = Paint.STRIKE_THRU_TEXT_FLAG
        tvYearlyPlanOriginalPriceSelected.getPaint().flags = Paint.STRIKE_THRU_TEXT_FLAG

        monthlyPlan = findViewById(R.id.layout_plan_month)
        monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_normal)
        monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_selected)
        tvMonthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
        tvMonthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)
        monthlyPlan.setOnClickListener(ChristmasStoreClickListener(this))

        subscribeBtn = findViewById(R.id.cl_subscribe_button)
        subscribeBtn.setOnClickListener(SubscribeClickListener(this))
        tvSubscribeBtnText = findViewById(R.id.iv_subscribe_button_text)
        tvSubscribeRenewalDescription = findViewById(R.id.iv_subscribe_renewal_description)

        mHintsPlan12 = findViewById(R.id.hint_plan12)
        mHintsPlan50 = findViewById(R.id.hint_plan50)
        mHintsPlanUnlimited = findViewById(R.id.hint_plan_unlimited)
        mHintsPlanAd = findViewById(R.id.hint_plan_ad)

        mHintsPlan12Price = mHintsPlan12.findViewById(R.id.tv_action)
        mHintsPlan50Price = mHintsPlan50.findViewById(R.id.tv_action)
        mHintsPlanUnlimitedPrice = mHintsPlanUnlimited.findViewById(R.id.tv_action)

        // Only the unlimited hints pack shows the sale tag and a crossed-out original price.
        mHintsPlanUnlimitedOriginalSaleTag = mHintsPlanUnlimited.findViewById(R.id.iv_sale)
        mHintsPlanUnlimitedOriginalSaleTag.visibility = View.VISIBLE

        mHintsPlanUnlimitedOriginalPrice = mHintsPlanUnlimited.findViewById(R.id.tv_uh_original_price)
        mHintsPlanUnlimitedOriginalPrice.visibility = View.VISIBLE
        mHintsPlanUnlimitedOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        // The unlimited pack is bound to the 3.99 id, and the other packs each to their own id,
        // all as in-app products.
        bindMerchandiseClick(
            mHintsPlanUnlimited, "3.99usd_unlimitedhints", "inapp"
        )
        bindMerchandiseClick(mHintsPlan50, "5.99usd_50hints", "inapp")
        bindMerchandiseClick(mHintsPlan12, "1.99usd_12hints", "inapp")
        // The ad pack has no product id or type, unlike the three paid packs.
        bindMerchandiseClick(mHintsPlanAd, null, null)

        loadView = findViewById(R.id.loading)
        loadView.setOnTouchListener(TouchBlockListener)

        tvTos = findViewById(R.id.tv_terms_of_service)
        tvTos.setOnClickListener(TermsOfServiceClickListener(this))

        tvPp = findViewById(R.id.tv_privacy_policy)
        tvPp.setOnClickListener(PrivacyPolicyClickListener(this))

        hintImage = findViewById(R.id.light)
        hintAnimation = findViewById(R.id.hint_animation)
        tvHintCount = findViewById(R.id.tv_hint_count)

        // Yearly is the default selection; this call must stay last because it reads views bound
        // above and sets selectedPlan.
        updatePlanSelection(PromotionType.YEARLY)
    }

    /**
     * Reverses onHintAdRequested: hides the overlay and stops presenter.
     */
    override fun hideHintLoading() {
        loadView.visibility = View.GONE
        presenter.stop()
    }

    /**
     * Shows the loading overlay, then attaches presenter before starting it.
     */
    override fun onHintAdRequested() {
        loadView.visibility = View.VISIBLE
        presenter.attach(this)
        presenter.start(this)
    }

    /**
     * Formats the count into the message, for example 5 fills the string's argument with 5.
     */
    override fun grantHints(count: Int) {
        tvHintCount.text = getString(R.string.achievement_task_list_get_hint_animation, count)

        // The cast needs the drawable resource to be a frame animation; any other drawable type
        // throws here.
        hintImage.setImageResource(R.drawable.hint_animation_change_image)
        (hintImage.drawable as AnimationDrawable).start()
        // The overlay is shown before the scale animation starts and is hidden again only in
        // onAnimationEnd.
        hintAnimation.visibility = View.VISIBLE

        val animation = AnimationUtils.loadAnimation(this, R.anim.hint_animation_scale)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                hintAnimation.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        hintAnimation.startAnimation(animation)
    }

    /**
     * Each branch makes one plan's selected variant visible and its normal variant INVISIBLE, with
     * the other two plans the other way round; INVISIBLE keeps the space, so the cards do not
     * change size when switching. Yearly shows the svip content and its own button text, while
     * weekly and monthly share the vip content and button text.
     */
    fun updatePlanSelection(planType: PromotionType) {
        when (planType) {
            PromotionType.WEEKLY -> {
                weeklyPlanNormal.visibility = View.INVISIBLE
                weeklyPlanSelected.visibility = View.VISIBLE
                yearlyPlanNormal.visibility = View.VISIBLE
                yearlyPlanSelected.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE
                planContentVip.visibility = View.VISIBLE
                planContentSvip.visibility = View.INVISIBLE
                tvSubscribeBtnText.text = getString(R.string.christmas_promotion_store_btn_subscribe)
                tvSubscribeRenewalDescription.setText(
                    R.string.promotion_store_subscribe_button_description_weekly
                )
            }
            PromotionType.MONTHLY -> {
                weeklyPlanNormal.visibility = View.VISIBLE
                weeklyPlanSelected.visibility = View.INVISIBLE
                yearlyPlanNormal.visibility = View.VISIBLE
                yearlyPlanSelected.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.INVISIBLE
                monthlyPlanSelected.visibility = View.VISIBLE
                planContentVip.visibility = View.VISIBLE
                planContentSvip.visibility = View.INVISIBLE
                tvSubscribeBtnText.text = getString(R.string.christmas_promotion_store_btn_subscribe)
                tvSubscribeRenewalDescription.setText(
                    R.string.promotion_store_subscribe_button_description_monthly
                )
            }
            PromotionType.YEARLY -> {
                weeklyPlanNormal.visibility = View.VISIBLE
                weeklyPlanSelected.visibility = View.INVISIBLE
                yearlyPlanNormal.visibility = View.INVISIBLE
                yearlyPlanSelected.visibility = View.VISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE
                planContentVip.visibility = View.INVISIBLE
                planContentSvip.visibility = View.VISIBLE
                tvSubscribeBtnText.text = getString(R.string.christmas_promotion_store_btn_subscribe_year)
                tvSubscribeRenewalDescription.setText(
                    R.string.promotion_store_subscribe_button_description_yearly
                )
            }
            // The store offers only the three plans above.
            else -> {}
        }
        // Each plan container is asked to lay out again after its children's visibility changed.
        weeklyPlan.requestLayout()
        yearlyPlan.requestLayout()
        monthlyPlan.requestLayout()
        selectedPlan = planType
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
