/*
 * Shows one module's painting tasks in a grid and routes each tap to a detail dialog, a template
 * chooser, a rewarded-ad unlock or the drawing screen. onCreate reads the module from intent
 * extras, picks a layout, adapter and span lookup by module type, and attaches LiveData observers
 * for items, unlocked tasks, tags, purchases and time. Taps go through taskClickListener; free
 * tasks may pass through unlockWithAd, which either shows a RewardLoadingDialog or calls
 * startUnlockFlow, and the rewarded-ad helpers poll for up to adTimeoutMillis with a
 * CountDownTimer. Tasks are opened through openTask, which shows the template chooser first when
 * shouldInterstitial is true and the task is not Processing; the chooser's callback calls openTask
 * again with false to launch the activity. isActivityResumed, countDownTimer and pendingTask carry
 * state between the lifecycle callbacks and these ad flows.
 */
package com.norsalix.art.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.free.jigsaw.puzzles.games.halloween.R
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.ixvonix.lib.AdCardRecord
import com.ixvonix.lib.AdLocations
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdUtils
import com.ixvonix.lib.AdLocation
import com.ixvonix.lib.NavigationClickListener
import com.ixvonix.lib.BaseActivity
import com.ixvonix.lib.ModuleDetailBillingObserver
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.ChooseTemplateDialog
import com.ixvonix.lib.CoinStoreDialog
import androidx.core.content.ContextCompat as ContextCompatHelper
import com.ixvonix.lib.DailyDetailAdapter
import com.ixvonix.lib.DateTimeObserver
import com.ixvonix.lib.DateTimeViewModel
import com.ixvonix.lib.DesignerListAdapter
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.AppContextViewModelFactory as DiamondViewModelFactory
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.FollowClickListener
import com.ixvonix.lib.HideCollectRunnable
import com.ixvonix.lib.MiscPrefs
import com.ixvonix.lib.ModuleChangeObserver
import com.ixvonix.lib.ModuleContentItemsViewModel
import com.ixvonix.lib.ModuleContentItemsViewModelFactory
import com.ixvonix.lib.ModuleDetailDiamondClickListener
import com.ixvonix.lib.ModuleDetailObserver
import com.ixvonix.lib.ModuleTagsObserver
import com.ixvonix.lib.NonSubscribePremiumClickListener
import com.ixvonix.lib.PaintingTaskAdapter2
import com.ixvonix.lib.PaintingTaskListFragment
import com.ixvonix.lib.AppContainer as PaintingTaskManager2
import kotlin.Pair
import com.ixvonix.lib.PreferenceUtils
import com.ixvonix.lib.ProcessingTaskSetViewModel
import com.ixvonix.lib.RefreshListener
import com.ixvonix.lib.RemoteConfigManager
import com.ixvonix.lib.RewardLoadingDialog
import com.ixvonix.lib.AdPlacementManager
import com.ixvonix.lib.GridSpacingItemDecoration
import com.ixvonix.lib.BuildConfigFlags as StateNotifier
import com.ixvonix.lib.SubscribeClickListener
import com.ixvonix.lib.AppStats
import com.ixvonix.lib.TaskDetailDialogFragment
import com.ixvonix.lib.TemplateChooserDialog
import com.ixvonix.lib.ThemeConfig
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.ModuleUnlockAdListener
import com.ixvonix.lib.ModuleUnlockAdTimer
import com.ixvonix.lib.ModuleDetailUnlockTaskObserver
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.UnlockTaskViewModelFactory
import com.norsalix.art.ad.FullScreenAdActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.Module
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.LoadingView

/**
 * Holds the views, view models and ad state for the module screen; its lateinit views are assigned
 * in onCreate, so any method that touches them must not run before onCreate has set the content
 * view.
 */
class ModuleDetailActivity : BaseActivity() {

    companion object{

        /**
         * Picks the unlock bookkeeping location from the remote A/B flag: "ad_unlock_inter" when
         * it is on, else "ad_special_card". Both the AdCardRecord.shouldShowAd checks and the
         * recordAdShown calls use this, so the check and the record refer to the same location.
         */
        fun getUnlockAdLocation(activity: ModuleDetailActivity):String{
            return if(RemoteConfigManager.getInstance().isUnlockAdAbTest())
                "ad_unlock_inter" else "ad_special_card"
        }

        val TAG: String = ModuleDetailActivity::class.java.simpleName
        /**
         * Ad locations for the unlock slot, read once when the companion is initialized and passed
         * to AdManager.showAd in startUnlockFlow.
         */
        val unlockAdLocations: List<AdLocation> = AdLocations.getAdsForLocation("ad_location_unlock")

        @JvmStatic
        fun createIntent(context: Context, moduleType: Int, moduleId: String, task: PaintingTaskBrief): Intent {
            val intent = Intent(context, ModuleDetailActivity::class.java)
            intent.putExtra("extra_module_type", moduleType)
            intent.putExtra("extra_module_id", moduleId)
            intent.putExtra("extra_module_title", task.title)
            intent.putExtra("extra_module_description", task.description)
            intent.putExtra("extra_module_image", task.preview)
            intent.putExtra("extra_module_theme_id", task.id)
            val designer = task.designer
            intent.putExtra("extra_designer_name", designer?.name)
            intent.putExtra("extra_designer_image", designer?.avatar)
            intent.putExtra("extra_designer_info", designer?.info)
            intent.putExtra("extra_designer_url", task.socialUrl)
            intent.putExtra("extra_task_type", task.taskType)
            return intent
        }

        @JvmStatic
        fun createModuleIntent(context: Context, module: Module): Intent {
            val intent = Intent(context, ModuleDetailActivity::class.java)
            intent.putExtra("extra_module_type", module.moduleType)
            intent.putExtra("extra_module_id", module.id)
            intent.putExtra("extra_module_title", module.title)
            intent.putExtra("extra_module_image", module.moduleImage)
            return intent
        }

        /**
         * Decides how a free task is unlocked. If AdCardRecord says an ad is due for the unlock
         * location, and the reward task type is configured while no rewarded ad is ready, a
         * RewardLoadingDialog waits for one through UnlockDialogListener. Otherwise
         * startUnlockFlow shows the ad at once. When no ad is due, the task opens directly. The
         * attempt is recorded before either ad path starts.
         */
        fun unlockWithAd(activity: ModuleDetailActivity, brief: PaintingTaskBrief) {
            val adLocation = if (RemoteConfigManager.getInstance().isUnlockAdAbTest())
                "ad_unlock_inter" else "ad_special_card"
            if (AdCardRecord.shouldShowAd(adLocation, true, activity)) {
                if (RewardLoadingDialog.isRewardTaskType("unlock_pics") && !activity.isRewardAdReady()) {
                    activity.recordUnlockAttempt(brief.id)
                    // The same fragment manager is given to the listener and used to show the
                    // dialog.
                    val fragmentManager: FragmentManager = activity.supportFragmentManager
                    val dialog: RewardLoadingDialog = RewardLoadingDialog.newInstance("unlock_pics")
                    dialog.setListener(UnlockDialogListener(activity, brief, fragmentManager))
                    dialog.show(fragmentManager, "watch_ad_to_unlock")
                } else {
                    activity.recordUnlockAttempt(brief.id)
                    activity.startUnlockFlow(brief)
                }
            } else {
                activity.openTask(brief, true)
            }

        }
    }

    /**
     * Typed as PaintingTaskAdapter2 but holds a DailyDetailAdapter or DesignerListAdapter for
     * module types 4 and 9; ModuleSpanSizeLookup reads its itemCount.
     */
    lateinit var  paintingTaskAdapter:PaintingTaskAdapter2
    lateinit var model: ModuleContentItemsViewModel
    lateinit var unlockTaskViewModel: UnlockTaskViewModel
    /**
     * Assigned in onCreate; callers use ?. so a refresh is skipped while it is null.
     */
    var diamondViewModel: DiamondViewModel? = null
    lateinit var processingTaskSetViewModel: ProcessingTaskSetViewModel
    lateinit var billingViewModel: BillingViewModel

    lateinit var clDiamondContainer: ConstraintLayout
    lateinit var tvDiamondCount: AppCompatTextView
    lateinit var dateTimeViewModel: DateTimeViewModel

    lateinit var emptyView: View
    lateinit var loadingView: ProgressBar
    lateinit var loadingAdView: LoadingView

    // Module detail purchase
    lateinit var clBuySubscribe: ConstraintLayout
    /**
     * Subscriber price row: updatePriceUi puts half the total here and the full total, struck
     * through, in the original-price view.
     */
    lateinit var tvSubscribePrice: AppCompatTextView
    lateinit var tvSubscribeOriginalPrice: AppCompatTextView

    /**
     * Non-subscriber row: clBuyNonSubscribeBuy shows the full total and
     * clBuyNonSubscribeGetPremium shows the halved price.
     */
    lateinit var clBuyNonSubscribe: ConstraintLayout
    lateinit var clBuyNonSubscribeGetPremium: ConstraintLayout
    lateinit var clBuyNonSubscribeBuy: ConstraintLayout
    lateinit var tvNonSubscribePremiumPrice: AppCompatTextView
    lateinit var tvNonSubscribePrice: AppCompatTextView

    /**
     * When set, onResume calls loadTaskList so the grid is reloaded once the screen is visible
     * again.
     */
    @JvmField
    var needsReload = false
    /**
     * True between onResume and onPause. The Max polling timer shows an ad only while it is true,
     * and both timers' onFinish return early when it is false, so the end of a wait does nothing
     * on a paused screen.
     */
    var isActivityResumed = false
    /**
     * Holds the latest ad-wait timer; each new wait replaces the reference, and onDestroy cancels
     * the current one so it cannot fire after the activity is gone.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Task to open after the purchase screen started by UnlockDialogListener.onAdFailed returns
     * RESULT_OK; onActivityResult clears it before opening, so it is used at most once.
     */
    var pendingTask: PaintingTaskBrief? = null
    /**
     * Unlocked task records. A task whose id appears here counts as unlocked in the click handlers
     * and is left out of the total in updatePriceUi.
     */
    var unlockTasks:MutableList<UnlockTaskInfo> = mutableListOf()
    /**
     * Last tapped task; the template chooser's orientation callback writes the chosen orientation
     * into it and then opens it.
     */
    var clickedTask: PaintingTaskBrief? = null

    /**
     * Pairs of task id and diamond price, summed by updatePriceUi for the tasks that are not yet
     * unlocked.
     */
    @JvmField
    var diamondPrices:MutableList<Pair<String, Int>> = mutableListOf()
    /**
     * Selects which purchase row updatePriceUi shows.
     */
    var isSubscribed = false
    /** The diamond/unlock popup while it is shown. */
    @JvmField
    var modulePopup: android.widget.PopupWindow? = null
    var previewTask: PaintingTaskBrief? = null

    /**
     * Animation view placed over the touched cell in onDrag and hidden again by
     * HideCollectRunnable.
     */
    lateinit var collectAnimation: ItemClickCollectView

    /**
     * Sum from the last updatePriceUi run of the diamond prices of tasks not yet unlocked.
     */
    var totalDiamondPrice = 0

    @JvmField
    var hasDataLoaded = false
    /**
     * Set while a pull-to-refresh is running, so showLoadingState does not add the centre spinner
     * on top of the swipe indicator; showContent and showEmptyState clear it.
     */
    var isRefreshing = false

    lateinit var swipeLayout: SwipeRefreshLayout

    /**
     * Task ids that must not be opened again; openTask and showTaskDetail return early for any id
     * in this set.
     */
    val pendingTaskIds = mutableSetOf<String>()

    /**
     * Ad wait limit in milliseconds. The polling timers tick every tenth of it, so 7000 gives a
     * 700 ms interval and about ten readiness checks before onFinish.
     */
    val adTimeoutMillis: Long = 7000

    /**
     * Because this is true, openTask shows the template chooser before opening, and the chooser's
     * orientation callback then opens the task with shouldInterstitial false.
     */
    val useInterstitialUnlock = true

    /**
     * Callbacks from the template chooser dialog opened by showTemplateChooser.
     */
    val chooseTemplateListener = object: TemplateChooserDialog.TemplateChooserListener {
        // After a template is picked, resources are refreshed; a jigsaw choice also moves the task
        // to the highest priority in the model.
        override fun onTemplateSelected(task: PaintingTaskBrief, isJigsaw: Boolean) {
            PaintingTaskManager2.refreshResources()

            if(isJigsaw)
                model.selectTask(task.id) // move task to the highest priority
        }

        // Stores the orientation on clickedTask, which openTask reads to choose the landscape or
        // portrait jigsaw activity. Passing shouldInterstitial false keeps openTask from showing
        // the chooser again, so this call launches the task.
        override fun onOrientationChosen(isLandscape: Boolean) {
            clickedTask?.jigsawIsLandscape = isLandscape
            clickedTask?.let {
                if(useInterstitialUnlock) {
                    this@ModuleDetailActivity.openTask(it, false)
                } else {
                    if(StateNotifier.enabled){
                        this@ModuleDetailActivity.isTaskUnlocked(it.id)
                        unlockWithAd(this@ModuleDetailActivity, it)
                    } else {
                        this@ModuleDetailActivity.openTask(it, true)
                    }
                }
            }
        }
    }

    /**
     * Grid item callbacks, set on the adapter in onCreate.
     */
    val taskClickListener = object: PaintingTaskAdapter2.ItemActionListener {

        override fun onDismiss() {
        }

        // Routes a tap by task state. Done tasks open the detail dialog. Priced tasks open only if
        // they are already in unlockTasks; otherwise the diamond count is refreshed and an
        // insufficient-diamonds toast is shown. Free tasks go through the unlock-ad decision when
        // StateNotifier.enabled and open directly otherwise. The click events are logged after
        // every branch.
        override fun onItemClick(task: PaintingTaskBrief) {
            clickedTask = task
            if (task.executeStatus == ExecuteStatus.Done) {
                showTaskDetail(task.id)
            } else if (task.diamondPrice > 0) {
                // Membership is by id only, so a duplicate record in unlockTasks has no extra
                // effect.
                val isUnlocked = unlockTasks.any { it.id == task.id }
                if (isUnlocked) {
                    openTask(task, true)
                } else {
                    val price = task.diamondPrice
                    val alertPrice = if (isSubscribed) price / 2 else price
                    diamondViewModel?.refresh()
                    CoinStoreDialog.isIabDiamondEnabled(this@ModuleDetailActivity)
                    ToastHelper.makeToast(this@ModuleDetailActivity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show()
                }
            } else {
                if(StateNotifier.enabled){
                    isTaskUnlocked(task.id)

                    // Same decision as unlockWithAd, except that when no wait is needed the
                    // network is chosen here: the Max rewarded video when isMaxAdPos says so,
                    // otherwise the AdMob rewarded ad.
                    if(AdCardRecord.shouldShowAd(getUnlockAdLocation(this@ModuleDetailActivity), true, this@ModuleDetailActivity)){
                        if (RewardLoadingDialog.isRewardTaskType("unlock_pics") && !isRewardAdReady()) {
                            recordUnlockAttempt(task.id)
                            val fragmentManager = supportFragmentManager
                            val dialog = RewardLoadingDialog.newInstance("unlock_pics")
                            dialog.setListener(UnlockDialogListener(this@ModuleDetailActivity, task, fragmentManager))
                            dialog.show(fragmentManager, "watch_ad_to_unlock")
                        } else {
                            recordUnlockAttempt(task.id)
                            if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
                                showRewardedVideoAd(this@ModuleDetailActivity, task)
                            } else {
                                showAdmobRewardedAd(this@ModuleDetailActivity, task)
                            }
                        }
                    } else{
                        openTask(task, true)
                    }

                } else {
                    openTask(task, true)
                }
            }

            // Either id may be null depending on which create method built the intent; the event
            // bundle then carries a null string.
            val moduleId = intent.getStringExtra("extra_module_id")
            val moduleThemeId = intent.getStringExtra("extra_module_theme_id")
            EventTracker.logEvent("Explorer_Image_onClick",
                Bundle().apply {
                    putString("cardName", task.id)
                    putString("moduleName", moduleId)
                    putString("themeName", moduleThemeId)
                })

            EventTracker.logEvent("Image_onClick",
                Bundle().apply{
                    putString("from", "module")
                })

            EventTracker.incrementClick(task.id)
        }

        // Shows the non-cancelable detail dialog for a finished task.
        private fun showTaskDetail(taskId: String) {
            // A task that is already being prepared is not opened again
            if (pendingTaskIds.contains(taskId)) {
                return
            }

            val taskDetailDialogFragment = TaskDetailDialogFragment.newInstance(taskId)
            taskDetailDialogFragment.isCancelable = false
            val supportFragmentManager = supportFragmentManager
            taskDetailDialogFragment.show(supportFragmentManager, "task_detail_dialog")
        }

        // Only a collect action raises the task's priority; uncollecting does nothing here.
        override fun onCollectClick(task: PaintingTaskBrief, needCollect: Boolean) {
            if (needCollect) {
                model.selectTask(task.id) // move task to the highest priority
            }
        }

        // Places a 52 dp collect animation centred on the touch point and shifted 13 dp right and
        // down. With a dp-to-px factor of 2, a touch at (300, 400) px gives a 104 px view at (300
        // - 52 + 26, 400 - 52 + 26) = (274, 374). The layout params type follows the parent so the
        // params match its layout; the runnable posted after 500 ms hides the view.
        override fun onDrag(x: Float, y: Float) {
            val COLLECT_VIEW_OFFSET = 13
            val COLLECT_VIEW_SIZE = 52
            val size = PreferenceUtils.dpToPx(COLLECT_VIEW_SIZE.toFloat()).toInt()
            val parent = collectAnimation.parent
            when (parent) {
                is ConstraintLayout -> collectAnimation.layoutParams = ConstraintLayout.LayoutParams(size, size)
                is CoordinatorLayout -> collectAnimation.layoutParams = CoordinatorLayout.LayoutParams(size, size)
                else -> collectAnimation.layoutParams = ViewGroup.LayoutParams(size, size)
            }
            val halfSize = (size / 2).toFloat()
            collectAnimation.x = x - halfSize + PreferenceUtils.dpToPx(COLLECT_VIEW_OFFSET.toFloat()).toInt()
            collectAnimation.y = y - halfSize + PreferenceUtils.dpToPx(COLLECT_VIEW_OFFSET.toFloat()).toInt()
            collectAnimation.visibility = View.VISIBLE
            collectAnimation.progress = 0f
            collectAnimation.playAnimation()

            Handler().postDelayed(HideCollectRunnable(this@ModuleDetailActivity), 500)
        }

        // Long press mirrors onItemClick but also opens priced tasks that are Processing, and
        // sends free tasks through unlockWithAd when StateNotifier.enabled. With it disabled,
        // Processing tasks open directly and the rest get the template chooser.
        override fun onItemLongClick(task: PaintingTaskBrief) {
            clickedTask = task
            if (task.executeStatus == ExecuteStatus.Done) {
                showTaskDetail(task.id)
            }
            else if (task.diamondPrice > 0) {
                val isUnlocked = unlockTasks.any { it.id == task.id }
                if (isUnlocked || task.executeStatus == ExecuteStatus.Processing) {
                    openTask(task, true)
                } else {
                    val price = task.diamondPrice
                    val alertPrice = if (isSubscribed) price / 2 else price
                    diamondViewModel?.refresh()
                    CoinStoreDialog.isIabDiamondEnabled(this@ModuleDetailActivity)
                    ToastHelper.makeToast(this@ModuleDetailActivity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show()
                }
            }
            else {
                if(StateNotifier.enabled){
                    isTaskUnlocked(task.id)
                    if (useInterstitialUnlock) {
                        isTaskUnlocked(task.id)
                        unlockWithAd(this@ModuleDetailActivity, task)
                    } else {
                        if (task.executeStatus == ExecuteStatus.Processing) {
                            unlockWithAd(this@ModuleDetailActivity, task)
                        } else {
                            showTemplateChooser(task, chooseTemplateListener)
                        }
                    }

                } else {
                    if (task.executeStatus == ExecuteStatus.Processing) {
                        openTask(task, true)
                    } else {
                        showTemplateChooser(task, chooseTemplateListener)
                    }
                }
            }

            val moduleId = intent.getStringExtra("extra_module_id")
            val moduleThemeId = intent.getStringExtra("extra_module_theme_id")
            EventTracker.logEvent("Explorer_Image_onClick",
                Bundle().apply {
                    putString("cardName", task.id)
                    putString("moduleName", moduleId)
                    putString("themeName", moduleThemeId)
                })

            EventTracker.logEvent("Image_onClick",
                Bundle().apply{
                    putString("from", "module")
                })

            EventTracker.incrementClick(task.id)
        }
    }

    lateinit var clContainer: ViewGroup

    lateinit var tvTitle: AppCompatTextView

    var titleDivider: View? = null

    @JvmField
    var tvModuleDate: AppCompatTextView? = null

    var tvDescription: AppCompatTextView? = null

    lateinit var rvTaskList: RecyclerView

    lateinit var ivBack: AppCompatImageView

    var ivBanner: AppCompatImageView? = null

    var ivBannerMask: AppCompatImageView? = null

    var ivDesignerImage: AppCompatImageView? = null

    var tvDesignerName: AppCompatTextView? = null

    var tvDesignerInfo: AppCompatTextView? = null

    var clFollowButton: ConstraintLayout? = null

    /**
     * The module id prefers extra_module_theme_id when that extra exists and falls back to
     * extra_module_id; it keys the content view model together with the module type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val moduleType = intent.getIntExtra("extra_module_type", -1)
        val moduleId = intent.getStringExtra(if (intent.hasExtra("extra_module_theme_id")) "extra_module_theme_id" else "extra_module_id") ?: ""
        val moduleTitle = intent.getStringExtra("extra_module_title")
        val moduleDescription = intent.getStringExtra("extra_module_description")
        val moduleImage = intent.getStringExtra("extra_module_image")
        val moduleThemeId =  intent.getStringExtra("extra_module_theme_id")
        val taskType =  intent.getIntExtra("extra_task_type", 0)

        // Module type 4 uses the daily layout. The optional views below are held as nullable
        // because findViewById returns null for ids missing from the chosen layout.
        setContentView(if(moduleType == 4) R.layout.activity_module_daily_datail else R.layout.activity_module_datail)

        clContainer = findViewById(R.id.cl_container)
        tvTitle = findViewById(R.id.tv_title)
        tvTitle.text = moduleTitle
        titleDivider = findViewById(R.id.v_title_divider)
        tvModuleDate = findViewById(R.id.tv_module_date)
        tvDescription = findViewById(R.id.tv_description)
        tvDescription?.text = moduleDescription

        ivBanner = findViewById(R.id.iv_banner)
        ivBanner?.let {
            Glide.with(this).load(moduleImage).into(it)
        }
        ivBannerMask = findViewById(R.id.iv_banner_mask)

        ivDesignerImage = findViewById(R.id.iv_designer_image)
        tvDesignerName = findViewById(R.id.tv_designer_name)
        tvDesignerInfo = findViewById(R.id.tv_designer_info)
        clFollowButton = findViewById(R.id.cl_follow_button)

        // The designer header is filled only for module type 9; the follow button is hidden when
        // no designer URL was passed.
        if (moduleType == 9) {
            ivDesignerImage?.let {
                Glide.with(this).load(intent.getStringExtra("extra_designer_image"))
                    .fallback(R.drawable.img_account).into(it)
            }
            tvDesignerName?.text = intent.getStringExtra("extra_designer_name")
            tvDesignerInfo?.text = intent.getStringExtra("extra_designer_info")

            val designerUrl = intent.getStringExtra("extra_designer_url")
            clFollowButton?.visibility = if(designerUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            clFollowButton?.setOnClickListener(FollowClickListener(this, designerUrl))
        }

        rvTaskList = findViewById(R.id.task_list)

        // Collect buttons are shown for module type 5 or when the task type extra is 1.
        val showCollectBtn = moduleType == 5 || taskType == 1

        // Two columns by default; the daily module on a tablet uses four.
        var spanCount = 2
        if ((PreferenceUtils.isTablet(this)) && moduleType == 4) {
            spanCount = 4
        }

        paintingTaskAdapter = if(moduleType == 4) {
           DailyDetailAdapter(this, spanCount)
        } else if (moduleType == 9) {
           DesignerListAdapter(this, spanCount,
               intent.getStringExtra("extra_designer_image"),
               intent.getStringExtra("extra_designer_name"),
               intent.getStringExtra("extra_designer_info"),
               intent.getStringExtra("extra_designer_url"))
        } else {
            PaintingTaskAdapter2(this, false, true, false, true, 0, false,
                showCollectBtn, false, null, false)
        }

        paintingTaskAdapter.itemListener = taskClickListener

        val layoutManager: GridLayoutManager = GridLayoutManager(this, spanCount)
        layoutManager.orientation = RecyclerView.VERTICAL

        // Lets full-width rows sit beside single cells; see ModuleSpanSizeLookup.
        layoutManager.spanSizeLookup = ModuleSpanSizeLookup(moduleType, spanCount, this)
        rvTaskList.layoutManager = layoutManager
        rvTaskList.adapter = paintingTaskAdapter
        val spacing = resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
        rvTaskList.addItemDecoration(GridSpacingItemDecoration(spanCount, 0, spacing))
        // When scrolling settles, the visible position range goes to updatePreviewWindow. Nothing
        // is sent while scrolling, or when either end is NO_POSITION, as happens with no visible
        // items.
        rvTaskList.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                val startVisiblePos = (rvTaskList.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                val endVisiblePos = (rvTaskList.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                if (startVisiblePos == RecyclerView.NO_POSITION || endVisiblePos == RecyclerView.NO_POSITION) {
                    return
                }
                val adapter = rvTaskList.adapter as? PaintingTaskAdapter2
                adapter?.updatePreviewWindow(startVisiblePos, endVisiblePos)
            }
        })

        // The factory binds the view model to this module id and type. With a theme id the
        // observer watches items, otherwise taskList, and loadTaskList passes the same choice to
        // loadItems.
        model = ViewModelProviders.of(this, ModuleContentItemsViewModelFactory(application, moduleId, moduleType))
            .get(ModuleContentItemsViewModel::class.java)

        if(!TextUtils.isEmpty(moduleThemeId)){
            model.items.observe(this, ModuleChangeObserver(this, moduleId))
        }else{
            model.taskList.observe(this, ModuleDetailObserver(this))
        }
        // Unlocked task records arrive through ModuleDetailUnlockTaskObserver.
        unlockTaskViewModel = ViewModelProviders.of(this, UnlockTaskViewModelFactory(this.application)).get(UnlockTaskViewModel::class.java)
        unlockTaskViewModel.getUnlockTasks().observe(this, ModuleDetailUnlockTaskObserver(this))

        clDiamondContainer = findViewById(R.id.cl_diamond_add_container)
        tvDiamondCount = findViewById(R.id.tv_diamond_count)
        diamondViewModel = ViewModelProvider(this, DiamondViewModelFactory(application)).get(DiamondViewModel::class.java)
        // The diamond counter starts hidden.
        clDiamondContainer.visibility = View.GONE

        processingTaskSetViewModel = ViewModelProviders.of(this).get(ProcessingTaskSetViewModel::class.java)
        processingTaskSetViewModel.tags2.observe(this, ModuleTagsObserver(this))

        ivBack = findViewById(R.id.iv_back)
        ivBack.setOnClickListener(NavigationClickListener(this))

        loadingView = findViewById(R.id.loading)
        emptyView = findViewById(R.id.empty)
        loadingAdView = findViewById(R.id.loading_ad)

        // Preloads the enter-new ad only when StateNotifier.enabled, the same flag that gates ad
        // unlocking in the click handlers.
        if(StateNotifier.enabled){
            AdManager.INSTANCE.preloadAds(this, "unlock_new", PaintingTaskListFragment.adLocationEnterNew)
        }

        collectAnimation = (findViewById(R.id.collect_view) as ItemClickCollectView)

        swipeLayout = findViewById(R.id.refresh_layout)
        // Pull-to-refresh triggers RefreshListener; showContent disables the gesture and
        // showEmptyState enables it again.
        swipeLayout.setOnRefreshListener(RefreshListener(this))

        swipeLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))

        clBuySubscribe = findViewById(R.id.cl_buy_subscribe)
        clBuySubscribe.setOnClickListener(SubscribeClickListener(this))

        tvSubscribePrice = clBuySubscribe.findViewById(R.id.tv_price)
        tvSubscribeOriginalPrice = clBuySubscribe.findViewById(R.id.tv_original_price)
        // The strike-through marks the full price beside the halved subscriber price.
        tvSubscribeOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        clBuyNonSubscribe = findViewById(R.id.cl_buy_non_subscribe)

        clBuyNonSubscribeGetPremium = findViewById(R.id.cl_non_subscribe_get_premium)
        clBuyNonSubscribeGetPremium.setOnClickListener(NonSubscribePremiumClickListener(this))


        clBuyNonSubscribeBuy = findViewById(R.id.cl_non_subscribe_buy)
        clBuyNonSubscribeBuy.setOnClickListener(ModuleDetailDiamondClickListener(this))

        tvNonSubscribePremiumPrice = clBuyNonSubscribeGetPremium.findViewById(R.id.tv_premium_price)
        tvNonSubscribePrice = clBuyNonSubscribeBuy.findViewById(R.id.tv_price)


        // Purchase and date updates arrive through observers tied to this activity's lifecycle.
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        billingViewModel.purchasesLiveData.observe(this, ModuleDetailBillingObserver(this, moduleType))

        dateTimeViewModel = ViewModelProvider(this).get(DateTimeViewModel::class.java)
        dateTimeViewModel.getDateTime().observe(this, DateTimeObserver(this))

        // With ThemeConfig enabled, the container, title, divider, date, banner mask and designer
        // texts get themed resources; the nullable views are styled only if the layout has them.
        if(ThemeConfig.enabled){
            ThemeConfig.currentTheme()
            clContainer.setBackgroundResource(R.drawable.module_fragment_bg)
            ThemeConfig.currentTheme()
            tvTitle.setTextColor(ContextCompatHelper.getColor(
                this, R.color.module_fragment_item_text_color))
            titleDivider?.let {
                ThemeConfig.currentTheme()
                it.setBackgroundColor(ContextCompatHelper.getColor(
                    this, R.color.module_fragment_item_text_color))
            }
            tvModuleDate?.let {
                ThemeConfig.currentTheme()
                it.setTextColor(ContextCompatHelper.getColor(
                    this, R.color.module_fragment_item_text_color))
            }
            ivBannerMask?.let {
                // Module type 9 gets the designer banner mask, every other type the default one.
                val maskRes = if(moduleType == 9) R.drawable.img_module_designer_detail_banner_mask
                    else R.drawable.img_module_detail_banner_mask
                ThemeConfig.currentTheme()
                it.setBackgroundResource(maskRes)
            }
            tvDesignerName?.let {
                ThemeConfig.currentTheme()
                it.setTextColor(ContextCompatHelper.getColor(this, R.color.module_designer_detail_name_text_color))
            }
            tvDesignerInfo?.let {
                ThemeConfig.currentTheme()
                it.setTextColor(ContextCompatHelper.getColor(this, R.color.module_designer_detail_description_text_color))
            }
        }
    }

    /**
     * Request code 104 is the promotion screen started by UnlockDialogListener.onAdFailed. Only a
     * RESULT_OK return opens the saved task, and openTask is called with shouldInterstitial true,
     * so the template chooser comes first unless the task is Processing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Open the task that was waiting for the purchase flow to finish
        if (resultCode == Activity.RESULT_OK && (requestCode == 104 || requestCode == 2001)) {
            val task = pendingTask ?: return
            pendingTask = null
            openTask(task, true)
        }
    }

    /**
     * Cancelling the timer stops ad polling that would otherwise call into the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        isActivityResumed = false
    }

    override fun onResume() {
        super.onResume()

        // Hides the status and navigation bars in sticky immersive mode on each resume.
        window.decorView.systemUiVisibility =
            (window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        isActivityResumed = true

        if (needsReload) {
            loadTaskList()
        }
    }

    /**
     * Reloads through the view model; true selects the theme-item source, matching the observer
     * chosen in onCreate.
     */
    fun loadTaskList() {
        val moduleThemeId = intent.getStringExtra("extra_module_theme_id")
        model.loadItems(!TextUtils.isEmpty(moduleThemeId))
    }

    /**
     * Covers the wait for an ad; the ad paths hide it again when the ad is shown, when it closes,
     * or when the wait ends while resumed.
     */
    fun showLoadingAd(show: Boolean) {
        loadingAdView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Keeps the grid visible during a load and shows the centre spinner only when the load is not
     * a pull-to-refresh.
     */
    fun showLoadingState() {
        rvTaskList.visibility = View.VISIBLE
        emptyView.visibility = View.GONE

        if (!isRefreshing) {
            loadingView.visibility = View.VISIBLE
        }
    }

    /**
     * Ends any refresh and disables pull-to-refresh once content is present.
     */
    fun showContent() {
        rvTaskList.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.GONE
        swipeLayout.isRefreshing = false
        swipeLayout.isEnabled = false
        isRefreshing = false
    }

    /**
     * Leaves pull-to-refresh enabled so an empty module can be retried.
     */
    fun showEmptyState() {
        rvTaskList.visibility = View.GONE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        swipeLayout.isRefreshing = false
        swipeLayout.isEnabled = true
        isRefreshing = false
    }

    /**
     * Only when isClose is true, adds the task id to the stored set under
     * prefTaskIdSetShownEnterAd, writes the set back, and then calls AppStats.signInFromActivity
     * with the shared-preference type.
     */
    fun saveShownTask(taskId: String, isClose: Boolean) {
        if(!isClose) return

        val idSet = MiscPrefs.instance.getStringSet2(this, "prefTaskIdSetShownEnterAd")
        (idSet as HashSet<String>).add(taskId)
        MiscPrefs.instance.putStringSet2(this, "prefTaskIdSetShownEnterAd", idSet)
        AppStats.INSTANCE.signInFromActivity(this, "type_shared_preference")
    }

    /**
     * Totals the diamond prices of tasks not yet unlocked and shows the matching purchase row.
     * Example: prices 10, 6 and 5 with the 6 unlocked give a total of 15 and a half price of 7 by
     * integer division; subscribers see 7 with 15 struck through, others see 15 and a premium
     * price of 7. A total of 0, including an empty price list, hides both rows.
     */
    fun updatePriceUi() {
        var total = 0
        diamondPrices.forEach { pair ->
            val taskId: String = pair.first
            val diamondPrice: Int = pair.second
            if(unlockTasks.none { it.id == taskId }) {
                // not unlocked yet
                total += diamondPrice
            }
        }
        totalDiamondPrice = total

        if(total>0) {
            val tdp = total / 2
            tvSubscribePrice.text = "$tdp"
            tvSubscribeOriginalPrice.text = getString(R.string.diamond_original_price, total)

            tvNonSubscribePrice.text = "$total"
            tvNonSubscribePremiumPrice.text = "$tdp"

            clBuySubscribe.visibility = if(isSubscribed) View.VISIBLE else View.GONE
            clBuyNonSubscribe.visibility = if(isSubscribed) View.GONE else View.VISIBLE
        } else {
            clBuySubscribe.visibility = View.GONE
            clBuyNonSubscribe.visibility = View.GONE
        }
    }

    /**
     * Max rewarded path. The local rewarded flag is set in onRewarded and read in
     * onRewardedVideoAdClosed, so closing before the reward leaves the task unopened. A ready ad
     * is shown at once; otherwise the ad is loaded and polled every 700 ms for 7 s while the
     * loading overlay is shown.
     */
    fun showRewardedVideoAd(activity: Activity, task: PaintingTaskBrief) {
        var rewarded = false

        val listener = object : RewardedVideoAdListener {
            override fun onRewardedVideoStarted() {
            }

            override fun onRewardedVideoAdLeftApplication() {}

            // Reloads the next unlock ad on close, then opens the task only if a reward was
            // earned.
            override fun onRewardedVideoAdClosed() {
                showLoadingAd(false)
                RewardedAdManager2.load(activity, "unlock", false, false)
                if (rewarded) {
                    openTask(task, true)
                }
            }

            override fun onRewarded(rewardItem: RewardItem) {
                rewarded = true
                saveShownTask(task.id, false)
                AdCardRecord.recordAdShown(getUnlockAdLocation(this@ModuleDetailActivity))
            }

            override fun onRewardedVideoAdOpened() {}

            override fun onRewardedVideoCompleted() {}

            override fun onRewardedVideoAdFailedToLoad(i: Int) {}

            override fun onRewardedVideoAdLoaded() {}

        }

        // RewardedAdManager2 is read through its top-level getter each time it is used.
        val placementManager: AdPlacementManager = RewardedAdManager2
        if (placementManager.isReady("unlock")) {
            // Ad was loaded, show it
            placementManager.addListener("unlock", listener)
            placementManager.show("unlock", false, null)

            EventTracker.logEvent("RewardVideo_SpecialCard_show")
        } else  {
            // The listener is added right after the load, so the callbacks reach this attempt when
            // the timer later shows the ad.
            placementManager.load(activity, "unlock", false, false)

            placementManager.addListener("unlock", listener)

            val millisInFuture = adTimeoutMillis
            val countDownInterval = adTimeoutMillis / 10
            countDownTimer = object : CountDownTimer(millisInFuture , countDownInterval) {
                override fun onTick(millisUntilFinished: Long) {
                    if (isActivityResumed) {
                        if(placementManager.isReady("unlock")){
                            this.cancel()
                        }
                    }
                     // Ad was loaded, show it
                     if(isActivityResumed && placementManager.isReady("unlock")){
                         placementManager.show("unlock", false, null)
                         EventTracker.logEvent("RewardVideo_SpecialCard_show")
                         showLoadingAd(false)
                         this.cancel()
                     }
                }

                // At the end of the wait, a ready ad is still shown; otherwise the unlock-failure
                // toast and an error event follow. On a paused screen it returns before touching
                // the overlay.
                override fun onFinish() {
                    if (!isActivityResumed) return
                    showLoadingAd(false)
                    // Ad was loaded, show it
                    if(placementManager.isReady("unlock")){
                        placementManager.show("unlock", false, null)
                        EventTracker.logEvent("RewardVideo_SpecialCard_show")
                    }else{
                        ToastHelper.makeToast(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
                        EventTracker.logEvent("ErrorMessage_onCreate", Bundle().apply { putString("type", "Ad is not ready") })
                    }
                    this.cancel()
                }
            }
            countDownTimer!!.start()

            showLoadingAd(true)
        }
    }

    /**
     * AdMob variant of showRewardedVideoAd, with the same rewarded flag and 7 s polling, plus
     * events for request, start, finish and close. When the wait ends without a rewarded ad, a
     * preloaded full-screen ad is the fallback: the task opens and the full-screen ad is shown
     * over it.
     */
    fun showAdmobRewardedAd(activity: Activity, task: PaintingTaskBrief) {
        var rewarded = false

        val adsManager = AdUtils.Holder.INSTANCE
        adsManager.setRewardedAdListener(activity, object : RewardedVideoAdListener {
            override fun onRewardedVideoStarted() {
                EventTracker.logEvent("RV_SpecialCard_Show", Bundle().apply { putString("adType", "admob") })
            }

            // Preloads the next unlock ad and opens the task only when onRewarded ran before the
            // close.
            override fun onRewardedVideoAdClosed() {
                showLoadingAd(false)
                AdManager.INSTANCE.preloadAds(activity, "unlock", PaintingTaskListFragment.adLocationUnlock)
                if (rewarded) {
                    openTask(task, true)

                    EventTracker.logEvent("RV_SpecialCard_Close_Rewarded", Bundle().apply { putString("adType", "admob") })

                } else {
                    EventTracker.logEvent("RV_SpecialCard_Close_No_Rewarded", Bundle().apply { putString("adType", "admob") })
                }
            }

            override fun onRewarded(rewardItem: RewardItem) {
                rewarded = true
                saveShownTask(task.id, false)

                AdCardRecord.recordAdShown(getUnlockAdLocation(this@ModuleDetailActivity))
                EventTracker.logEvent("RV_SpecialCard_Finish", Bundle().apply { putString("adType", "admob") })
            }

            override fun onRewardedVideoAdOpened() {}

            override fun onRewardedVideoCompleted() {}

            override fun onRewardedVideoAdLeftApplication() {}

            override fun onRewardedVideoAdFailedToLoad(code: Int) {
                EventTracker.logEvent("RV_SpecialCard_Request",
                    Bundle().apply {
                        putString("result", "fail")
                        putString("adType", "admob")
                    })
            }

            override fun onRewardedVideoAdLoaded() {
                EventTracker.logEvent("RV_SpecialCard_Request",
                    Bundle().apply {
                        putString("result", "success")
                        putString("adType", "admob")
                    })
            }

        }, false)
        if (adsManager.isRewardedAdLoaded(activity)) {
            AdManager.INSTANCE.showRewardAd(activity, "unlock", false)
            EventTracker.logEvent("RewardVideo_SpecialCard_show")
        } else {
            // Requests both a rewarded ad and a full-screen fallback, so onFinish has a second
            // option.
            AdManager.INSTANCE.preloadAds(activity, "unlock", PaintingTaskListFragment.adLocationUnlock)
            adsManager.preloadFullScreenAd(activity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"), false)

            val millisInFuture = adTimeoutMillis
            val countDownInterval = adTimeoutMillis / 10
            countDownTimer = object : CountDownTimer(millisInFuture , countDownInterval) {
                override fun onTick(millisUntilFinished: Long) {
                    if (isActivityResumed) {
                        if(AdUtils.Holder.INSTANCE.isRewardedAdLoaded(activity)){
                            this.cancel()
                        }
                    }
                    // Ad was loaded, show it
                    if(AdUtils.Holder.INSTANCE.isRewardedAdLoaded(activity)){
                        AdManager.INSTANCE.showRewardAd(activity, "unlock", false)
                        EventTracker.logEvent("RewardVideo_SpecialCard_show")
                        showLoadingAd(false)
                        this.cancel()
                    }
                }

                override fun onFinish() {
                    if (!isActivityResumed) return
                    showLoadingAd(false)
                    val manager = AdUtils.Holder.INSTANCE
                    // Ad was loaded, show it
                    if(manager.isRewardedAdLoaded(activity)){
                        AdManager.INSTANCE.showRewardAd(activity, "unlock", false)
                        EventTracker.logEvent("RewardVideo_SpecialCard_show")
                    }else if(manager.isFullScreenReady(AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"))){
                        openTask(task, true)
                        if (manager.showFullScreen(activity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"),
                                FullScreenAdActivity.createIntent(activity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial")), false)) {
                            saveShownTask(task.id, false)
                            AdCardRecord.recordAdShown(getUnlockAdLocation(this@ModuleDetailActivity))
                        }
                    }else{
                        ToastHelper.makeToast(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
                        EventTracker.logEvent("ErrorMessage_onCreate", Bundle().apply { putString("type", "Ad is not ready") })
                    }
                    this.cancel()
                }
            }
            countDownTimer!!.start()

            showLoadingAd(true)
        }
    }

    /**
     * Opens a task. With shouldInterstitial true and a task that is not Processing, it only shows
     * the template chooser, whose callback calls back here with false. Otherwise it ignores ids in
     * pendingTaskIds, moves the task to the top priority, and opens the landscape or portrait
     * jigsaw activity for a jigsaw task, or the painting activity for any other.
     */
    fun openTask(task: PaintingTaskBrief, shouldInterstitial: Boolean = true) {
        // interstitial ad chooser
        if(useInterstitialUnlock && shouldInterstitial && task.executeStatus != ExecuteStatus.Processing) {
            showTemplateChooser(task, chooseTemplateListener)
            return
        }

        // Ignore tasks that are already being prepared
        if (pendingTaskIds.contains(task.id)) {
            return
        }
        // Move the task to highest priority
        model.selectTask(task.id)

        // Open drawing page
        if (task.isJigsaw()) {
            val taskId = task.id
            val intent = if (task.jigsawIsLandscape) {
                Intent(this, JigsawLandscapeTaskActivity::class.java)
            } else {
                Intent(this, JigsawTaskActivity::class.java)
            }
            // The jigsaw screen gets the task id and module_detail as the "from" source, matching
            // the source passed to PaintingTaskActivity.
            intent.putExtra("extra_id", taskId)
            intent.putExtra("from", "module_detail")
            startActivity(intent)
        } else {
            PaintingTaskActivity.start(this, task.id, "module_detail")
        }
    }

    /**
     * Shows the non-cancelable chooser with the task id and its preview; the listener receives the
     * chosen template and orientation. It returns without showing anything when no fragment
     * manager is available.
     */
    fun showTemplateChooser(brief: PaintingTaskBrief, listener: TemplateChooserDialog.TemplateChooserListener) {
        val fragmentManager = supportFragmentManager ?: return
        val dialog = ChooseTemplateDialog()
        dialog.isCancelable = false
        val bundle = Bundle()
        bundle.putString("key_id", brief.id)
        bundle.putString("key_preview", brief.getPreview(false))
        dialog.arguments = bundle
        dialog.listener = listener
        dialog.show(fragmentManager, "choose_template")
    }

    fun isTaskUnlocked(taskId: String): Boolean{
        return false
    }

    /**
     * Checks readiness on the network that isMaxAdPos selects for the unlock slot, the same
     * network the show paths then use.
     */
    fun isRewardAdReady(): Boolean{
        var adReady = false
        if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
            adReady = RewardedAdManager2.isReady("unlock")
        } else {
            adReady = AdUtils.Holder.INSTANCE.isRewardedAdLoaded(this)
        }
        return adReady
    }

    /**
     * Span size per position: module type 4 gives the first item a full row, type 9 gives the last
     * item a full row, and everything else takes one span. Example: type 9, spanCount 2 and 5
     * items gives positions 0 to 3 one cell each, while position 4 fills its own row.
     */
    class ModuleSpanSizeLookup(
        private val moduleType: Int,
        private val spanCount: Int,
        private val activity: ModuleDetailActivity
    ) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            var spanSize = 1
            if (moduleType != 4) {
                if (moduleType == 9) {
                    // The last item of a designer list spans the whole row
                    if (position == activity.paintingTaskAdapter.itemCount - 1) {
                        spanSize = spanCount
                    }
                }
            } else if (position == 0) {
                spanSize = spanCount
            }
            return spanSize
        }
    }

    /**
     * Connects RewardLoadingDialog to the activity for one task. It preloads on request, shows the
     * reward ad from the matching network when the dialog closes, opens the task on reward, and on
     * failure saves the task and opens the promotion screen with request 104, which
     * onActivityResult handles.
     */
    class UnlockDialogListener(
        private val activity: ModuleDetailActivity,
        private val brief: PaintingTaskBrief,
        private val fragmentManager: FragmentManager
    ) : RewardLoadingDialog.RewardAdListener{

        override fun isAdReady(): Boolean {
            activity.diamondViewModel?.refresh()
            return false
        }

        /**
         * Readiness comes from the same network check the show paths use.
         */
        override fun isAdLoaded(): Boolean {
            return activity.isRewardAdReady()
        }

        override fun onAdRequested() {
            // preload reward ad resource
            if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
                // Preloads on the network that onAdClosed will later show from.
                RewardedAdManager2.load(activity, "unlock", false, false)
            } else {
                AdManager.INSTANCE.preloadAds(activity, "unlock", PaintingTaskListFragment.adLocationUnlock)
            }
        }

        override fun onAdClosed() {
            if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
                activity.showRewardedVideoAd(activity, brief)
            } else {
                activity.showAdmobRewardedAd(activity, brief)
            }
        }

        override fun onRewardEarned() {
            // User earned the reward, open the task
            activity.openTask(brief, true)
        }

        /**
         * pendingTask must be stored before the screen starts, since onActivityResult reads it on
         * return to open the task.
         */
        override fun onAdFailed() {
            activity.pendingTask = brief
            activity.startActivityForResult(
                ChristmasPromotionActivity.Launcher.createIntent(ChristmasPromotionActivity.launcher, activity, true, false, null, false, null, "unlock_all", 0),
                104
            )
        }
    }

    /**
     * Passes the model's currently shown tasks and the tapped id to
     * PaintingTaskManager2.recordTaskId.
     */
    fun recordUnlockAttempt(
        taskId: String
    ) {
        PaintingTaskManager2.recordTaskId(model.shownTasks, taskId)
    }

    /**
     * Shows the unlock ad right away once unlockWithAd or a tap has decided one is due. The Max
     * slot with the A/B flag uses ModuleUnlockAdListener; the Max slot without it uses
     * showRewardedVideoAd; any other slot goes through AdManager.showAd with the unlock locations.
     */
    fun startUnlockFlow(brief: PaintingTaskBrief){
        if(AdManager.INSTANCE.isMaxAdPos("unlock")){
            // Under the remote A/B flag, the reward flow is handled by ModuleUnlockAdListener. A
            // not-ready ad is polled by ModuleUnlockAdTimer with the same 7000/700 ms timing as
            // the other paths.
            if(RemoteConfigManager.getInstance(this).isUnlockAdAbTest()){
                val listener = ModuleUnlockAdListener(this, brief, this)
                // A ready ad is shown with the listener; otherwise it is loaded and the overlay
                // stays up while the timer polls.
                if(RewardedAdManager2.isReady("unlock")){
                    RewardedAdManager2.show("unlock", false, listener)
                } else {
                    RewardedAdManager2.load(this, "unlock", false, false)
                    val millisInFuture = adTimeoutMillis
                    val countDownInterval = adTimeoutMillis / 10
                    countDownTimer = ModuleUnlockAdTimer(this, listener, this, millisInFuture, countDownInterval)
                    countDownTimer!!.start()

                    showLoadingAd(true)
                }
            } else {
                showRewardedVideoAd(this, brief)
            }
        } else {
            AdManager.INSTANCE.showAd(
                this, "unlock", unlockAdLocations,
                false, null, object : AdUtils.AdListener() {
                    // On close, the task is opened. The location is recorded only when onLoadError
                    // did not run.
                    var hasFailed = false
                    override fun onClose() {
                        showLoadingAd(false)
                        if (!hasFailed) {
                            AdCardRecord.recordAdShown(getUnlockAdLocation(this@ModuleDetailActivity))
                        }
                        // The task opens on close whether or not the ad failed to load.
                        openTask(brief, true)
                    }

                    override fun onLoadError(errorCode: Int, errorMsg: String) {
                        hasFailed = true
                        saveShownTask(brief.id, false)
                    }
                })
        }
    }

}

/** RewardedAdManager2 is the rewarded-ad manager held by AdPlacementManager.INSTANCE. */
private val RewardedAdManager2: AdPlacementManager get() = AdPlacementManager.INSTANCE
