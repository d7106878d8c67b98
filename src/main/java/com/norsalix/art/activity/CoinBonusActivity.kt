/*
 * Shows the coin bonus screen after a finished puzzle. It adds up three reward rows into one
 * total, then pays the total out by flying coins towards the diamond counter. onCreate copies
 * intent extras into companion fields, fills the rows and sums their amounts into totalCoinReward.
 * Those fields are static, so each new instance overwrites them. The double-reward path runs
 * through showCoinBonusAd: if no ad is ready, it preloads one and polls with a timer while a
 * loading view is shown. onReward doubles the total and onClose starts the animation. isResumed
 * stops polling once the screen is left, and onDestroy stores daily quest progress once.
 */
package com.norsalix.art.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import com.free.jigsaw.puzzles.games.halloween.R
import com.ixvonix.lib.AdLocations
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdPlacementManager
import com.ixvonix.lib.AdCardRecord
import com.ixvonix.lib.AdHelper
import com.ixvonix.lib.AdLocation
import com.ixvonix.lib.AdUtils
import com.ixvonix.lib.Analytics2
import com.ixvonix.lib.BaseActivity
import com.ixvonix.lib.BtnAnimatorListener
import com.ixvonix.lib.CoinBonusAnimator
import com.ixvonix.lib.CoinBonusAnimator2
import com.ixvonix.lib.CoinBonusClaimListener
import com.ixvonix.lib.CoinBonusClickListener
import com.ixvonix.lib.CoinFlyAnimationListener
import com.ixvonix.lib.CoinRewardStartRunnable
import com.ixvonix.lib.DiamondAddClickListener
import com.ixvonix.lib.DiamondObserver
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.AppContextViewModelFactory as DiamondViewModelFactory
import com.ixvonix.lib.PreferenceUtils
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.FadeSwapListener
import com.ixvonix.lib.MiscPrefs as SharedPrefs
import com.ixvonix.lib.ToastHelper
import com.norsalix.art.view.DailyRewardsItemView
import com.norsalix.art.view.LoadingView
import kotlin.random.Random

class CoinBonusActivity : BaseActivity() {

    lateinit var clDoubleRewardBtn: ConstraintLayout
    lateinit var clDoubleRewardAmount: ConstraintLayout
    lateinit var clClaimBtn: ConstraintLayout
    lateinit var btnAnimator: ValueAnimator
    lateinit var tvCoinRewardNotifyView: AppCompatImageView
    lateinit var totalCoinCountView: AppCompatTextView
    lateinit var group: Group
    lateinit var loadingAdView: LoadingView
    lateinit var diamondViewModel: DiamondViewModel
    var diamondAddContainer: ConstraintLayout? = null
    var diamondCountView: AppCompatTextView? = null

    /**
     * Set by animateCoinReward so dispatchTouchEvent drops every touch while coins are flying.
     */
    var blockTouch = false
    var isStarted = false
    var dailyQuestCompleted = false
    /**
     * Both timers read this to stop polling once the screen is paused. The JVM accessor names are
     * set explicitly for Java callers.
     */
    @get:JvmName("isScreenResumed") @set:JvmName("setScreenResumed")
    var isResumed = false
    /**
     * Set only in the ad's onReward and read and cleared in onClose. A closed ad therefore
     * animates only if the reward callback came first.
     */
    var rewardGranted = false

    lateinit var itemPieces: DailyRewardsItemView
    lateinit var itemFinish: DailyRewardsItemView
    lateinit var itemNumbers: DailyRewardsItemView
    lateinit var tvRewardText: AppCompatTextView
    lateinit var tvDoubleRewardText: AppCompatTextView

    // Keeps polling the placement ad while the activity is resumed and shows it once it is ready.
    val coinRewardTimer = object : CountDownTimer(7000, 700) {
        // Runs every 700 ms, so up to about ten checks happen within the 7000 ms window before
        // onFinish.
        override fun onTick(millisUntilFinished: Long) {
            // Leaving the screen ends polling without showing anything, and the loading view is
            // hidden as well.
            if (!isResumed) {
                dismissAndCancel()
                return
            }
            if (AdPlacementManager.INSTANCE.isReady("coin_bonus")) {
                AdHelper.showAd(AdPlacementManager.INSTANCE, "coin_bonus", true, null, 4, null)
                AdCardRecord.recordAdShown("ad_coin_bonus")
                EventTracker.logEvent("RewardVideo_CoinBonus_show")
                dismissAndCancel()
            }
        }

        // Last chance after 7000 ms. If the ad is still not ready, the user gets a failure toast
        // and an error event instead of the ad.
        override fun onFinish() {
            if (!isResumed) {
                dismissAndCancel()
                return
            }
            if (AdPlacementManager.INSTANCE.isReady("coin_bonus")) {
                AdHelper.showAd(AdPlacementManager.INSTANCE, "coin_bonus", true, null, 4, null)
                AdCardRecord.recordAdShown("ad_coin_bonus")
                EventTracker.logEvent("RewardVideo_CoinBonus_show")
            } else {
                ToastHelper.instance.makeText(this@CoinBonusActivity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show()
                Analytics2.trackEvent("type", "Ad is not ready", EventTracker.Companion, "ErrorMessage_onCreate")
            }
            dismissAndCancel()
        }

        // Calling cancel from inside onTick stops any further ticks, so at most one ad show
        // happens per timer run.
        private fun dismissAndCancel() {
            hideLoadingAd()
            cancel()
        }
    }

    // Keeps polling the rewarded ad locations while the activity is resumed and shows the ad once it is ready.
    val adRewardTimer = object : CountDownTimer(7000, 700) {
        override fun onTick(millisUntilFinished: Long) {
            if (!isResumed) {
                dismissAndCancel()
                return
            }
            // Same polling as coinRewardTimer, but this one checks the AdManager locations instead
            // of the placement manager.
            if (AdManager.INSTANCE.hasReadyAd(this@CoinBonusActivity, adLocations)) {
                showCoinBonusAd()
                AdCardRecord.recordAdShown("ad_coin_bonus")
                EventTracker.logEvent("RewardVideo_CoinBonus_show")
                dismissAndCancel()
            }
        }

        override fun onFinish() {
            if (!isResumed) {
                dismissAndCancel()
                return
            }
            if (AdManager.INSTANCE.hasReadyAd(this@CoinBonusActivity, adLocations)) {
                showCoinBonusAd()
                AdCardRecord.recordAdShown("ad_coin_bonus")
                EventTracker.logEvent("RewardVideo_CoinBonus_show")
            } else {
                ToastHelper.instance.makeText(this@CoinBonusActivity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show()
                Analytics2.trackEvent("type", "Ad is not ready", EventTracker.Companion, "ErrorMessage_onCreate")
            }
            dismissAndCancel()
        }

        private fun dismissAndCancel() {
            hideLoadingAd()
            cancel()
        }
    }

    /**
     * Shows a rewarded ad for the double reward. The callback ties the ad's lifecycle to the coin
     * animation.
     */
    fun showCoinBonusAd() {
        val callback = object : AdUtils.AdListener() {
            override fun onShow() {
                Analytics2.trackEvent("adType", "admob", EventTracker.Companion, "RV_Coin_Bonus_Show")
            }

            override fun onReward(amount: Int, type: String) {
                rewardGranted = true
                // Doubles the shared total in place, so the animation started from onClose flies
                // coins for twice the claimed amount.
                totalCoinReward *= 2
                Analytics2.trackEvent("adType", "admob", EventTracker.Companion, "RV_Coin_Bonus_Finish")
            }

            override fun onClose() {
                // Hides the loading view in both cases, rewarded or not.
                hideLoadingAd()
                if (rewardGranted) {
                    rewardGranted = false
                    // Passing true makes the coins start from the double-reward button.
                    animateCoinReward(true)
                    Analytics2.trackEvent("adType", "admob", EventTracker.Companion, "RV_Coin_Bonus_Close_Rewarded")
                } else {
                    Analytics2.trackEvent("adType", "admob", EventTracker.Companion, "RV_Coin_Bonus_Close_No_Rewarded")
                }
            }

            override fun onLoaded(ad: Any?) {
                EventTracker.logEvent("RV_Coin_Bonus_Request", Analytics2.bundleOf("result", "success", "adType", "admob"))
            }

            override fun onError(message: String) {
                EventTracker.logEvent("RV_Coin_Bonus_Request", Analytics2.bundleOf("result", "fail", "adType", "admob"))
            }
        }
        // If an ad is ready it is shown at once. Otherwise a load is requested, adRewardTimer
        // polls for up to 7000 ms and the loading view covers the screen. The timer then calls
        // this method again once the ad is ready.
        if (AdManager.INSTANCE.hasReadyAd(this, adLocations)) {
            AdManager.INSTANCE.showAd(this, "coin_bonus", adLocations, false, 0, callback)
            EventTracker.logEvent("RewardVideo_CoinBonus_show")
        } else {
            AdManager.INSTANCE.preloadAds(this, "coin_bonus", adLocations)
            adRewardTimer.start()
            showLoadingAd()
        }
    }

    /**
     * Runs only once per instance because of dailyQuestCompleted. It also runs only when the view
     * model's diamond count equals the count passed in the intent.
     */
    fun applyDailyQuestProgress() {
        if (!dailyQuestCompleted && diamondCount == diamondViewModel.diamondCount.value) {
            dailyQuestCompleted = true
            // The level is stored as reached only when a level was given and the finish count
            // meets it, e.g. level 5 with 6 finishes.
            if (level > 0 && dailyQuestFinishCount >= level) {
                SharedPrefs.instance.putGlobalInt("prefDailyQuestLevel", level)
            }
            // Stores the part of the piece count below 50 for the next session, which onCreate
            // adds back. E.g. 120 pieces gives 120 % 50 = 20 stored, while the 100 already paid
            // out as coins is dropped.
            SharedPrefs.instance.putGlobalInt("prefDailyQuestLevelBonusRewardPieces", bonusRewardPieces % 50)
            diamondViewModel.refresh()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning false without calling super swallows the event before any child view sees it.
        return if (blockTouch) {
            false
        } else super.dispatchTouchEvent(ev)
    }

    // Claim buttons: the coins fly from the double-reward button after an ad, else from the claim
    // button.
    fun claim(isClickReward: Boolean) {
        animateCoinReward(isClickReward)
    }

    fun showLoadingAd() {
        loadingAdView.visibility = View.VISIBLE
    }

    fun hideLoadingAd() {
        loadingAdView.visibility = View.GONE
    }

    /**
     * Disables the button group, hides the source coin view and locks touches. It then animates up
     * to ten copies of the coin image from the chosen button's center to the diamond counter's
     * center.
     */
    fun animateCoinReward(isClickReward: Boolean) {
        group.isEnabled = false
        val coinCount = totalCoinReward
        tvCoinRewardNotifyView.visibility = View.INVISIBLE
        blockTouch = true
        // Small rewards animate faster: 5 coins take 800 ms, while 10 or more take 1000 ms.
        var coinAnimDuration: Long = if (coinCount < 10) 800 else 1000
        // The flying coin views are added to the same parent as the hidden coin view, so they
        // share its coordinate space.
        val container = tvCoinRewardNotifyView.parent as ViewGroup
        val startArray = IntArray(2)
        val endArray = IntArray(2)
        if (isClickReward) {
            clDoubleRewardBtn.getLocationInWindow(startArray)
            // getLocationInWindow gives the top-left corner, and adding half the width and height
            // moves the point to the button's center.
            startArray[0] = startArray[0] + clDoubleRewardBtn.width / 2
            startArray[1] = startArray[1] + clDoubleRewardBtn.height / 2
        } else {
            clClaimBtn.getLocationInWindow(startArray)
            startArray[0] = startArray[0] + clClaimBtn.width / 2
            startArray[1] = startArray[1] + clClaimBtn.height / 2
        }
        // The !! on the next lines requires the layout to contain cl_diamond_add_container.
        // Without it, this method throws.
        diamondAddContainer?.getLocationInWindow(endArray)
        endArray[0] = endArray[0] + diamondAddContainer!!.width / 2
        endArray[1] = endArray[1] + diamondAddContainer!!.height / 2

        // Handler() with no argument posts to the current thread's looper. The runnable runs once
        // the first coins are due to arrive.
        Handler().postDelayed(CoinRewardStartRunnable(this), coinAnimDuration)

        // At most ten coins fly towards the diamond counter
        val max = if (coinCount > 10) 10 else coinCount
        // A total of 0 or less makes this range empty, so no coin views are created.
        for (i in 1..max) {
            val image = AppCompatImageView(this)
            val startLocation = IntArray(2)
            // nextInt(-15, 15) excludes the upper bound, so each coin starts between 15 pixels
            // left and 14 pixels right of the center, at the same height.
            startLocation[0] = startArray[0] + Random.nextInt(-15, 15)
            startLocation[1] = startArray[1]
            container.addView(image)
            image.setImageDrawable(tvCoinRewardNotifyView.getDrawable())
            // Every copy reuses the layout params object of the hidden coin view, so they all get
            // its size.
            image.setLayoutParams(tvCoinRewardNotifyView.getLayoutParams())
            image.visibility = View.INVISIBLE

            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.addUpdateListener(CoinFlyAnimationListener(animator, image, startLocation, endArray))
            animator.addListener(FadeSwapListener(image, image))
            // The delay grows by 70 ms per coin and the duration shrinks by the same amount, so
            // all coins end together. E.g. with 1000 ms, coin 1 waits 70 ms and flies 930 ms,
            // while coin 10 waits 700 ms and flies 300 ms.
            animator.duration = coinAnimDuration - (i * 70L).coerceAtMost(700L)
            animator.startDelay = (i * 70L).coerceAtMost(700L)
            animator.start()
        }

        // Runs 1500 ms after the claim, which is later than the longest coin flight of 1000 ms.
        Handler().postDelayed(CoinBonusAnimator2(this), 1500)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Immersive full-screen flags hide the status bar while this screen is shown.
        val ui = View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
        window.decorView.systemUiVisibility = ui

        diamondCount = intent.getIntExtra("diamondCount", 0)
        finishedImagePath = intent.getStringExtra("finishedImagePath")
        level = intent.getIntExtra("KEY_LEVEL", 0)
        dailyQuestFinishCount = intent.getIntExtra("KEY_FINISH_COUNT", 0)
        rewardCount = intent.getIntExtra("rewardCount", 0)
        jigsawPieces = intent.getIntExtra("jigsawPieces", 0)
        jigsawRotate = intent.getBooleanExtra("jigsawRotate", false)
        // The pieces of this puzzle plus the remainder stored by applyDailyQuestProgress last
        // time, e.g. 40 + 20 = 60.
        bonusRewardPieces = jigsawPieces + SharedPrefs.instance.getGlobalIntWithDefault("prefDailyQuestLevelBonusRewardPieces", 0)

        setContentView(R.layout.activity_coin_bonus)

        val container = findViewById<ConstraintLayout>(R.id.cl_container)
        itemPieces = findViewById(R.id.item_reward_pieces)
        itemFinish = findViewById(R.id.item_reward_finish)
        itemNumbers = findViewById(R.id.item_reward_numbers)
        tvRewardText = findViewById(R.id.tv_reward_text)
        tvDoubleRewardText = findViewById(R.id.tv_double_reward_amount_text)
        clDoubleRewardBtn = findViewById(R.id.cl_double_reward)
        clDoubleRewardAmount = findViewById(R.id.cl_double_reward_amount)
        clClaimBtn = findViewById(R.id.cl_claim)
        val light = findViewById<ImageView>(R.id.light)
        val rootView = findViewById<RelativeLayout>(R.id.reward_animation)
        tvCoinRewardNotifyView = findViewById(R.id.tv_reward_coin_count)
        totalCoinCountView = findViewById(R.id.tv_reward_total_coin_count)
        group = findViewById(R.id.group)
        loadingAdView = findViewById(R.id.loading_ad)
        diamondAddContainer = findViewById(R.id.cl_diamond_add_container)
        diamondAddContainer?.let {
            it.visibility = View.GONE
            it.setOnClickListener(DiamondAddClickListener(this, null))
        }
        diamondCountView = findViewById(R.id.tv_diamond_count)

        itemPieces.apply {
            if (jigsawRotate) {
                // With rotation on, the pieces text gets the rotate string appended. Otherwise an
                // empty string fills that slot.
                setDescriptionText(Html.fromHtml(resources.getString(R.string.daily_rewards_item_pieces, jigsawPieces, resources.getString(R.string.daily_rewards_item_rotate))))
            } else {
                setDescriptionText(Html.fromHtml(resources.getString(R.string.daily_rewards_item_pieces, jigsawPieces, "")))
            }
            setCoinsAmount(rewardCount)
            setIcon(finishedImagePath)
        }
        itemFinish.apply {
            // Without a daily quest level, the finish row is hidden and pays 0.
            if (level <= 0) {
                setCoinsAmount(0)
                visibility = View.GONE
            } else {
                updateProgress(dailyQuestFinishCount, level, true)
                setDescriptionText(Html.fromHtml(resources.getString(R.string.daily_rewards_item_finish, dailyQuestFinishCount)))
                if (dailyQuestFinishCount >= level) {
                    // Quest level to coins: 1 gives 2, 3 or 5 give 5, 7 or 10 give 10, and any
                    // other level gives 0. This amount is set only once the finish count reaches
                    // the level.
                    val amount = when (level) {
                        1 -> 2
                        3, 5 -> 5
                        7, 10 -> 10
                        else -> 0
                    }
                    setCoinsAmount(amount)
                }
            }
        }
        itemNumbers.apply {
            updateProgress(bonusRewardPieces, 50, false)
            setDescriptionText(Html.fromHtml(resources.getString(R.string.daily_rewards_item_numbers, bonusRewardPieces, 50)))
            // Integer division pays 2 coins per full 50 pieces, e.g. 60 gives 60 / 50 * 2 = 2 and
            // 49 gives 0.
            setCoinsAmount(bonusRewardPieces / 50 * 2)
        }
        // The rows' amounts, not the raw values computed above, form the total that both claim
        // paths pay out.
        totalCoinReward = itemPieces.getRewardAmount() + itemFinish.getRewardAmount() + itemNumbers.getRewardAmount()
        tvRewardText.text = totalCoinReward.toString()
        tvDoubleRewardText.text = getString(R.string.daily_rewards_double_reward_count, totalCoinReward * 2)
        clDoubleRewardBtn.setOnClickListener(CoinBonusClickListener(this))
        clClaimBtn.setOnClickListener(CoinBonusClaimListener(this))

        // The layout y is scaled with dpToPx, and the bounce target sits 10 dp above it.
        val yFrom = clDoubleRewardAmount.y.toInt()
        val startY = PreferenceUtils.dpToPx(yFrom.toFloat()).toInt()
        val yTo = startY - PreferenceUtils.dpToPx(10f).toInt()
        // 0 to 1 and back to 0 makes one up-and-down bounce. With repeatCount 3 it plays four
        // times, 1000 ms in all, after a 500 ms delay. onStart runs it again each time the screen
        // becomes visible.
        btnAnimator = ValueAnimator.ofFloat(0f, 1f, 0f)
        btnAnimator.addUpdateListener(CoinBonusAnimator(this, startY, yTo))
        btnAnimator.addListener(BtnAnimatorListener(this))
        btnAnimator.duration = 250
        btnAnimator.repeatCount = 3
        btnAnimator.startDelay = 500

        EventTracker.logEvent("TaskFinishedActivity_CoinBonus_onCreate", Bundle().apply {
            putInt("size", jigsawPieces)
            putInt("count", dailyQuestFinishCount)
        })
        val viewModelFactory = DiamondViewModelFactory(application)
        // The view model comes from ViewModelProvider, so it survives configuration changes.
        diamondViewModel = ViewModelProvider(this, viewModelFactory).get(DiamondViewModel::class.java)
        diamondViewModel.diamondCount.observe(this, DiamondObserver(this))

        // Chooses which ad system to load in advance, matching the two polling timers: the
        // placement manager, or the AdManager locations.
        if (AdManager.INSTANCE.isMaxAdPos("coin_bonus")) {
            AdHelper.loadAd(AdPlacementManager.INSTANCE, this, "coin_bonus", false, true, 4, null)
        } else {
            AdManager.INSTANCE.preloadAds(this, "coin_bonus", adLocations)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Quest progress is saved when the screen is destroyed for good, whichever button was
        // used. The guard inside keeps it to one write.
        if (!isChangingConfigurations) {
            applyDailyQuestProgress()
        }
        // Cancelling both timers stops pending ticks from reaching a destroyed activity.
        coinRewardTimer.cancel()
        adRewardTimer.cancel()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
        btnAnimator.start()
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
        btnAnimator.cancel()
    }

    /**
     * Static state shared by every instance and by the listener classes. Each onCreate overwrites
     * it from the intent.
     */
    companion object {
        var finishedImagePath: String? = null
        var diamondCount = 0
        var level = 0
        var dailyQuestFinishCount = 0
        @JvmField var totalCoinReward = 0
        var rewardCount = 0
        @JvmField var jigsawPieces = 0
        var bonusRewardPieces = 0
        var jigsawRotate = false
        /**
         * Resolved once, when the companion object is first loaded, and reused for every ad check,
         * preload and show.
         */
        val adLocations: List<AdLocation> = AdLocations.getAdsForLocation("ad_location_coin_bonus")
    }
}
