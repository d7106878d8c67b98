/*
 * Hosts the gallery screen: a tab pager of task-list categories, an optional looping banner
 * carousel, a diamond counter, and entry points for sign-in, festival promotions, settings and
 * search. onCreate loads the tab list and view models before any view exists. onViewCreated binds
 * the views, picks the starting tab, logs show events and queues idle-time setup, and the
 * lifecycle callbacks start and stop the banner timers and ad state. Banner motion runs on one
 * Handler through two runnables whose isScheduled flags gate rescheduling, so the paths that
 * cancel a runnable also clear its flag. Companion flags carry one-shot launch reasons across
 * instances and are cleared once read.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.free.jigsaw.puzzles.games.halloween.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.JigsawLandscapeTaskActivity
import com.norsalix.art.activity.JigsawTaskActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.AchievementReturnDayView
import com.norsalix.art.view.FestivalEntranceImageView
import com.norsalix.art.view.KeepPaintingView
import com.norsalix.art.view.RewardNotifyView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements SignInDialog.SignInListener so that sign-in rewards reach the diamond and hint view
 * models held here.
 */
class TaskListContainerFragment : Fragment(), SignInDialog.SignInListener {
    companion object {

        val TAG = TaskListContainerFragment::class.java.simpleName
        /**
         * Delay before the carousel turns one page when it holds two or more banners.
         */
        val BANNER_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(3)
        /**
         * Period of the single-banner preview refresh; bannerRefreshRunnable reposts itself at
         * this interval.
         */
        val BANNER_REFRESH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(5)

        @JvmField
        var currentTabIndex = -1

        /**
         * One-shot launch reasons. onViewCreated reads the three notification flags to tag the
         * show event, and onStart reads fromSettings to open the sign-in dialog; each flag is
         * cleared once used.
         */
        var fromPushNotification = false
        var fromHonorNotification = false
        var fromMyWorkNotification = false
        var fromSettings = false
    }

    /**
     * Read once per instance. When false, bannerPagerAdapter is never assigned, and
     * resumeBannerAutoScroll checks this flag first so the lateinit adapter is not read.
     */
    val enableBanner = BuildFlags.enableBanner

    var bannerListViewModel: BannerListViewModel? = null

    var diamondViewModel: DiamondViewModel? = null

    lateinit var clContainer: CoordinatorLayout
    lateinit var clTopContainer: ConstraintLayout
    lateinit var clTabContainer: ConstraintLayout
    lateinit var ivSettings: AppCompatImageView
    /**
     * The nullable view fields are bound with findViewById and used through ?., so a layout
     * without one of them just skips those updates.
     */
    var clDiamondAddContainer: ConstraintLayout? = null
    var tvDiamondCount: AppCompatTextView? = null
    lateinit var appBar: AppBarLayout
    var clPlayingTimeGuide: ConstraintLayout? = null
    lateinit var ivClock: AppCompatImageView
    var progressPlayingTime: ProgressBar? = null
    var tvPlayingTimeDescription: AppCompatTextView? = null
    lateinit var ivScrollToTop: AppCompatImageView
    lateinit var ivFestivalEntrance: FestivalEntranceImageView
    lateinit var keepPaintingView: KeepPaintingView
    lateinit var pager: ViewPager
    lateinit var tabLayout: TabLayout
    lateinit var pagerAdapter: GalleryPagerAdapter

    lateinit var bannerPager: ViewPager2
    lateinit var bannerPagerAdapter: BannerAdapter

    /**
     * Tied to visibility: started in onStart, and cancelled in onStop and whenever the
     * playing-time guide is hidden.
     */
    var scrollAnimator: ValueAnimator? = null

    /**
     * When true, resumeBannerAutoScroll stops the carousel instead of scheduling it.
     */
    var isBannerPaused = false

    /**
     * Any nonzero value forces the scroll-to-top button visible and keeps the festival entrance
     * hidden; 0 is the resting state.
     */
    var pageState: Int = 0

    /**
     * Ordered (key, title) pairs, one per tab. A pair's index is its pager position, and the keys
     * are what selectPageByKey, resolveDefaultTabIndex and the targetValue argument match against.
     */
    lateinit var taskListPages: MutableList<Pair<String, String>>

    var achievementReturnDayContainer: ViewGroup? = null
    var achievementReturnDayView: AchievementReturnDayView? = null

    var ivAchievementCancel: AppCompatImageView? = null

    lateinit var rewardNotifyView: RewardNotifyView
    lateinit var tvRewardDiamondCount: AppCompatTextView

    lateinit var billingViewModel: BillingViewModel

    var hintRewardViewModel: RewardHintViewModel? = null

    /**
     * Disposed in onDestroyView; this does nothing while the field is null.
     */
    var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.logEvent("Gallery_onCreate")

        // The tab list and the view model factories need the activity, so creating this fragment
        // while detached throws straight away.
        val activity = activity ?: throw Exception("Invalid activity")
        taskListPages = TaskListPages.load(activity)
        // Debug switch read once. When it is set, two test tabs are appended and the pref is
        // cleared, so the test tabs appear only for this creation.
        if (MiscPrefs.instance.getBoolean2(activity, "prefShowTestList", false)) {
            with(taskListPages) {
                add(Pair("1fcvxMuKsr", getString(R.string.task_list_tab_name_test)))
                add(Pair("AldNqOY7JM", getString(R.string.task_list_tab_name_test_dev_server)))
            }
            MiscPrefs.instance.putBoolean2(activity, "prefShowTestList", false)
        }

        if (enableBanner) {
            // The provider is scoped to this fragment rather than to its activity.
            val bannerListVM = ViewModelProvider(this, BannerListViewModelFactory(activity.application))
                    .get(BannerListViewModel::class.java)
            bannerListViewModel = bannerListVM
            bannerListVM.data.observe(this, BannerLoadObserver(activity, this))
        }
        val diamondVM = ViewModelProvider(this, AppContextViewModelFactory(activity.application))
                .get(DiamondViewModel::class.java)
        diamondViewModel = diamondVM
        // The ?. skips the text update whenever tvDiamondCount has not been bound yet.
        diamondVM.diamondCount.observe(this, Observer { tvDiamondCount?.text = it.toString() })

        hintRewardViewModel = ViewModelProvider(this, HintViewModelFactory(activity.application))
                .get(RewardHintViewModel::class.java)
    }

    /**
     * Only inflates the layout. Every view is bound in onViewCreated, so the lateinit view fields
     * cannot be used before that runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_painting_task_list_container, container, false)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Reading tabListener here builds it through lazy if it was never created.
        tabLayout.removeOnTabSelectedListener(tabListener)
        val activity = activity
        if (null != activity) {
            val adUtils = AdUtils.Holder.INSTANCE
            // The rewarded video ad is fetched with the same false argument used in onPause and
            // onResume and destroyed along with the view. The shared ad utilities then release
            // this activity.
            if (BuildConfigFlags.enabled) {
                val rewardedVideoAd = adUtils.getRewardedVideoAd(activity, false)
                rewardedVideoAd?.destroy(activity)
            }
            adUtils.release(activity)
        }
        disposable?.dispose()
    }

    override fun onPause() {
        super.onPause()

        val activity = activity
        if (null != activity) {
            val adUtils = AdUtils.Holder.INSTANCE
            if (BuildConfigFlags.enabled) {
                val rewardedVideoAd = adUtils.getRewardedVideoAd(activity, false)
                rewardedVideoAd?.pause(activity)
            }
        }
        // Both banner runnables are removed and their flags reset, so the next onResume can
        // schedule them again; resumeBannerAutoScroll skips any runnable whose flag is still true.
        stopBannerAutoScroll()
        handler.removeCallbacks(bannerRefreshRunnable)
        bannerRefreshRunnable.isScheduled = false

        handler.removeCallbacks(dismissRunnable)

        // This also hides the playing-time guide.
        stopPlayingTimeAnimation()
    }

    fun stopBannerAutoScroll() {
        // Removing the callback without clearing the flag would leave resumeBannerAutoScroll
        // believing a page turn is still pending, and the carousel would stay still.
        handler.removeCallbacks(bannerAutoScrollRunnable)
        bannerAutoScrollRunnable.isScheduled = false
    }

    override fun onResume() {
        super.onResume()

        val activity = activity
        if (null != activity) {
            val adUtils = AdUtils.Holder.INSTANCE
            if (BuildConfigFlags.enabled) {
                val rewardedVideoAd = adUtils.getRewardedVideoAd(activity, false)
                rewardedVideoAd?.resume(activity)
            }
        }
        // Runs after super.onResume, so isResumed is already true and the banner timers can start.
        resumeBannerAutoScroll()

        // From the app's second run on, the rate-us dialog may be offered when the Library returns.
        this.activity?.let {
            RateUsManager.showRateUs(it, "extra_show_reason_open_app_second_time")
        }
    }

    /**
     * Binds the views and runs the one-time setup in this order: pager and starting tab, show
     * analytics, deep-link arguments, banner carousel, header controls, then delayed and idle
     * work. The banner adapter is attached only after bannerPager has been configured and given
     * its page callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When detached, this returns with every lateinit view unbound. Later callers such as
        // expandAndScrollToTop therefore check isInitialized.
        val activity = activity ?: return

        appBar = view.findViewById(R.id.app_bar)

        // Idle handlers run once the main message queue has no pending messages, so their work
        // waits until after the first layout passes.
        Looper.myQueue().addIdleHandler(AppBarIdleHandler(this))

        ivScrollToTop = view.findViewById(R.id.iv_scroll_to_top)
        ivScrollToTop.setOnClickListener(ScrollToTopClickListener(this))
        ivFestivalEntrance = view.findViewById(R.id.iv_sign_in_entrance)
        ivFestivalEntrance.setOnClickListener(FestivalEntranceClickListener(this))

        rewardNotifyView = view.findViewById(R.id.reward_notify)

        tvRewardDiamondCount = view.findViewById(R.id.tv_reward_diamond_count)

        pager = view.findViewById(R.id.pager)
        // Uses the child fragment manager, so the tab fragments belong to this fragment.
        pagerAdapter = GalleryPagerAdapter(activity, childFragmentManager)
        pagerAdapter.tasks = taskListPages
        pager.adapter = pagerAdapter

        // Records whether an earlier instance or a caller had already set the static index. It is
        // computed before the default is written just below.
        val tabChosen = currentTabIndex != -1
        if (currentTabIndex == -1) {
            currentTabIndex = resolveDefaultTabIndex(this.activity)
        }
        // Selected before the listener is attached, so this first move does not reach
        // onPageSelected.
        pager.setCurrentItem(currentTabIndex, false)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Any swipe hides the playing-time guide as soon as the pages move.
                stopPlayingTimeAnimation()
            }

            override fun onPageSelected(position: Int) {
                // Keeps the static index in step with the pager, so a later instance reopens on
                // the same tab.
                currentTabIndex = position

                updateScrollToTopButton()

                updateFestivalEntrance()

                stopPlayingTimeAnimation()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // The page change listener is already attached, so this selection writes back into
        // currentTabIndex. Unless a tab was chosen before (a ?bonus= link picks the gift tab, or
        // the tab last shown), the tab shown and logged below is therefore 0 on first launch and
        // 1 otherwise, not the resolved default.
        if (!tabChosen && PaintingApplication.isFirstLaunch) {
            pager.setCurrentItem(0, false)
        } else if (!tabChosen) {
            pager.setCurrentItem(1, false)
        }
        val args = Bundle()
        // An index outside the list leaves the category out of the event bundle.
        if (currentTabIndex >= 0 && currentTabIndex < taskListPages.size) {
            val page = taskListPages.getOrNull(currentTabIndex)?.first
            args.putString("category", page)
        }
        // The flags are checked in the order honor, push, mywork, and only the first one set is
        // cleared. If honor and push were both set, this view logs honor and push stays set for
        // the next creation.
        val isDefaultEvent = when {
            fromHonorNotification -> {
                fromHonorNotification = false
                args.putString("from", "honor")
                false
            }
            fromPushNotification -> {
                fromPushNotification = false
                args.putString("from", "push")
                false
            }
            fromMyWorkNotification -> {
                fromMyWorkNotification = false
                args.putString("from", "mywork")
                false
            }
            else -> true
        }
        Analytics.logEvent(
            if (isDefaultEvent) "Gallery_DefaultCategory_show" else "Gallery_Category_show",
            args
        )
        // The first-show check reads and writes preferences, so it runs on the IO dispatcher
        // inside the fragment's lifecycle scope.
        lifecycleScope.launch(Dispatchers.IO) {
            if (currentTabIndex >= 0 && currentTabIndex < taskListPages.size) {
                val pageKey: CharSequence? = taskListPages.getOrNull(currentTabIndex)?.first
                val firstShow = MiscPrefs.instance.getStringSet2(activity.applicationContext, "prefCategoryFirstShow")
                // Each category key gets its first-show event once: the key is added to the stored
                // set after logging and the set is written back, so later showings of that tab
                // skip the event.
                if (!pageKey.isNullOrEmpty()) {
                    val shownKeys = firstShow as HashSet<CharSequence>
                    if (!shownKeys.contains(pageKey)) {
                        Analytics.logEvent(
                            if (isDefaultEvent) "Gallery_DefaultCategory_First_Show" else "Gallery_Category_First_Show",
                            args
                        )
                        shownKeys.add(pageKey)
                        MiscPrefs.instance.putStringSet("prefCategoryFirstShow", firstShow)
                    }
                }
            }
        }
        clContainer = view.findViewById(R.id.cl_container)
        clTopContainer = view.findViewById(R.id.cl_top_container)
        clTabContainer = view.findViewById(R.id.cl_tab_container)
        tabLayout = view.findViewById(R.id.tab)
        Looper.myQueue().addIdleHandler(TabLayoutIdleHandler(this))
        keepPaintingView = view.findViewById(R.id.keep_painting)
        val arguments = arguments
        if (arguments != null) {
            // A subpage key in the arguments selects its tab through selectPageByKey.
            val movePage = arguments.getString("key_move_to_subpage_key")
            if (movePage != null) {
                selectPageByKey(movePage)
            }
            val targetValue = arguments.getString("targetValue")
            val themeKey = arguments.getString("themeKey")
            // targetValue picks a tab by key. When a themeKey is also given, that tab's task list
            // is loaded, and once the load first succeeds a preview dialog opens for the theme.
            if (targetValue != null) {
                taskListPages.forEachIndexed { index, page ->
                    if (page.first == targetValue) {
                        pager.setCurrentItem(index, false)
                        // forEachIndexed is inline, so this return leaves onViewCreated itself and
                        // skips the rest of the setup, not just this step of the loop.
                        val currentActivity = this.activity ?: return
                        if (themeKey != null) {
                            // A separate view model for the target category, scoped to this
                            // fragment. Its first page load decides when the dialog appears.
                            val viewModel = ViewModelProvider(this,
                                    TaskListViewModelFactory(activity.application, targetValue, "", false, 12))
                                    .get(PaintingTaskViewModel2::class.java)
                            val liveData = viewModel.getTaskBriefs()
                            liveData.observe(viewLifecycleOwner, object : Observer<Resource<PagedList<PaintingTaskBrief>>> {
                                override fun onChanged(resource: Resource<PagedList<PaintingTaskBrief>>?) {
                                    if (resource == null) {
                                        return
                                    }
                                    if (resource.isSuccess()) {
                                        val fragmentManager = currentActivity.supportFragmentManager
                                        val dialog = PushPreviewDialog()
                                        dialog.isCancelable = false
                                        val bundle = Bundle()
                                        bundle.putString("extra_task_id", themeKey)
                                        dialog.arguments = bundle
                                        dialog.listener = PreviewActionListener(this@TaskListContainerFragment, themeKey)
                                        dialog.show(fragmentManager, "push_preview")
                                        // The observer removes itself on the first success or
                                        // error, so the dialog is shown at most once for these
                                        // arguments. Loading states leave the observer attached.
                                        liveData.removeObserver(this)
                                    } else if (resource.isError()) {
                                        liveData.removeObserver(this)
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
        if (enableBanner) {
            bannerPager = view.findViewById(R.id.banner_pager)
            bannerPager.run {
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                // On tablets the inner RecyclerView is padded by 18% of the screen width on each
                // side, with clipToPadding off, so the neighbouring banners show at the edges. For
                // a 1600 px wide screen the padding is 288 px per side.
                if (PreferenceUtils.isTablet(activity)) {
                    (getChildAt(0) as RecyclerView).run {
                        clipToPadding = false

                        val metrics = DisplayMetrics()
                        activity.run { windowManager?.defaultDisplay?.getMetrics(metrics) }
                        val padding = (metrics.widthPixels * 0.18f).roundToInt()
                        setPaddingRelative(padding, 0, padding, 0)
                    }
                }

                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    var lastPosition = -1

                    // While the user drags or the pager settles, the auto-scroll timer is removed,
                    // and it is rescheduled on the return to idle. A smooth setBannerPage call
                    // from the timer passes through the same states, and that keeps the carousel
                    // advancing, since bannerAutoScrollRunnable does not repost itself.
                    override fun onPageScrollStateChanged(state: Int) {
                        if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            resumeBannerAutoScroll()
                        } else {
                            stopBannerAutoScroll()
                        }
                    }

                    override fun onPageSelected(position: Int) {
                        // Loads the selected slide's current preview only when its image view is
                        // still empty, skipping Glide's memory cache, and only while the adapter's
                        // fragment has a live activity.
                        val selectedItem = bannerPagerAdapter.getItem(position)
                        if (selectedItem is BannerSlideItem && selectedItem.briefs.size > 0) {
                            val adapterFragment = bannerPagerAdapter.fragment
                            if (selectedItem.briefs.isNotEmpty()) {
                                val brief = selectedItem.briefs[selectedItem.index]
                                val imageView = selectedItem.imageView
                                if (imageView != null && imageView.drawable == null) {
                                    val fragmentActivity = adapterFragment.activity
                                    if (fragmentActivity != null && !fragmentActivity.isDestroyed) {
                                        Glide.with(fragmentActivity)
                                                .load(brief.getPreview(selectedItem.preview))
                                                .skipMemoryCache(true)
                                                .into(imageView)
                                    }
                                }
                            }
                        }

                        // The slide just left is told to move to its next preview. On the first
                        // selection, lastPosition is still -1.
                        val adapter = bannerPagerAdapter
                        val previousItem = adapter.getItem(lastPosition)
                        if (previousItem is BannerSlideItem && previousItem.briefs.size > 0) {
                            previousItem.showNextPreview(adapter.fragment)
                        }

                        // View types map to analytics labels; any type not listed is logged as
                        // unknown.
                        val type = when (bannerPagerAdapter.getItemViewType(position)) {
                            0 -> "category"
                            1 -> "noads"
                            2 -> "theme"
                            3 -> "url"
                            4 -> "library"
                            5 -> "explorer"
                            10 -> "iab"
                            Int.MAX_VALUE -> "sign_in"
                            else -> "unknown"
                        }
                        Analytics.logEvent("Gallery_Banner_show", Bundle().apply { putString("type", type) })

                        lastPosition = position
                    }
                })
            }
        } else {
            // With banners off, the pager is still bound so that hideBannerPager can collapse it,
            // but no adapter is attached.
            bannerPager = view.findViewById(R.id.banner_pager)
            hideBannerPager()
        }

        achievementReturnDayContainer = view.findViewById(R.id.achievement_return_day_container)
        achievementReturnDayView = view.findViewById(R.id.achievement_return_day_view)
        ivAchievementCancel = view.findViewById(R.id.ic_achievement_cancel)
        achievementReturnDayContainer?.visibility = View.GONE

        clDiamondAddContainer = view.findViewById(R.id.cl_diamond_add_container)
        clDiamondAddContainer?.setOnClickListener(DiamondAddClickListener(activity, this))
        // The store-opening event is logged only if the layout shows the container by default; the
        // container is hidden right after in either case.
        if (clDiamondAddContainer?.visibility == View.VISIBLE) {
            Analytics.logEvent("Library_DiamondStore_onCreate")
        }
        clDiamondAddContainer?.visibility = View.GONE
        tvDiamondCount = view.findViewById(R.id.tv_diamond_count)
        ivSettings = view.findViewById(R.id.iv_settings)
        ivSettings.setOnClickListener(SettingsClickListener(activity))
        // The search icon beside the settings one opens the search screen.
        view.findViewById<View>(R.id.iv_library_search)?.setOnClickListener(LibrarySearchClickListener(activity))
        ivClock = view.findViewById(R.id.iv_clock)
        clPlayingTimeGuide = view.findViewById(R.id.cl_playing_time_guide)
        progressPlayingTime = view.findViewById(R.id.progress_playing_time)
        tvPlayingTimeDescription = view.findViewById(R.id.tv_playing_time_progress_description)
        // The adapter's listener routes slide actions to bannerListener.
        if (enableBanner) {
            val adapter = BannerAdapter(activity, this)
            bannerPager.adapter = adapter
            adapter.listener = bannerListener
            bannerPagerAdapter = adapter
        }

        // Runs only within five seconds of app start. The gift check waits two seconds, runs its
        // callable on the IO scheduler and delivers its result on the main thread.
        if (FeatureFlags.enablePlayingTimeInSi
                && System.currentTimeMillis() - PaintingApplication.startTime < 5_000L) {
            this.activity?.let { currentActivity ->
                Single.fromCallable(PlayingTimeGiftCallable())
                        .delaySubscription(2, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PlayingTimeGiftObserver(this, currentActivity))
            }
        }

        Looper.myQueue().addIdleHandler(GalleryIdleHandler(this))
        this.activity?.let {
            Looper.myQueue().addIdleHandler(ActivityIdleHandler(this, it))
        }

        // The Christmas dialog opens on its own at most once per calendar day and never on first
        // launch. The stored date is compared with today's and replaced when the two differ.
        var canShow = false
        if (PromotionTiers.INSTANCE.isChristmasPromotion()) {
            if (!PaintingApplication.isFirstLaunch) {
                val preferences = PreferenceUtils.wrapPreferences(
                        activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE))
                val prefValue = preferences.getString("pref2020XmasFestivalAutoOpenDate", "")
                val calendar = Calendar.getInstance()
                // Calendar.MONTH is zero-based, hence the +1. The fields are not zero-padded, so
                // the string only has to match what this same code wrote.
                val today = "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}"
                if (prefValue != today) {
                    canShow = true

                    // Below API 26, the date is written through PrefsHelper instead of the shared
                    // preferences editor.
                    if (Build.VERSION.SDK_INT < 26) {
                        PrefsHelper.putString("misc_prefs", "pref2020XmasFestivalAutoOpenDate", today)
                    } else {
                        PreferenceUtils.wrapPreferences(
                                activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE))
                                .edit().putString("pref2020XmasFestivalAutoOpenDate", today).apply()
                    }
                }
            }
        }

        if (canShow) {
            showFestivalDialog("launch")
        }

        // With theming on, the three containers get the library background images.
        if (ThemeConfig.enabled) {
            ThemeConfig.currentTheme()
            clContainer.setBackgroundResource(R.drawable.img_bg_library2)
            ThemeConfig.currentTheme()
            clTopContainer.setBackgroundResource(R.drawable.img_bg_library1)
            ThemeConfig.currentTheme()
            clTabContainer.setBackgroundResource(R.drawable.img_bg_library3)
        }
    }

    // Picks the first tab whose key matches the remote-config priority for this user's install source.
    private fun resolveDefaultTabIndex(activity: Activity?): Int {
        // Without an activity the first tab is used.
        if (activity == null) {
            return 0
        }
        // Returning users (active days above 0) first try a single remote key. If no tab has that
        // key, they fall through to the channel priority list like new users.
        if (PaintingApplication.getActiveDays() > 0) {
            val remoteConfig = RemoteConfigManager.getInstance()
            val activeUserKey = remoteConfig.getStringValue("active_user_default_task_list_key",
                    remoteConfig.defaults["active_user_default_task_list_key"] as String)
            taskListPages.forEachIndexed { index, page ->
                if (activeUserKey == page.first) {
                    return index
                }
            }
        }
        val remoteConfig = RemoteConfigManager.getInstance()
        val mediaSource = AttributionHelper.getMediaSource()
        // The channel is google for the two listed media sources, fb for Facebook users, tiktok
        // for that media source, default for users not from Google Ads, and google otherwise. For
        // example, no media source, not Facebook and not Google Ads gives default.
        val channel = if (!TextUtils.isEmpty(mediaSource)
                && (mediaSource == "adsplayload" || mediaSource == "google_ad_words")) {
            "google"
        } else if (AttributionHelper.isFacebookUser()) {
            "fb"
        } else {
            val source = AttributionHelper.getMediaSource()
            if (!TextUtils.isEmpty(source) && source == "tik_tok_ads") {
                "tiktok"
            } else if (!AttributionHelper.isGoogleAdsUser()) {
                "default"
            } else {
                "google"
            }
        }
        val priorityJson = remoteConfig.getStringValue("default_task_list_key_priority_json",
                remoteConfig.defaults["default_task_list_key_priority_json"] as String)
        // Empty JSON gives no priorities. A missing channel entry or malformed JSON is recorded to
        // Crashlytics and also yields an empty list, which leads to index 0.
        val priorityList: List<String> = if (priorityJson.isEmpty()) {
            emptyList()
        } else {
            try {
                val jsonArray = JSONObject(priorityJson).get(channel) as JSONArray
                val list = ArrayList<String>()
                for (i in 0 until jsonArray.length()) {
                    list.add(jsonArray.getString(i))
                }
                list
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance()
                        .recordException(RuntimeException("getDefaultTaskListKeyPriorityList ${e.message}"))
                emptyList()
            }
        }
        // Priority order wins over tab order. With priorities [b, a] and tabs [a, b], index 1 is
        // returned.
        for (key in priorityList) {
            taskListPages.forEachIndexed { index, page ->
                if (key == page.first) {
                    return index
                }
            }
        }
        return 0
    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so the posted
     * runnables run there. onPause removes all three runnables.
     */
    val handler = Handler()
    /**
     * Checks attachment again when it runs, since the post can outlive the activity.
     */
    val dismissRunnable = Runnable {
        val activity = activity ?: return@Runnable

        RateUsManager.showRateUs(activity, "extra_show_reason_open_app_second_time")
    }

    /**
     * Turns one page per run; the next turn comes from the scroll-state callback rather than from
     * a repost.
     */
    private val bannerAutoScrollRunnable = object : Runnable {
        var isScheduled = false

        override fun run() {
            if (bannerPagerAdapter.listSize > 0) {
                var current = bannerPager.currentItem + 1
                // At the end of a lap, when the next position is a multiple of listSize and some
                // slide has expired, the list is replaced by its unexpired slides and the timer
                // restarts. For example, listSize 4 and currentItem 7 give current 8, and 8 % 4 ==
                // 0, so the filter runs and current goes back to 7.
                if (bannerPagerAdapter.listSize > 1 && current % bannerPagerAdapter.listSize == 0 &&
                        bannerPagerAdapter.items.any { it.isExpired }) {
                    val adapter = bannerPagerAdapter
                    adapter.submitList(adapter.items.filter { !it.isExpired })
                    current--
                    if (current >= bannerPagerAdapter.itemCount) {
                        current %= bannerPagerAdapter.listSize
                    }
                    setBannerPage(current, true)

                    // Stop followed by resume clears isScheduled, so resume can post a fresh
                    // delay.
                    stopBannerAutoScroll()
                    resumeBannerAutoScroll()
                    return
                }
                // Past the last adapter position the index wraps modulo listSize. For example,
                // itemCount 12, listSize 4 and current 12 give 0, which setBannerPage then moves
                // into the middle lap.
                if (current >= bannerPagerAdapter.itemCount) {
                    current %= bannerPagerAdapter.listSize
                }
                setBannerPage(current, true)
            } else {
                // An empty list hides the banner, which also stops auto-scroll.
                hideBannerPager()
            }

            // Each tick also lets the host activity run its periodic diamond check.
            if (activity is PaintingTaskListActivity) {
                (activity as PaintingTaskListActivity).checkPeriodicalDiamondFill()
            }
        }
    }

    /**
     * Used when there is exactly one banner: instead of paging, it cycles the first slide's
     * preview and reposts itself every BANNER_REFRESH_DELAY_MILLIS.
     */
    private val bannerRefreshRunnable = object : Runnable {
        var isScheduled = false

        override fun run() {
            if (bannerPagerAdapter.listSize > 0) {
                val adapter = bannerPagerAdapter
                val item = adapter.getItem(0)
                if (item is BannerSlideItem) {
                    if (item.briefs.size > 0) {
                        item.showNextPreview(adapter.fragment)
                    }
                }

                scheduleBannerRefresh()
            } else {
                hideBannerPager()
            }

            if (activity is PaintingTaskListActivity) {
                (activity as PaintingTaskListActivity).checkPeriodicalDiamondFill()
            }
        }
    }

    fun scheduleBannerRefresh() {
        // Removing first keeps at most one refresh pending.
        handler.removeCallbacks(bannerRefreshRunnable)
        handler.postDelayed(bannerRefreshRunnable, BANNER_REFRESH_DELAY_MILLIS)
        bannerRefreshRunnable.isScheduled = true
    }

    /**
     * Created on first access and removed from tabLayout in onDestroyView.
     */
    val tabListener: TabLayout.OnTabSelectedListener by lazy { TabSelectedListener(this) }

    /**
     * Chooses the timer by list size. Two or more banners start the page-turn timer after
     * BANNER_DELAY_MILLIS, exactly one starts the preview refresh, and none starts nothing. The
     * isScheduled checks leave a pending post as it is on repeated calls. enableBanner is tested
     * before the adapter is touched.
     */
    fun resumeBannerAutoScroll() {
        if (enableBanner && !isBannerPaused && isResumed) {
            if (bannerPagerAdapter.listSize > 1) {
                if (!bannerAutoScrollRunnable.isScheduled) {
                    handler.removeCallbacks(bannerAutoScrollRunnable)
                    handler.postDelayed(bannerAutoScrollRunnable, BANNER_DELAY_MILLIS)
                    bannerAutoScrollRunnable.isScheduled = true
                }
            } else if (bannerPagerAdapter.listSize > 0) {
                if (!bannerRefreshRunnable.isScheduled) {
                    scheduleBannerRefresh()
                }
            }
        } else {
            stopBannerAutoScroll()
        }
    }

    /**
     * Registers this fragment as the listener on what showIfNeeded returns, so the reward
     * callbacks below reach the view models.
     */
    fun showSignInDialog(from: String) {
        val activity = activity ?: return
        SignInDialog.showIfNeeded(activity).listener = this
    }

    // The sign-in calendar's day rewards: diamonds (type 0) and hints (type 1), doubled ones included.
    override fun onRewardGranted(amount: Int) {
        diamondViewModel?.addDiamonds(amount)
    }

    /**
     * Hint rewards go to the hint view model, which is null until onCreate has run.
     */
    override fun onItemRewarded(amount: Int) {
        hintRewardViewModel?.addHints(amount)
    }

    // These only tell that a claim is over (a doubled one once its ad closes): nothing more is granted.
    override fun onCoinRewarded(amount: Int) {}

    override fun onPointsRewarded(amount: Int) {}

    // The dialog itself stores the special day's reward (pref2020HalloweenObtain).
    override fun onSpecialRewardClaimed(claimed: Boolean) {}

    /**
     * Does nothing outside the Christmas promotion. The dialog cannot be cancelled; dismissing it
     * selects the tab with that key, and confirming opens the My Works intent.
     */
    fun showFestivalDialog(from: String) {
        val activity = activity ?: return
        if (PromotionTiers.INSTANCE.isChristmasPromotion()) {
            XmasBonusDialogFragment().run {
                isCancelable = false
                val bundle = Bundle()
                bundle.putString("extra_from", from)
                arguments = bundle

                listener = object : XmasBonusDialogFragment.ExchangeListener {
                    override fun onDismiss() {
                        selectPageByKey("4OFp35_Ync")
                    }

                    override fun onConfirm() {
                        activity.startActivity(PaintingTaskListActivity.createMyWorksIntent(activity, 1))
                    }
                }
                show(activity.supportFragmentManager, "festival")
            }

            // Logged only while the promotion is on, right after the dialog is shown.
            Analytics.logEvent("ChristmasBonus_Gif_onClick")
        }
    }

    /**
     * A nonzero pageState forces the button visible. Otherwise the current tab's list decides, and
     * a tab that is not a PaintingTaskListFragment counts as not scrolled. The show event is
     * logged only when the button changes to visible.
     */
    fun updateScrollToTopButton() {
        val scrolled = if (pageState != 0) {
            true
        } else {
            (pagerAdapter.getItem(pager.currentItem) as? PaintingTaskListFragment)?.isListScrolled() ?: false
        }
        if (scrolled) {
            if (ivScrollToTop.visibility != View.VISIBLE) {
                ivScrollToTop.visibility = View.VISIBLE

                Analytics.logEvent("ScrollToTop_Button_show", Bundle().apply { putString("page", "gallery") })
            }
        } else {
            ivScrollToTop.visibility = View.GONE
        }
    }

    /**
     * The entrance is not reopened while isShowing or FestivalEntranceImageView.entranceShown is
     * set. Low-end devices skip the scale animations and only schedule the close button. Outside
     * the promotion, or with a nonzero pageState, the entrance is hidden.
     */
    fun updateFestivalEntrance() {
        if (PromotionTiers.INSTANCE.isChristmasPromotion() && pageState == 0) {
            val entrance = ivFestivalEntrance
            if (!entrance.isShowing && !entrance.isShowing && !FestivalEntranceImageView.entranceShown) {
                entrance.isShowing = true
                entrance.visibility = View.VISIBLE
                if (PaintingApplication.isLowEndDevice) {
                    entrance.scheduleCloseButton()
                } else {
                    entrance.bounceAnimator.cancel()
                    entrance.scaleOutAnimator.cancel()
                    entrance.scaleInAnimator.cancel()
                    entrance.scaleOutAnimator.start()
                    entrance.scaleInAnimator.start()
                }
                Analytics.logEvent("ChristmasBonus_Gif_onCreate")
            }
        } else {
            ivFestivalEntrance.hide()
        }
    }

    override fun onStart() {
        super.onStart()

        // Consumed here rather than in onViewCreated, so coming back from settings opens sign-in
        // on the next start.
        if (fromSettings) {
            fromSettings = false

            showSignInDialog("setting")
        }

        scrollAnimator?.start()
    }

    override fun onStop() {
        super.onStop()

        scrollAnimator?.cancel()
    }

    /**
     * Every match moves the pager, so with duplicate keys the last matching tab ends up selected,
     * while no match leaves the tab unchanged. Each move reaches the page change listener, which
     * updates currentTabIndex.
     */
    fun selectPageByKey(key: String) {
        taskListPages.forEachIndexed { index, page ->
            if (page.first == key) {
                pager.setCurrentItem(index, false)
            }
        }
    }

    /**
     * Returns early when the pager has no BannerAdapter or the position is negative. Positions
     * already past the first lap are used as given.
     */
    fun setBannerPage(position: Int, smoothScroll: Boolean) {
        var position = position
        val adapter = bannerPager.adapter as? BannerAdapter
                ?: return
        if (position < 0) {
            return
        }
        // The adapter loops its items, so move to the copy in the middle of the range.
        if (position < adapter.items.size) {
            // This is integer division. With itemCount 1000 and 5 items the multiplier is 100, so
            // position 2 becomes 502; with fewer than two laps the multiplier is 0 and the
            // position is kept.
            val multiplier = adapter.itemCount / adapter.items.size / 2
            position += adapter.items.size * multiplier
        }
        bannerPager.setCurrentItem(position, smoothScroll)
    }

    fun hideBannerPager() {
        bannerPager.visibility = View.GONE
        stopBannerAutoScroll()
    }

    fun stopPlayingTimeAnimation() {
        // INVISIBLE rather than GONE keeps the guide's space in the layout.
        clPlayingTimeGuide?.visibility = View.INVISIBLE
        scrollAnimator?.cancel()
    }

    fun expandAndScrollToTop() {
        // The guard covers calls made before onViewCreated has bound the app bar and adapter, or
        // after it returned early.
        if (this::appBar.isInitialized && this::pagerAdapter.isInitialized) {
            appBar.setExpanded(true)
            val fragment = pagerAdapter.getItem(pager.currentItem)
            val taskListFragment = fragment as? PaintingTaskListFragment
            taskListFragment?.scrollToTop()

            stopPlayingTimeAnimation()
        }
    }

    /**
     * Shows the unlock ad right away if one is ready; otherwise preloads both unlock locations and
     * a full-screen native ad. The unlock_new location is preloaded in both cases.
     */
    fun prepareUnlockAds() {
        val activity = activity ?: return
        if (AdManager.INSTANCE.hasReadyAd(activity, AdLocations.getAdsForLocation("ad_location_unlock"))) {
            AdManager.INSTANCE.showAd(activity, "unlock", AdLocations.getAdsForLocation("ad_location_unlock"), false, null, null)
        } else {
            AdManager.INSTANCE.preloadAds(activity, "unlock", AdLocations.getAdsForLocation("ad_location_unlock"))
            AdManager.INSTANCE.preloadAds(activity, "unlock", PaintingTaskListFragment.adLocationUnlock)
            AdUtils.Holder.INSTANCE.preloadFullScreenAd(this.activity,
                    AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"), false)
        }
        AdManager.INSTANCE.preloadAds(activity, "unlock_new", PaintingTaskListFragment.adLocationEnterNew)
    }

    /**
     * Handles the slide actions that BannerAdapter routes here.
     */
    private val bannerListener = object : BannerAdapter.BannerActionListener {
        // Branches on the task's execute status. Done opens the detail dialog, Processing reopens
        // the task unless its download is running, and any other status starts the task, asking a
        // jigsaw for its orientation first. Both click events are logged in every branch once the
        // activity check passes.
        override fun onPaintingSelected(task: PaintingTaskBrief) {
            val activity = activity ?: return

            if (task.executeStatus == ExecuteStatus.Done) {
                val taskId = task.id
                // The dialog goes on the child fragment manager, which needs the fragment to be
                // added.
                if (isAdded) {
                    TaskDetailDialogFragment.newInstance(taskId).run {
                        isCancelable = false
                        show(this@TaskListContainerFragment.childFragmentManager, "task_detail_dialog")
                    }
                }
            } else if (task.executeStatus == ExecuteStatus.Processing) {
                val taskId = task.id
                // While the download runs, the tap does nothing beyond logging.
                if (!Downloader.isTaskRunning(taskId)) {
                    this@TaskListContainerFragment.activity?.run {
                        if (task.isJigsaw()) {
                            if (task.jigsawIsLandscape) {
                                Intent(this, JigsawLandscapeTaskActivity::class.java).let {
                                    it.putExtra("extra_id", taskId)
                                    it.putExtra("from", "banner")
                                    startActivity(it)
                                }
                            } else {
                                Intent(this, JigsawTaskActivity::class.java).let {
                                    it.putExtra("extra_id", taskId)
                                    it.putExtra("from", "banner")
                                    startActivity(it)
                                }
                            }
                        } else {
                            PaintingTaskActivity.start(this, taskId, "banner")
                        }
                    }
                }
            } else {
                if (task.isJigsaw()) {
                    val fm = activity.supportFragmentManager
                    ChooseTemplateDialog().run {
                        isCancelable = false
                        arguments = Bundle().apply {
                            putString("key_id", task.id)
                            putString("key_preview", task.getPreview(false))
                        }
                        listener = object : TemplateChooserDialog.TemplateChooserListener {
                            override fun onOrientationChosen(isLandscape: Boolean) {
                                // The chosen orientation is stored on the task object before the
                                // jigsaw activity is picked.
                                task.jigsawIsLandscape = isLandscape
                                val taskId = task.id
                                if (task.jigsawIsLandscape) {
                                    Intent(activity, JigsawLandscapeTaskActivity::class.java).let {
                                        it.putExtra("extra_id", taskId)
                                        it.putExtra("from", "banner")
                                        activity.startActivity(it)
                                    }
                                } else {
                                    Intent(activity, JigsawTaskActivity::class.java).let {
                                        it.putExtra("extra_id", taskId)
                                        it.putExtra("from", "banner")
                                        activity.startActivity(it)
                                    }
                                }
                            }

                            override fun onCollectChanged(task: PaintingTaskBrief, collected: Boolean) {}
                        }
                        show(fm, "choose_template")
                    }
                } else {
                    PaintingTaskActivity.start(activity, task.id, "banner")
                }
            }

            Analytics.logEvent("Gallery_Banner_onClick", Bundle().apply { putString("type", "category") })
            Analytics.logEvent("Image_onClick", Bundle().apply { putString("from", "banner") })
        }

        override fun onShare(key: String) {
            // The context check ends a call that arrives after detach.
            if (null == context) {
                return
            }
            startActivity(PaintingTaskListActivity.createIntent(context!!, "theme", key, true))
        }

        override fun onCategoryClick(key: String) {
            if (null == context) {
                return
            }
            startActivity(PaintingTaskListActivity.createIntent(context!!, "banner", key))
        }

        override fun onSubPageClick(key: String) {
            if (null == context) {
                return
            }
            selectPageByKey(key)
        }

        override fun onOpenLink(skuId: String) {
            // An unknown SKU is ignored. Subscription SKUs are refused with a toast when the user
            // is already subscribed, and the three unlimited-hint SKUs when hints are already
            // unlimited; every other SKU goes straight to purchase.
            val merchandise = MerchandiseCatalog[skuId]
            if (merchandise == null) {
                return
            }
            val purchaseInfo = PurchaseInfo(skuId, "inapp", merchandise)
            val activity = activity ?: return
            // billingViewModel is lateinit, so it is checked first, and the click does nothing if
            // it was never set.
            if (!this@TaskListContainerFragment::billingViewModel.isInitialized) {
                return
            }
            if (!TextUtils.isEmpty(purchaseInfo.skuId) && !TextUtils.isEmpty(purchaseInfo.type)) {
                val sku = purchaseInfo.skuId!!
                val billingType = purchaseInfo.type!!
                if (SkuLists.getSubscriptionSkus().contains(sku)) {
                    if (billingViewModel.isSubscribed()) {
                        ToastHelper.show(activity, R.string.toast_message_already_subscribe, Toast.LENGTH_SHORT).show()
                        return
                    }
                } else if (sku == "29.99usd_unlimitedhints" || sku == "9.99usd_unlimitedhints" || sku == "3.99usd_unlimitedhints") {
                    if (billingViewModel.hasUnlimitedHints()) {
                        ToastHelper.show(activity, R.string.toast_message_already_unlimited_hints, Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                billingViewModel.purchase(activity, sku, billingType)
            }
        }

        override fun onClose() {
            // Opens the Christmas promotion screen from the banner and logs the click as the noads
            // type.
            val activity = activity ?: return
            val intent = ChristmasPromotionActivity.Launcher.createIntent(ChristmasPromotionActivity.launcher, activity, true, false, null, false, null, "banner", 56)
            startActivity(intent)

            Analytics.logEvent("Gallery_Banner_onClick", Bundle().apply { putString("type", "noads") })
        }

        override fun onRefresh() {
            if (null == context) {
                return
            }

            // Opens the sign-in dialog from the banner.
            showSignInDialog("banner")
        }

        override fun onImageClick(deepLink: String?) {
            // A null link is ignored. The click is logged only after startActivity succeeds; when
            // no app can open the URI, a toast is shown and the exception is recorded instead.
            deepLink ?: return

            try {
                Intent(Intent.ACTION_VIEW).let {
                    it.data = Uri.parse(deepLink)
                    startActivity(it)
                }

                val params = Bundle()
                params.putString("type", "url")
                params.putString("url", deepLink)
                Analytics.logEvent("Gallery_Banner_onClick", params)

            } catch (ex: ActivityNotFoundException) {
                activity?.run {
                    ToastHelper.show(applicationContext, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show()
                }

                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }

    }


}
