/*
 * Shows the achievement list in a single-column RecyclerView and turns taps on its items into
 * navigation, dialogs and rewards. onCreate binds the views, gives the adapter its listener, then
 * obtains four view models and attaches observers that each receive this activity, so the view
 * fields are assigned before any observer is registered. Claim and hint taps pay either hints or
 * diamonds depending on the reward type, collectAllMode and isPremium, then play the matching
 * animation through the two companion helpers. refreshList copies pendingLimit, or Int.MAX_VALUE
 * in collect-all mode, into the adapter and rebinds its first item.
 */
package com.norsalix.art.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.free.jigsaw.puzzles.games.halloween.R
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AchievementCountObserver
import com.ixvonix.lib.AchievementListAdapter
import com.ixvonix.lib.AchievementListObserver
import com.ixvonix.lib.AchievementListViewModel
import com.ixvonix.lib.AchievementListViewModelFactory
import com.ixvonix.lib.AchievementScoreListener
import com.ixvonix.lib.AchievementUnfinishedDialog
import androidx.lifecycle.ViewModelProviders as ArrayUtils
import com.ixvonix.lib.BaseActivity
import com.ixvonix.lib.AchievementUnlimitedHintsObserver
import com.ixvonix.lib.AchievementSubscriptionObserver
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.ControllerHolder
import com.ixvonix.lib.CoinStoreDialog
import com.ixvonix.lib.DiamondRewardAnimListener
import com.ixvonix.lib.DiamondRewardEndListener
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.AppContextViewModelFactory as DiamondViewModelFactory
import com.ixvonix.lib.ThemeConfig
import com.ixvonix.lib.HintAnimationListener
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.HintRewardViewModelFactory
import kotlin.jvm.internal.Ref.IntRef as HintShownTracker
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.model.Achievement
import java.io.Serializable

class AchievementActivity : BaseActivity() {
    /**
     * All lateinit views and view models are assigned in onCreate; reading any of them earlier,
     * for example from a companion helper, throws UninitializedPropertyAccessException.
     */
    lateinit var rvAchievementList: RecyclerView
    lateinit var achievementAdapter: AchievementListAdapter
    lateinit var clContainer: ConstraintLayout
    lateinit var emptyView: View
    lateinit var hintImage: ImageView
    lateinit var hintAnimation: RelativeLayout
    lateinit var tvHintCount: AppCompatTextView
    lateinit var tvDiamondRewardNotifyView: AppCompatTextView
    lateinit var achievementListViewModel: AchievementListViewModel
    lateinit var hintRewardViewModel: HintRewardViewModel
    lateinit var diamondViewModel: DiamondViewModel
    lateinit var mBillingViewModel: BillingViewModel


    @JvmField
    var needRefresh: Boolean = false
    /**
     * Copied into the adapter's pendingPosition by refreshList unless collectAllMode is set.
     */
    @JvmField
    var pendingLimit: Int = 0
    /**
     * When either this flag or isPremium is true, a reward whose type is not 1 is paid as diamonds
     * at ten per level instead of as hints.
     */
    @JvmField
    var collectAllMode: Boolean = false
    @JvmField
    var isPremium: Boolean = false

    companion object {
        const val KEY_EXTRA_SHOW_ACHIEVEMENT_TYPE = "key_achievement_type"
        val TAG: String = AchievementActivity::class.java.getSimpleName()
        /**
         * A null achievementId is still stored under the key, so a reader gets null rather than a
         * missing-extra default.
         */
        fun createIntent(
            context: Context, achievementId: Int? = null
        ): Intent {
            val intent = Intent(context, AchievementActivity::class.java)
            // The cast selects the putExtra(String, Serializable) overload; a non-null Int boxes
            // to a Serializable Integer.
            intent.putExtra(KEY_EXTRA_SHOW_ACHIEVEMENT_TYPE, achievementId as Serializable?)
            return intent
        }

        /**
         * Needs onCreate to have run, since it writes to the bound hint views.
         */
        fun showHintAnimation(activity: AchievementActivity, hintCount: Int) {
            activity.tvHintCount.text =
                activity.getString(R.string.achievement_task_list_get_hint_animation, hintCount)
            // The resource must be set first so the following getDrawable returns it; the cast
            // fails with ClassCastException if that drawable is not an AnimationDrawable.
            activity.hintImage.setImageResource(R.drawable.hint_animation_change_image)

            val animation: AnimationDrawable = activity.hintImage.getDrawable() as AnimationDrawable
            animation.start()
            activity.hintAnimation.setVisibility(View.VISIBLE)
            val scaleAnimation: Animation =
                AnimationUtils.loadAnimation(activity, R.anim.hint_animation_scale)
            // The listener receives the activity so it can act on the views once the scale
            // animation ends.
            scaleAnimation.setAnimationListener(HintAnimationListener(activity))
            activity.hintAnimation.startAnimation(scaleAnimation)
        }

        fun showDiamondReward(activity: AchievementActivity, number: Int) {
            // Scale and translation are reset on every call so a second reward starts from the
            // same position even if the previous animation left the view moved or shrunk.
            activity.tvDiamondRewardNotifyView.setVisibility(View.VISIBLE)
            activity.tvDiamondRewardNotifyView.setScaleX(1f)
            activity.tvDiamondRewardNotifyView.setScaleY(1f)
            activity.tvDiamondRewardNotifyView.setTranslationX(0.0f)
            activity.tvDiamondRewardNotifyView.setTranslationY(0.0f)

            // For example, number 30 shows "+30".
            val str = "+$number"
            activity.tvDiamondRewardNotifyView.text = str
            // Fresh trackers per call keep the state of overlapping animations apart; the update
            // listener shares these four objects with nothing else.
            val scaleTracker = HintShownTracker()
            val translateXTracker = HintShownTracker()
            val translateYTracker = HintShownTracker()
            val translateEnd = HintShownTracker()

            val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
            valueAnimator.addUpdateListener(
                DiamondRewardAnimListener(
                    scaleTracker,
                    translateXTracker,
                    activity,
                    translateYTracker,
                    translateEnd
                )
            )
            valueAnimator.addListener(DiamondRewardEndListener(activity))
            valueAnimator.setDuration(500)
            // The text stays still for two seconds, then animates over the next 500 ms, ending 2.5
            // s after the call.
            valueAnimator.setStartDelay(2000)
            valueAnimator.start()
        }
    }

    override fun onStart() {
        super.onStart()
        // ControllerHolder is enabled only when needRefresh is set; otherwise starting the
        // activity changes nothing here.
        if (this.needRefresh) {
            ControllerHolder.setEnabled(true)
        }
    }

    /**
     * Only item 0 is rebound; for example pendingLimit 5 outside collect-all mode sets
     * pendingPosition to 5 before that rebind.
     */
    fun refreshList() {
        if (this.collectAllMode) {
            this.achievementAdapter.pendingPosition = Int.MAX_VALUE
            this.achievementAdapter.notifyItemChanged(0)
            return
        }
        this.achievementAdapter.pendingPosition = this.pendingLimit
        this.achievementAdapter.notifyItemChanged(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achievement)
        this.clContainer = findViewById(R.id.cl_container)
        if (ThemeConfig.enabled) {
            clContainer.setBackgroundResource(R.drawable.bg_achievement_activity)
        }
        this.rvAchievementList = findViewById<RecyclerView>(R.id.achievement_list)
        this.achievementAdapter = AchievementListAdapter(this)
        // The listener is attached before setAdapter below, so the first bind already has it.
        this.achievementAdapter.listener = (
            object : AchievementListAdapter.AchievementListListener {
                override fun onHeaderBack() {
                    this@AchievementActivity.finish()
                }

                override fun onAchievementDetail(achievement: Achievement) {
                    // A finished level opens AchievementFinishActivity with the id; anything else
                    // opens the unfinished dialog for that id.
                    if (achievement.isCurrentLevelAchieved()) {
                        startActivity(Intent(this@AchievementActivity, AchievementFinishActivity::class.java).putExtra("extra_achievement_id", achievement.achievementId))
                    } else {
                        val fragmentManager = this@AchievementActivity.supportFragmentManager
                        val achievementId: Int = achievement.achievementId
                        val achievementUnfinishedDialog = AchievementUnfinishedDialog()
                        // Not cancelable, so the dialog closes only through its own actions.
                        achievementUnfinishedDialog.setCancelable(false)
                        val bundle = Bundle()
                        bundle.putInt("achievement_id", achievementId)
                        achievementUnfinishedDialog.setArguments(bundle)

                        // UnfinishedDialogListener uses this activity to start the next screen and
                        // to finish it.
                        achievementUnfinishedDialog.listener = (
                            UnfinishedDialogListener(
                                this@AchievementActivity
                            )
                        )
                        achievementUnfinishedDialog.show(
                            fragmentManager,
                            "achievement_unfinished"
                        )
                    }
                }

                override fun onDiamondAdd() {
                    CoinStoreDialog.isIabDiamondEnabled(this@AchievementActivity)
                }

                override fun onAchievementClaim(achievement: Achievement) {
                    // The level count is taken before branching, and every branch pays from this
                    // one value.
                    val diffLevel = achievement.notifyCollectAllLevel(this@AchievementActivity)
                    val targetRewardType = achievement.targetRewardType
                    // Hints are paid only when the reward type is not 1 and neither collect-all
                    // nor premium applies. Type 1 shows diffLevel as diamonds unchanged. The
                    // remaining case pays 10 diamonds per level, e.g. 3 levels show "+30". Both
                    // diamond paths add the shown count to the balance.
                    if (targetRewardType != 1 && !collectAllMode && !isPremium) {
                        hintRewardViewModel.addHints(diffLevel)
                        showHintAnimation(this@AchievementActivity, diffLevel)
                        return
                    }
                    if (targetRewardType == 1) {
                        diamondViewModel.addDiamonds(diffLevel)
                        showDiamondReward(this@AchievementActivity, diffLevel)
                        return
                    }
                    val diamonds = diffLevel * 10
                    diamondViewModel.addDiamonds(diamonds)
                    showDiamondReward(this@AchievementActivity, diamonds)
                }

                override fun onAchievementHint(achievement: Achievement) {
                    // Same payout rules as a claim, but the count comes from notifyCollectLevel;
                    // for example 2 levels with collect-all mode and a type other than 1 add 20
                    // diamonds.
                    val levelCount = achievement.notifyCollectLevel(this@AchievementActivity)
                    val targetRewardType = achievement.targetRewardType
                    if (targetRewardType != 1 && !collectAllMode && !isPremium) {
                        hintRewardViewModel.addHints(levelCount)
                        showHintAnimation(this@AchievementActivity, levelCount)
                    } else if (targetRewardType == 1) {
                        diamondViewModel.addDiamonds(levelCount)
                        showDiamondReward(this@AchievementActivity, levelCount)
                    } else {
                        diamondViewModel.addDiamonds(levelCount * 10)
                        showDiamondReward(this@AchievementActivity, levelCount * 10)
                    }

                    // Logged after whichever branch ran; "type" carries the level count, not the
                    // reward type, so 3 levels on achievement 7 log type "3" and badge "7".
                    val bundle = Bundle()
                    bundle.putString("type", levelCount.toString())
                    bundle.putString("badge", achievement.achievementId.toString())

                    Analytics.logEvent("Honor_GetHints_onClick", bundle)
                }
            })
        this.rvAchievementList.setAdapter(this.achievementAdapter)
        // A span count of 1 lays the items out as a single column.
        val gridLayoutManager = GridLayoutManager(this, 1)
        // 1 is RecyclerView's VERTICAL orientation.
        gridLayoutManager.orientation = 1
        this.rvAchievementList.setLayoutManager(gridLayoutManager)
        this.emptyView = findViewById<View>(R.id.empty)
        this.hintImage = findViewById<ImageView>(R.id.light)
        this.hintAnimation = findViewById<RelativeLayout>(R.id.hint_animation)
        this.tvHintCount = findViewById<AppCompatTextView>(R.id.tv_hint_count)
        this.tvDiamondRewardNotifyView = findViewById<AppCompatTextView>(R.id.tv_reward_diamond_count)
        // View models are obtained only after every view lookup, so an observer that fires at once
        // finds its views assigned.
        val application = this.application
        this.achievementListViewModel = ArrayUtils.of(
            this,
            AchievementListViewModelFactory(application)
        ).get(AchievementListViewModel::class.java) as AchievementListViewModel
        achievementListViewModel.getAchievementList().observe(this, AchievementListObserver(this))
        this.hintRewardViewModel =
            ArrayUtils.of(this, HintRewardViewModelFactory(application)).get(HintRewardViewModel::class.java) as HintRewardViewModel
        hintRewardViewModel.hintRewardData.observe(this, AchievementScoreListener(this))
        this.diamondViewModel = ViewModelProvider(
            this, DiamondViewModelFactory(application)
        ).get(DiamondViewModel::class.java) as DiamondViewModel
        this.diamondViewModel.diamondCount.observe(this, AchievementCountObserver(this))
        // BillingViewModel uses the default factory, unlike the other three view models.
        this.mBillingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java) as BillingViewModel
        this.mBillingViewModel.subscriptionState.observe(this, AchievementSubscriptionObserver(this))
        this.mBillingViewModel.unlimitedHintsState.observe(this, AchievementUnlimitedHintsObserver(this))
    }
}
