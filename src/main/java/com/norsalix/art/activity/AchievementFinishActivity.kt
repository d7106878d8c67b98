/*
 * Shows the result screen for a completed achievement and hands out its reward. onCreate looks up
 * the achievement by the id in the intent, fills in the badge, level, description, next-level line
 * and reward row, wires the buttons, and either shows an interstitial or preloads rewarded ads. A
 * rewarded ad can replace the reward count with a doubled value; if no ad is ready yet, a loading
 * overlay is shown while a countdown timer polls for one. The reward becomes diamonds or hints
 * depending on rewardType and the premium and subscription flags. In the diamond path the activity
 * finishes after the "+N" animation ends.
 */
package com.norsalix.art.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.free.jigsaw.puzzles.games.halloween.R
import com.ixvonix.lib.AdUtils
import com.ixvonix.lib.AchievementAlphaListener
import com.ixvonix.lib.AchievementFinishClickListener
import com.ixvonix.lib.AchievementFinishListener2
import com.ixvonix.lib.AchievementFinishObserver
import com.ixvonix.lib.AchievementRegistry as AchievementRepository
import com.ixvonix.lib.AdLocations
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdPlacementManager
import com.ixvonix.lib.AdCardRecord
import com.ixvonix.lib.AdLocation
import com.ixvonix.lib.BaseActivity2
import com.ixvonix.lib.BadgeAnimatorListener
import com.ixvonix.lib.BillingPriceObserver
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.ButtonAnimatorListener
import com.ixvonix.lib.ButtonUpdateListener
import com.ixvonix.lib.ClaimClickListener
import com.ixvonix.lib.CloseClickListener5
import com.ixvonix.lib.DiamondNotifyUpdateListener
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.AppContextViewModelFactory as DiamondViewModelFactory
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.HintRewardViewModelFactory
import com.ixvonix.lib.StringUtils2
import com.ixvonix.lib.ToastHelper
import androidx.lifecycle.ViewModel as gg
import androidx.lifecycle.ViewModelProvider as hg
import com.ixvonix.lib.showInterstitial
import com.ixvonix.lib.showRewardedAd
import com.norsalix.art.model.Achievement
import com.norsalix.art.view.AchievementFinishAnimationView
import com.norsalix.art.view.LoadingView

class AchievementFinishActivity : BaseActivity2() {

    /**
     * When this or isSubscribed is true, a non-diamond reward is paid as diamonds at ten times the
     * count instead of as hints.
     */
    var isPremium = false
    @JvmField
    var isSubscribed = false
    @JvmField
    var achievement: Achievement? = null
    /**
     * Set in onCreate from the level's reward count; a completed rewarded ad replaces it with
     * twice the value that notifyCollectLevel returns.
     */
    @JvmField
    var rewardCount = 0
    /**
     * The value 1 means a diamond reward in grantReward and playRewardAnimation; any other value
     * means hints, or diamonds times ten for premium or subscribed users.
     */
    var rewardType = 1
    /**
     * True between onStart and onStop.
     */
    @JvmField
    var isStarted = false
    /**
     * The ad timers read this on each tick, so a paused screen stops polling and hides the loading
     * overlay instead of showing an ad in the background.
     */
    @JvmField
    var isResumed = false
    /**
     * Set when the ad grants its reward and cleared in onClose, so the reward animation runs only
     * after the ad screen closes, and only when a reward was earned.
     */
    @JvmField
    var isRewardPending = false

    lateinit var clContainer: ConstraintLayout
    lateinit var ivFinishBadge: AppCompatImageView
    lateinit var ivFinishLevel: AppCompatImageView
    lateinit var animationView: AchievementFinishAnimationView
    lateinit var tvFinishDescription: AppCompatTextView
    lateinit var ivRewardIcon: AppCompatImageView
    lateinit var tvRewardText: AppCompatTextView
    lateinit var tvNextLevel: AppCompatTextView
    lateinit var clDoubleRewardBtn: ConstraintLayout
    lateinit var tvClaimButton: AppCompatTextView
    lateinit var ivClose: AppCompatImageView
    lateinit var hintImage: ImageView
    lateinit var hintAnimation: RelativeLayout
    lateinit var tvHintCount: AppCompatTextView
    lateinit var badgeAnimator: ValueAnimator
    lateinit var btnAnimator: ValueAnimator
    lateinit var tvDiamondRewardNotifyView: AppCompatTextView
    lateinit var group: Group
    lateinit var loadingAdView: LoadingView
    lateinit var hintRewardViewModel: HintRewardViewModel
    lateinit var diamondViewModel: DiamondViewModel
    lateinit var mBillingViewModel: BillingViewModel

    /**
     * Lasts 7000 ms and ticks every 700 ms, so it checks about ten times whether AdManager has an
     * ad ready for adLocations. The first ready tick shows the ad through showRewardAd, logs it
     * and stops the timer. showRewardAd starts this timer when it finds no ad ready.
     */
    val adRewardTimer = object : CountDownTimer(7000, 700) {
        override fun onTick(millisUntilFinished: Long) {
            if (!isResumed) {
                dismissLoadingAndCancel()
                return
            }
            val adManager = AdManager.INSTANCE
            if (adManager.hasReadyAd(this@AchievementFinishActivity, adLocations)) {
                showRewardAd()
                AdCardRecord.recordAdShown("ad_hint")
                EventTracker.COMPANION.logEvent("RewardVideo_Honor_show")
                dismissLoadingAndCancel()
            }
        }

        // A last check once the 7 seconds are up. If the screen is resumed and still no ad is
        // ready, the user sees a failure toast and an error event is logged. The loading overlay
        // is hidden in every case.
        override fun onFinish() {
            val adManager = AdManager.INSTANCE
           if(isResumed){
               if (adManager.hasReadyAd(this@AchievementFinishActivity, adLocations)) {
                   showRewardAd()
                   AdCardRecord.recordAdShown("ad_hint")
                   EventTracker.COMPANION.logEvent("RewardVideo_Honor_show")
               } else {
                   ToastHelper
                       .makeText(
                           this@AchievementFinishActivity,
                           R.string.toast_message_reward_fail,
                           Toast.LENGTH_SHORT
                       ).show()
                   StringUtils2.logAdEvent(
                       "type",
                       "Ad is not ready",
                       EventTracker.COMPANION,
                       "ErrorMessage_onCreate"
                   )
               }
           }
            dismissLoadingAndCancel()
        }

        // Hides the overlay and stops the countdown, so no later tick can show a second ad.
        private fun dismissLoadingAndCancel() {
            hideLoadingAd(this@AchievementFinishActivity)
            cancel()
        }
    }

    @JvmField
    val rewardTimer = object : CountDownTimer(7000, 700) {
        override fun onTick(millisUntilFinished: Long) {
            if (!isResumed) {
                dismissLoadingAndCancel()
                return
            }
            val adManager = AdPlacementManager.INSTANCE
            if (adManager.isReady("achievement")) {
                adManager.showRewardedAd("achievement", true)
                AdCardRecord.recordAdShown("ad_hint")
                EventTracker.COMPANION.logEvent("RewardVideo_Honor_show")
                dismissLoadingAndCancel()
            }
        }

        override fun onFinish() {
            val adManager = AdPlacementManager.INSTANCE
            if (isResumed) {
                if (adManager.isReady("achievement")) {
                    adManager.showRewardedAd("achievement", true)
                    AdCardRecord.recordAdShown("ad_hint")
                    EventTracker.COMPANION.logEvent("RewardVideo_Honor_show")
                } else {
                    ToastHelper.makeText(
                        this@AchievementFinishActivity,
                        R.string.toast_message_reward_fail,
                        Toast.LENGTH_SHORT
                    ).show()
                    StringUtils2.logAdEvent(
                        "type",
                        "Ad is not ready",
                        EventTracker.COMPANION,
                        "ErrorMessage_onCreate"
                    )
                }
            }
            dismissLoadingAndCancel()
        }

        private fun dismissLoadingAndCancel() {
            hideLoadingAd(this@AchievementFinishActivity)
            cancel()
        }
    }

    /**
     * Passing 0 for both transitions removes the exit animation when the screen closes.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Shows a rewarded ad with a callback that grants the doubled reward. If no ad is ready, it
     * starts a preload, starts adRewardTimer and shows the overlay. The timer calls back into this
     * method once an ad is ready, and that second call takes the show branch.
     */
    fun showRewardAd() {

        val callback = object : AdUtils.AdListener() {
            override fun onShow() {
                StringUtils2.logAdEvent("adType", "admob", EventTracker.COMPANION, "RV_Achievement_Show")
            }

            // The reward is granted here, but its animation waits for onClose. For example, if
            // notifyCollectLevel returns 5, rewardCount becomes 10 and grantReward credits 10
            // diamonds, or hints, or 100 diamonds for premium users.
            override fun onReward(amount: Int, type: String) {
                isRewardPending = true
                rewardCount = achievement!!.notifyCollectLevel(this@AchievementFinishActivity) * 2
                grantReward()
                StringUtils2.logAdEvent("adType", "admob", EventTracker.COMPANION, "RV_Achievement_Finish")
            }

            // Always hides the overlay. The pending flag tells a rewarded close from an early
            // dismissal, and only a rewarded close plays the animation.
            override fun onClose() {
                hideLoadingAd(this@AchievementFinishActivity)
                if (isRewardPending) {
                    isRewardPending = false
                    playRewardAnimation()
                    StringUtils2.logAdEvent("adType", "admob", EventTracker.COMPANION, "RV_Achievement_Close_Rewarded")
                } else {
                    StringUtils2.logAdEvent("adType", "admob", EventTracker.COMPANION, "RV_Achievement_Close_No_Rewarded")
                }
            }

            override fun onLoaded(ad: Any?) {
                EventTracker.COMPANION
                    .logEvent("RV_Achievement_Request", StringUtils2.buildParams("result", "success", "adType", "admob"))
            }

            override fun onError(error: String) {
                EventTracker.COMPANION
                    .logEvent("RV_Achievement_Request", StringUtils2.buildParams("result", "fail", "adType", "admob"))
            }
        }

        val adManager = AdManager.INSTANCE
        if (adManager.hasReadyAd(this, adLocations)) {
            adManager.showAd(this, "achievement", adLocations, false, 0, callback)
            EventTracker.COMPANION.logEvent("RewardVideo_Honor_show")
        } else {
            adManager.preloadAds(this, "achievement", adLocations)
            adRewardTimer.start()
            showLoadingAd()
        }
    }

    /**
     * Credits rewardCount through the view models. For example, with rewardType 2, rewardCount 10
     * and a premium user, addDiamonds receives 100; without premium or a subscription, addHints
     * receives 10.
     */
    fun grantReward() {
        if (rewardType == 1) {
            diamondViewModel.addDiamonds(rewardCount)
        } else {
            if (!isPremium && !isSubscribed) {
                hintRewardViewModel.addHints(rewardCount)
            } else {
                diamondViewModel.addDiamonds(rewardCount * 10)
            }
        }
    }

    fun showLoadingAd() {
        loadingAdView.visibility = View.VISIBLE
    }

    /**
     * Branches on the achievement's targetRewardType, which onCreate also copies into rewardType.
     * The premium case shows rewardCount times ten, the same amount grantReward will credit.
     */
    fun updateRewardViews(achievement: Achievement) {
        if (achievement.targetRewardType == 1) {
            tvRewardText.text = getString(
                R.string.achievement_finish_get_hint_animation,
                rewardCount
            )
            ivRewardIcon.setImageResource(R.drawable.ic_achievement_button_diamond)
        } else {
            if (!isPremium && !isSubscribed) {
                tvRewardText.text = getString(R.string.achievement_task_list_get_hint, rewardCount)
                ivRewardIcon.setImageResource(R.drawable.achievement_finish_button_icon)
            } else {
                tvRewardText.text = getString(
                    R.string.achievement_finish_get_hint_animation,
                    rewardCount * 10
                )
                ivRewardIcon.setImageResource(R.drawable.ic_achievement_button_diamond)
            }
        }
    }

    /**
     * Clears the background and hides the content group, leaving only the reward animation on
     * screen.
     */
    fun playRewardAnimation() {
        clContainer.setBackgroundColor(Color.TRANSPARENT)
        group.visibility = View.GONE
        if (rewardType == 1) {
            showRewardAnimation(rewardCount)
        } else if (!isPremium && !isSubscribed) {
            // Hint path: a scale animation is played over the animated hint image, and its end is
            // left to AchievementFinishListener2.
            tvHintCount.text = getString(
                R.string.achievement_task_list_get_hint_animation,
                rewardCount
            )
            hintImage.setImageResource(R.drawable.hint_animation_change_image)
            (hintImage.drawable as AnimationDrawable).start()
            hintAnimation.visibility = View.VISIBLE
            val loadAnimation = AnimationUtils.loadAnimation(this, R.anim.hint_animation_scale)
            loadAnimation.setAnimationListener(AchievementFinishListener2(this))
            hintAnimation.startAnimation(loadAnimation)
        } else {
            showRewardAnimation(rewardCount * 10)
        }
    }

    /**
     * Resets scale and translation so the "+N" label starts from a clean state. A 0-to-1 animator,
     * driven by DiamondNotifyUpdateListener, then waits 2000 ms, runs for 500 ms and finishes the
     * activity at its end, so the screen closes about 2.5 seconds after this call.
     */
    fun showRewardAnimation(rewardCount: Int) {
        tvDiamondRewardNotifyView.visibility = View.VISIBLE
        tvDiamondRewardNotifyView.scaleX = 1.0f
        tvDiamondRewardNotifyView.scaleY = 1.0f
        tvDiamondRewardNotifyView.translationX = 0.0f
        tvDiamondRewardNotifyView.translationY = 0.0f
        tvDiamondRewardNotifyView.text = "+$rewardCount"
        val notifyAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        notifyAnimator.addUpdateListener(
            DiamondNotifyUpdateListener(this)
        )
        notifyAnimator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                finish()
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
        notifyAnimator.duration = 500
        notifyAnimator.startDelay = 2000
        notifyAnimator.start()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE)
        // A missing extra reads as id 0. A null lookup finishes the activity before
        // setContentView, so none of the views or animators are assigned.
        val achievementId = intent.getIntExtra("extra_achievement_id", 0)
        val achievement = AchievementRepository.getAchievement(achievementId)
        this.achievement = achievement
        if (achievement == null) {
            finish()
            return
        }
        // The achieved level drives the badge bitmap, the subtitle, the next-level text and the
        // reward count below.
        val achieveLevel = achievement.achieveLevel
        setContentView(R.layout.activity_achievement_finish)
        clContainer = findViewById(R.id.cl_container)
        ivFinishBadge = findViewById(R.id.iv_achievement_finish_badge)
        ivFinishLevel = findViewById(R.id.iv_achievement_finish_level)
        animationView = findViewById(R.id.animation_view)
        tvFinishDescription = findViewById(R.id.tv_achievement_finish_description)
        ivRewardIcon = findViewById(R.id.iv_reward_icon)
        tvRewardText = findViewById(R.id.iv_reward_text)
        tvNextLevel = findViewById(R.id.tv_achievement_finish_next_level)
        clDoubleRewardBtn = findViewById(R.id.cl_double_reward)
        tvClaimButton = findViewById(R.id.tv_claim)
        val ivBtnIcon: AppCompatImageView = findViewById(R.id.iv_btn_icon)
        val tvBtnText: AppCompatTextView = findViewById(R.id.tv_btn_text)
        ivClose = findViewById(R.id.iv_achievement_finish_close)
        hintImage = findViewById(R.id.light)
        hintAnimation = findViewById(R.id.hint_animation)
        tvHintCount = findViewById(R.id.tv_hint_count)
        tvDiamondRewardNotifyView = findViewById(R.id.tv_reward_diamond_count)
        group = findViewById(R.id.group)
        loadingAdView = findViewById(R.id.loading_ad)
        ivFinishBadge.setImageResource(achievement.badgeResId)
        ivFinishLevel.setImageBitmap(achievement.getBadgeLevelBitmap(this, achieveLevel))
        tvFinishDescription.text = achievement.getSubtitle(this, achieveLevel, true)
        // The next-level line appears only below maxLevel. At the top level it becomes INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        if (achieveLevel < achievement.maxLevel) {
            tvNextLevel.visibility = View.VISIBLE
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(getString(R.string.achievement_next_level))
            spannableStringBuilder.append(" : ")
                .append(achievement.getSubtitleHighlight(this, achieveLevel + 1))
            tvNextLevel.text = spannableStringBuilder
        } else {
            tvNextLevel.visibility = View.INVISIBLE
        }
        // The reward count and type must be set before updateRewardViews, which reads rewardCount
        // to format its text.
        rewardCount = achievement.getRewardCountAtLevel(achieveLevel)
        rewardType = achievement.targetRewardType
        updateRewardViews(achievement)
        clDoubleRewardBtn.setOnClickListener(
            AchievementFinishClickListener(this)
        )
        tvClaimButton.setOnClickListener(ClaimClickListener(this))
        ivClose.setOnClickListener(CloseClickListener5(this))
        // Over 2000 ms the value reaches 1 halfway through the animation fraction and stays at 1
        // for the rest. AchievementAlphaListener consumes the value.
        badgeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f, 1.0f)
        badgeAnimator.addUpdateListener(
            AchievementAlphaListener(this)
        )
        badgeAnimator.addListener(BadgeAnimatorListener(this))
        badgeAnimator.duration = 2000
        // Pulses between 1.0 and 1.1 and back over 400 ms. repeatCount 1 plays it twice, after a
        // 500 ms delay.
        btnAnimator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f)
        btnAnimator.addUpdateListener(ButtonUpdateListener(this))
        btnAnimator.addListener(
          ButtonAnimatorListener(this)
        )
        btnAnimator.duration = 400
        btnAnimator.repeatCount = 1
        btnAnimator.startDelay = 500
        EventTracker.COMPANION.logEvent("Honor_Animation_onCreate", Bundle().apply {
                putInt("badge", achieveLevel)
            })
        val application = application

        // Reuse the stored view model under its default key, or create and store a new one
        val hintRewardFactory: hg.Factory = HintRewardViewModelFactory(application)
        val hintRewardStore = viewModelStore
        // canonicalName is null for local and anonymous classes, so the throw blocks building a
        // key from them.
        val hintRewardName = HintRewardViewModel::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Uses the same key format ViewModelProvider builds by default, so a later plain
        // get(HintRewardViewModel::class.java) on this store returns this instance.
        val hintRewardKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:$hintRewardName"
        val hintRewardModel: gg = hg(hintRewardStore, hintRewardFactory).get(hintRewardKey, HintRewardViewModel::class.java)
        hintRewardViewModel = hintRewardModel as HintRewardViewModel

        val diamondFactory: hg.Factory = DiamondViewModelFactory(application)
        val diamondStore = viewModelStore
        val diamondName = DiamondViewModel::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Same default-key scheme as above, applied to DiamondViewModel with its own factory.
        val diamondKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:$diamondName"
        val diamondModel: gg = hg(diamondStore, diamondFactory).get(diamondKey, DiamondViewModel::class.java)
        diamondViewModel = diamondModel as DiamondViewModel

        // Uses the provider's default factory, with no custom factory.
        mBillingViewModel = hg(this).get(BillingViewModel::class.java)
        // The observers get the activity itself and react to the unlimited-hints and purchase
        // states.
        mBillingViewModel.unlimitedHintsState.observe(this, BillingPriceObserver(this))
        val pg = mBillingViewModel
        pg.purchaseState.observe(this,
            AchievementFinishObserver(this)
        )

        // When isMaxAdPos is true for "achievement", an interstitial is shown. Otherwise rewarded
        // ads are preloaded so the double-reward button is more likely to find one ready.
        if (AdManager.INSTANCE.isMaxAdPos("achievement")) {
            AdPlacementManager.INSTANCE.showInterstitial(this, "achievement", false, true)
        } else {
            AdManager.INSTANCE.preloadAds(this, "achievement", adLocations)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both timers are cancelled so no pending tick or finish touches the views or shows an ad
        // after the activity is destroyed.
        rewardTimer.cancel()
        adRewardTimer.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Stops the timers from acting while the screen is not in the foreground.
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
        // The animators start on every onStart and are cancelled in onStop, so both replay each
        // time the screen becomes visible again.
        badgeAnimator.start()
        btnAnimator.start()
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
        badgeAnimator.cancel()
        btnAnimator.cancel()
    }


    companion object {

        val TAG: String = AchievementFinishActivity::class.java.simpleName

        /**
         * Resolved once, in the companion object. Every instance, both timers and showRewardAd use
         * this same list.
         */
        val adLocations: List<AdLocation> =
            AdLocations.getAdsForLocation("ad_location_achievement")

        @JvmStatic
        fun hideLoadingAd(achievementFinishActivity: AchievementFinishActivity) {
            achievementFinishActivity.loadingAdView.visibility = View.GONE

        }
    }
}
