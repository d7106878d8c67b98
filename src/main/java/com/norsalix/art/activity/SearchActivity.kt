/*
 * Runs the picture search screen: a text field with a search or clear icon, a two-column grid of
 * results or recent keywords, and loading and error panels that take each other's place. A search
 * goes from the keyboard's search key through performSearch into the SearchViewModel, and results
 * come back through the observers registered in onCreate. Recent keywords are kept in a list,
 * loaded from preferences in onCreate and saved in onStop. Opening a picture can go straight to
 * the painting screen or first through an "unlock" ad. While no ad is ready, the ad paths show the
 * loading panel and poll with a CountDownTimer that acts only while the screen is resumed.
 * showLoading starts the progress tracker and showContentOrError stops it, so every loading state
 * is ended through showContentOrError.
 */
package com.norsalix.art.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.free.jigsaw.puzzles.games.halloween.R
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdPlacementManager
import com.ixvonix.lib.AdCardRecord
import com.ixvonix.lib.BuildConfigFlags
import com.ixvonix.lib.AdUtils
import com.ixvonix.lib.AppBaseActivity
import com.ixvonix.lib.AppContainer
import com.ixvonix.lib.AppStats
import com.ixvonix.lib.BackClickListener
import com.ixvonix.lib.DailyListFragment
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.GridSpacingItemDecoration
import com.ixvonix.lib.Schedulers2
import com.ixvonix.lib.PaintingTaskListFragment
import com.ixvonix.lib.PrefsHelper
import com.ixvonix.lib.PreferenceUtils
import com.ixvonix.lib.ProcessingTaskSetObserver
import com.ixvonix.lib.ProcessingTaskSetViewModel
import com.ixvonix.lib.ProgressTracker
import com.ixvonix.lib.SearchRetryClickListener
import com.ixvonix.lib.SchedulerHolder
import com.ixvonix.lib.SearchDataSource
import com.ixvonix.lib.SearchIconClickListener
import com.ixvonix.lib.SearchResultAdapter
import com.ixvonix.lib.SearchStatusObserver
import com.ixvonix.lib.SearchResultObserver2
import com.ixvonix.lib.SearchTagListener
import com.ixvonix.lib.SearchViewModel
import com.ixvonix.lib.SearchViewModelFactory
import com.ixvonix.lib.SingleCreate
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UnlockCountDownTimer
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.PaintingApplication
import com.norsalix.art.ad.FullScreenAdActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Its state is held in fields: the views found in onCreate, the pending picture of an unlock, the
 * one wait timer in use, and the resumed flag that the timer callbacks check.
 */
class SearchActivity : AppBaseActivity() {

    lateinit var mRetry: FrameLayout
    lateinit var mError: ConstraintLayout
    lateinit var loadingView: ConstraintLayout
    lateinit var mBackBtn: ImageButton
    lateinit var mRvSearch: RecyclerView
    lateinit var ivSearchIcon: AppCompatImageView
    lateinit var etSearchView: AppCompatEditText
    @JvmField
    var searchAdapter: com.ixvonix.lib.SearchResultAdapter? = null
    /**
     * Time of the last accepted search, in milliseconds since the epoch; performSearch ignores
     * calls that come within 1000 ms of it.
     */
    var lastClickTime: Long = 0
    /**
     * Set to true in onResume and to false in onPause; the reward wait timers show an ad only
     * while it is true.
     */
    @JvmField
    var isResumed: Boolean = false
    /**
     * Holds only the latest started wait timer, since each start replaces the reference; onDestroy
     * cancels whichever timer it holds.
     */
    var countDownTimer: CountDownTimer? = null
    lateinit var model: com.ixvonix.lib.SearchViewModel

    lateinit var diamondViewModel: DiamondViewModel
    lateinit var processingTaskSetViewModel: ProcessingTaskSetViewModel
    /**
     * The picture to open after an unlock. requestUnlock, openLockedTask and
     * setPendingUnlockTaskId set it; onActivityResult reads it and clears it for request 102 or
     * 104, so a second result finds null and opens nothing.
     */
    var pendingTaskId: String? = null
    /**
     * Only requestUnlock sets this and pendingPosition; the other paths that set pendingTaskId
     * leave whatever values these held before, and onActivityResult passes them along with the id.
     */
    var pendingTaskType: String? = null
    var pendingPosition: Int = 0
    /**
     * Total wait for an "unlock" ad in both reward flows; the timers tick every tenth of it, so
     * 7000 ms gives a check about every 700 ms, roughly ten in all.
     */
    val rewardTimeoutMs = 7000L
    /**
     * attach runs in onCreate, start in showLoading, and stop in showContentOrError.
     */
    val loadingController = ProgressTracker()
    var lastSearchKeyword: String = ""
    /**
     * openTaskWithPosition returns early for any id in this set, before recording the open or
     * starting the painting screen.
     */
    val blockedTaskIds = mutableSetOf<String>()
    /**
     * Recent keywords, newest first. performSearch caps the list at nine entries, onStop saves it
     * joined with tabs, and it is handed to the adapter and to showRecentSearches.
     */
    @JvmField
    val recentSearches = mutableListOf<String>()
    var suggestions = listOf<String>()

    /**
     * The views are found first because every listener below uses them. The saved keywords are
     * read before the adapter is built, so the adapter gets them at construction. The view model
     * observers come last, once the model exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        // Attached before anything can call showLoading, which starts this tracker.
        loadingController.attach(this)

        mRetry = findViewById<FrameLayout>(R.id.fl_try_again)
        mError = findViewById(R.id.cl_error)
        loadingView = findViewById(R.id.loading)
        mBackBtn = findViewById<ImageButton>(R.id.btn_back)
        mRvSearch = findViewById(R.id.rv_search)
        etSearchView = findViewById(R.id.et_search)
        ivSearchIcon = findViewById(R.id.iv_search)

        mBackBtn.setOnClickListener(com.ixvonix.lib.BackClickListener(this))
        // Swaps only the icon image: a null, empty or all-space text shows the colored search
        // icon, and any other text shows the clear icon.
        etSearchView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val value = s?.toString()
                if (value.isNullOrBlank()) {
                    ivSearchIcon.setImageResource(R.drawable.ic_search_colored)
                } else {
                    ivSearchIcon.setImageResource(R.drawable.ic_search_clear)
                }
            }

        })
        // Only IME_ACTION_SEARCH is consumed, returning true. Other actions return false, so the
        // field handles them as usual. The keyboard goes down before the search starts.
        etSearchView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(this@SearchActivity, etSearchView)
                    performSearch(v?.text.toString())
                    EventTracker.logEvent("Search_Action_onClick")
                    true
                } else {
                    false
                }
            }
        })

        ivSearchIcon.setOnClickListener(com.ixvonix.lib.SearchIconClickListener(this))

        // When scrolling settles, previews are fetched for the rows now on screen. When the user
        // starts dragging, the keyboard and the focus are dropped.
        mRvSearch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> preloadVisibleVideoPreviews()
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        hideKeyboard(this@SearchActivity, etSearchView)
                        etSearchView.clearFocus()
                        dismissSearchInput()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
        })

        mRetry.setOnClickListener(com.ixvonix.lib.SearchRetryClickListener(this))
        // The keywords are stored as one string joined with tabs. The empty check is needed
        // because splitting "" gives a list with one empty string, which would add a blank
        // keyword.
        val pref = PreferenceUtils.wrapPreferences(
            applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        )
        val prefSearchRecent = pref.getString("prefSearchRecent", "")
        if (!prefSearchRecent.isNullOrEmpty()) {
            val recent = prefSearchRecent.split("\t")
            recentSearches.addAll(recent)
        }
        searchAdapter = com.ixvonix.lib.SearchResultAdapter(
            this,
            recentSearches, com.ixvonix.lib.SearchTagListener(this)
        )
        // Two columns per row.
        mRvSearch.layoutManager = GridLayoutManager(this, 2)
        val inner = resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
        mRvSearch.addItemDecoration(com.ixvonix.lib.GridSpacingItemDecoration(2, 0, inner))
        mRvSearch.adapter = searchAdapter
        val factory = com.ixvonix.lib.SearchViewModelFactory(application)
        //initiate view model
        model = ViewModelProvider(this, factory).get(com.ixvonix.lib.SearchViewModel::class.java)
        model.searchResults.observe(this, com.ixvonix.lib.SearchStatusObserver(this))
        // The data source runs on the scheduler given to subscribeOn, and its result reaches
        // SearchResultObserver2 through the scheduler given to observeOn.
        com.ixvonix.lib.SingleCreate(com.ixvonix.lib.SearchDataSource)
            .subscribeOn(com.ixvonix.lib.SchedulerHolder.singleScheduler)
            .observeOn(com.ixvonix.lib.Schedulers2.mainScheduler)
            .subscribe(com.ixvonix.lib.SearchResultObserver2(this))


        // These two view models are built with the default factory, unlike SearchViewModel; the
        // processing task sets are watched through ProcessingTaskSetObserver.
        diamondViewModel = ViewModelProvider(this).get(DiamondViewModel::class.java)
        processingTaskSetViewModel = ViewModelProvider(this).get(ProcessingTaskSetViewModel::class.java)
        processingTaskSetViewModel.processingTaskSets.observe(this, com.ixvonix.lib.ProcessingTaskSetObserver(this))

        EventTracker.logEvent("Search_MainPage_onCreate")
    }

    /**
     * A new search runs only if at least 1000 ms have passed since the last accepted one. For
     * example, with calls at t=0 and t=800 ms, the second returns at once; a call at t=1200 ms
     * goes through.
     */
    fun performSearch(text: String?) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < 1000L) return
        // The time is stored before the empty check, so even a search that is dropped for blank
        // text starts a new 1000 ms window.
        lastClickTime = now

        val cleaned = text?.trim()
        if (cleaned.isNullOrEmpty()) return

        // The field is cleared and the loading panel shown before the model is asked, so the old
        // grid is hidden while results load.
        etSearchView.clearFocus()
        dismissSearchInput()
        showLoading()
        lastSearchKeyword = cleaned
        // Removing first makes a repeated keyword move to the front instead of appearing twice.
        // With nine keywords, a new one gives ten, and removeAt(9) drops the oldest, leaving nine
        // again.
        recentSearches.remove(cleaned)
        recentSearches.add(0, cleaned)
        if (recentSearches.size > 9) {
            recentSearches.removeAt(9)
        }
        // The grid scrolls to the top so the new results start at the first row.
        mRvSearch.scrollToPosition(0)
        model.search(cleaned, suggestions)
    }

    companion object {
        val TAG = SearchActivity::class.java.simpleName
        @JvmStatic
        fun isUnlocked(activity: SearchActivity): Boolean {
            // When "unlock" is a max ad position, readiness comes from AdPlacementManager;
            // otherwise it comes from AdUtils.
            val useAdmob = AdManager.INSTANCE.isMaxAdPos("unlock")
            // Here "unlock" readiness is read from the placement manager for a MAX position, and
            // from the AdMob helper for this activity otherwise.
            return if (useAdmob) AdPlacementManager.INSTANCE.isReady("unlock") else AdUtils.Holder.INSTANCE.isRewardedAdLoaded(
                activity
            )
        }

        @JvmStatic
        fun hideKeyboard(context: Context, target: View) {
            // The safe cast yields null if the service is not an InputMethodManager, and then
            // nothing happens; flag 0 asks to hide the keyboard with no conditions.
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(target.windowToken, 0)
        }

        /** True while the user holds a subscription: the picture then opens with no ad first. */
        @JvmStatic
        fun isAdFree(activity: SearchActivity): Boolean =
            ViewModelProvider(activity).get(com.ixvonix.lib.BillingViewModel::class.java).isSubscribed()

        /**
         * A picture behind a lock of the given type (lockValue: what opens it): the picture is
         * kept as pending and the subscription page opens (request 104), as for "unlock all".
         */
        @JvmStatic
        fun openLockedTask(activity: SearchActivity, taskId: String, lockValue: String?, lockType: Int) {
            activity.pendingTaskId = taskId
            activity.startActivityForResult(
                ChristmasPromotionActivity.Launcher.createIntent(
                    ChristmasPromotionActivity.launcher, activity, true, false, null, false, null, "unlock_all", 56
                ),
                104
            )
        }
    }

    /**
     * No list is known here, so the open is recorded with an empty list name and position 0.
     */
    fun openTask(taskId: String) {
        openTaskWithPosition(taskId, null, 0)
    }

    /**
     * Records the open in the model, then starts the painting screen with "search" as the source.
     */
    fun openTaskWithPosition(
        taskId: String,
        paintingTaskListFragment: String?,
        position: Int
    ) {
        if (blockedTaskIds.contains(taskId)) return
        if (paintingTaskListFragment != null) {
            model.recordOpen(taskId, paintingTaskListFragment, position)
        } else {
            model.recordOpen(taskId, "", 0)
        }

        PaintingTaskActivity.start(this, taskId, "search")
    }

    // When new cards require an ad, shows it (or waits for it to load) before opening the task.
    fun unlockAndOpenTask(
        taskId: String,
        paintingTaskListFragment: String?,
        position: Int
    ) {
        // When the flag is off, no ad is involved and the picture opens at once.
        if (BuildConfigFlags.enabled) {
            val adLocations = DailyListFragment.adLocations
            if (AdManager.INSTANCE.hasReadyAd(this, adLocations)) {
                // requestUnlock opens the picture from the ad's onShow callback; the shown ad is
                // recorded only when showAd returns true.
                if (requestUnlock(taskId, paintingTaskListFragment, position)) {
                    AdCardRecord.recordAdShown("ad_new_card")
                    rememberEnterAdShown(taskId, false)
                }
            } else {
                // No ad is ready: ads for the new card are preloaded, and UnlockCountDownTimer is
                // given the picture's details with a 7000 ms run and 700 ms ticks, then the
                // loading panel covers the wait.
                AdManager.INSTANCE.preloadAds(this, "unlock_new", adLocations)
                countDownTimer = UnlockCountDownTimer(
                    this,
                    this,
                    taskId,
                    paintingTaskListFragment,
                    position,
                    7000L,
                    7000L / 10
                ).start()
                showLoading()
            }
        } else {
            openTaskWithPosition(taskId, paintingTaskListFragment, position)
        }
    }

    fun removeTask(taskId: String) {
        AppContainer.removeFromList(model.taskList, taskId)
    }

    /**
     * The picture, list name and position are stored before showAd, so onActivityResult can reopen
     * it later. The picture opens as soon as the ad reports onShow, not when the ad closes. The
     * result is showAd's own boolean.
     */
    fun requestUnlock(
        taskId: String,
        paintingTaskListFragment: String?,
        position: Int
    ): Boolean {
        pendingTaskId = taskId
        pendingTaskType = paintingTaskListFragment
        pendingPosition = position

        return AdManager.INSTANCE.showAd(
            this,
            "unlock_new",
            DailyListFragment.adLocations,
            false,
            2001,
            object : AdUtils.AdListener() {
                override fun onShow() {
                    openTaskWithPosition(taskId, paintingTaskListFragment, position)
                }
            }
        )
    }

    /**
     * Only the loading panel stays visible; the grid and the error panel are both hidden.
     */
    fun showLoading() {
        loadingController.start(this)
        loadingView.visibility = View.VISIBLE
        mRvSearch.visibility = View.GONE
        mError.visibility = View.GONE
    }


    fun preloadVisibleVideoPreviews() {
        // The cast relies on onCreate having set a GridLayoutManager.
        val layoutManager = mRvSearch.layoutManager as GridLayoutManager
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        // Either end is NO_POSITION when no item is laid out, for example while the grid is empty,
        // and then nothing is fetched.
        if (start == RecyclerView.NO_POSITION || end == RecyclerView.NO_POSITION) return

        val adapter = mRvSearch.adapter as? com.ixvonix.lib.SearchResultAdapter ?: return
        if (PaintingApplication.isPreviewDisabled) return

        // Collects every visible position whose item is a picture brief; positions with no brief
        // are skipped.
        val candidates = mutableListOf<Pair<Int, PaintingTaskBrief>>()
        for (position in start..end) {
            val brief = adapter.getBriefAt(position)
            if (brief != null) {
                candidates.add(Pair(position, brief))
            }
        }

        // A candidate is a picture with a video preview that has no preview path yet. The first
        // and the last such candidate on screen become the two targets.
        val prefetchA = candidates.firstOrNull { it.second.hasVideoPreview() && adapter.getPreviewPath(it.second) == null }
        val prefetchB = candidates.lastOrNull { it.second.hasVideoPreview() && adapter.getPreviewPath(it.second) == null }

        val targetA = prefetchA
        // When only one candidate exists, first and last are the same pair, so the second target
        // is null. For example, with rows 4 to 9 visible and only row 6 lacking its preview,
        // targetA is row 6 and targetB is null.
        val targetB = prefetchB?.takeIf { it != targetA }

        // Each old slot, downloadingBrief and pendingBrief, whose position is neither new target
        // is passed back to prefetchPreview with its own brief; positions are compared, not
        // briefs.
        if (adapter.downloadingBrief.first != targetA?.first && adapter.downloadingBrief.first != targetB?.first) {
            adapter.prefetchPreview(adapter.downloadingBrief.second, adapter.downloadingBrief.first)
        }
        if (adapter.pendingBrief.first != targetA?.first && adapter.pendingBrief.first != targetB?.first) {
            adapter.prefetchPreview(adapter.pendingBrief.second, adapter.pendingBrief.first)
        }
        // A new target goes to prefetchPreview only if neither slot already holds its position, so
        // a preview already in a slot is not asked for twice.
        if (adapter.downloadingBrief.first != targetA?.first && adapter.pendingBrief.first != targetA?.first) {
            adapter.prefetchPreview(targetA?.second, targetA?.first)
        }
        if (adapter.downloadingBrief.first != targetB?.first && adapter.pendingBrief.first != targetB?.first) {
            adapter.prefetchPreview(targetB?.second, targetB?.first)
        }

        // The slots are replaced by the new targets: the first target goes to downloadingBrief and
        // the second to pendingBrief.
        adapter.downloadingBrief = Pair(targetA?.first, targetA?.second)
        adapter.pendingBrief = Pair(targetB?.first, targetB?.second)
    }



    /**
     * Does nothing unless hasReward is true. Otherwise it reads the stored id set as a HashSet,
     * adds the picture and writes the set back under the same key, then calls AppStats with the
     * preference type.
     */
    fun rememberEnterAdShown(taskId: String, hasReward: Boolean) {
        if (!hasReward) return
        val set =
            PrefsHelper.getStringSet(this, "prefTaskIdSetShownEnterAd") as HashSet<String>
        set.add(taskId)
        PrefsHelper.putStringSet(this, "prefTaskIdSetShownEnterAd", set)
        AppStats.INSTANCE.signInFromActivity(this, "type_shared_preference")
    }

    /**
     * Ends the loading state started by showLoading. With isError true, the error panel replaces
     * the grid and a network error event is logged; otherwise the grid is shown and the error
     * panel hidden.
     */
    fun showContentOrError(isError: Boolean = false) {
        loadingController.stop()
        loadingView.visibility = View.GONE
        if (isError) {
            mRvSearch.visibility = View.GONE
            mError.visibility = View.VISIBLE

            EventTracker.logEvent("ErrorMessage_NetworkError_onCreate")
        } else {
            mRvSearch.visibility = View.VISIBLE
            mError.visibility = View.GONE
        }
    }

    /**
     * hasReward is captured by the listener: onRewarded sets it, and onRewardedVideoAdClosed opens
     * the picture only if it was set, so closing the ad early leaves the picture closed.
     */
    fun unlockWithRewardedVideo(mContext: Activity, paintingTaskId: String) {
        var hasReward = false
        val rewardedVideoAdListener = object : RewardedVideoAdListener {
            override fun onRewardedVideoAdLoaded() {}

            override fun onRewardedVideoAdOpened() {}

            override fun onRewarded(rewardItem: RewardItem) {
                hasReward = true
                rememberEnterAdShown(paintingTaskId, false)
            }

            override fun onRewardedVideoStarted() {}

            // Ends any loading state first, whether or not a reward came, then records the card
            // and opens the picture only when a reward arrived.
            override fun onRewardedVideoAdClosed() {
                showContentOrError(false)
                if (hasReward) {
                    AdCardRecord.recordAdShown("ad_special_card")
                    openTask(paintingTaskId)
                }
            }

            override fun onRewardedVideoAdLeftApplication() {}

            override fun onRewardedVideoAdFailedToLoad(i: Int) {}

            override fun onRewardedVideoCompleted() {}
        }
        val ehAdHelper = AdPlacementManager.INSTANCE
        if (ehAdHelper.isReady("unlock")) {
            // The listener is added before show, so the callbacks of this showing reach it.
            ehAdHelper.addListener("unlock", rewardedVideoAdListener)
            ehAdHelper.show("unlock", false, null)
            EventTracker.logEvent("RewardVideo_SpecialCard_show")
        } else {
            // With no ad ready, a load is started and the listener added, then the timer polls
            // until the ad is ready or the time runs out.
            ehAdHelper.load(mContext, "unlock", false, false)
            ehAdHelper.addListener("unlock", rewardedVideoAdListener)

            countDownTimer = object : CountDownTimer(rewardTimeoutMs, rewardTimeoutMs / 10) {

                override fun onTick(millisUntilFinished: Long) {
                    if (isResumed && ehAdHelper.isReady("unlock")) {
                        this.cancel()
                    }
                    // The ad is shown on the first tick that finds it ready while the screen is
                    // resumed, and the timer is then cancelled so onFinish does not show it again.
                    if (isResumed && ehAdHelper.isReady("unlock")) {
                        ehAdHelper.show("unlock", false, null)
                        EventTracker.logEvent("RewardVideo_SpecialCard_show")
                        showContentOrError()
                        this.cancel()
                    }
                }

                // If the screen is not resumed when the time runs out, the callback returns at
                // once. Otherwise the loading panel goes away, and either the ad is shown or a
                // toast and an "Ad is not ready" event report the failure.
                override fun onFinish() {
                    if (!isResumed) return
                    showContentOrError()
                    if (ehAdHelper.isReady("unlock")) {
                        ehAdHelper.show("unlock", false, null)
                        EventTracker.logEvent("RewardVideo_SpecialCard_show")
                    } else {
                        ToastHelper.makeToast(mContext, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
                        EventTracker.logEvent(
                            "ErrorMessage_onCreate",
                            Bundle().apply { putString("type", "Ad is not ready") })
                    }
                    this.cancel()
                }
            }.start()
            showLoading()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 102 or 104 opens the pending picture; the id is cleared
        // before opening, so it is used once.
        if (resultCode == Activity.RESULT_OK && (requestCode == 102 || requestCode == 104)) {
            val taskId = pendingTaskId ?: return
            pendingTaskId = null
            openTaskWithPosition(taskId, pendingTaskType, pendingPosition)
        }
    }

    /**
     * The same flow as unlockWithRewardedVideo but through the AdMob helper. Each callback also
     * logs an event tagged "admob", and when no rewarded ad arrives in time, a full-screen ad is
     * used as the second choice.
     */
    fun unlockWithAdmobReward(mContext: Activity, paintingTaskId: String) {
        var hasReward = false
        val admobHelper = AdUtils.Holder.INSTANCE
        admobHelper.setRewardedAdListener(
            mContext,
            object : RewardedVideoAdListener {
                override fun onRewardedVideoAdLoaded() {
                    EventTracker.logEvent(
                        "RV_SpecialCard_Request",
                        Bundle().apply {
                            putString("result", "success")
                            putString("adType", "admob")
                        })
                }

                override fun onRewardedVideoAdOpened() {}

                override fun onRewardedVideoStarted() {
                    EventTracker.logEvent(
                        "RV_SpecialCard_Show",
                        Bundle().apply { putString("adType", "admob") })
                }

                // On close, the next "unlock" ad is preloaded, and the picture opens only if
                // onRewarded set hasReward first.
                override fun onRewardedVideoAdClosed() {
                    showContentOrError()
                    AdManager.INSTANCE.preloadAds(
                        mContext,
                        "unlock",
                        PaintingTaskListFragment.adLocationUnlock
                    )
                    if (hasReward) {
                        AdCardRecord.recordAdShown("ad_special_card")
                        openTask(paintingTaskId)
                        EventTracker.logEvent(
                            "RV_SpecialCard_Close_Rewarded",
                            Bundle().apply { putString("adType", "admob") })
                    } else {
                        EventTracker.logEvent(
                            "RV_SpecialCard_Close_No_Rewarded",
                            Bundle().apply { putString("adType", "admob") })
                    }
                }

                override fun onRewardedVideoAdLeftApplication() {}

                override fun onRewardedVideoAdFailedToLoad(i: Int) {
                    EventTracker.logEvent(
                        "RV_SpecialCard_Request",
                        Bundle().apply {
                            putString("result", "fail")
                            putString("adType", "admob")
                        })
                }

                // The reward ends the loading state at once, before the ad is closed.
                override fun onRewarded(rewardItem: RewardItem) {
                    hasReward = true
                    showContentOrError()
                    EventTracker.logEvent(
                        "RV_SpecialCard_Finish",
                        Bundle().apply { putString("adType", "admob") })
                }

                override fun onRewardedVideoCompleted() {}

            },
            false
        )

        // When the rewarded ad is loaded, it is shown through AdManager instead of the helper
        // directly.
        if (admobHelper.isRewardedAdLoaded(mContext)) {
            AdManager.INSTANCE.showRewardAd(mContext, "unlock", false)
            EventTracker.logEvent("RewardVideo_SpecialCard_show")
        } else {
            // Both the rewarded ad and a full-screen ad are preloaded, so onFinish has a second
            // choice if the rewarded one is still missing.
            AdManager.INSTANCE.preloadAds(
                mContext,
                "unlock",
                PaintingTaskListFragment.adLocationUnlock
            )

            admobHelper.preloadFullScreenAd(
                mContext,
                AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"),
                false
            )

            // Polls every 700 ms for up to 7000 ms. The first tick that finds the rewarded ad
            // loaded while the screen is resumed shows it and cancels the timer, so onFinish does
            // not run.
            countDownTimer = object : CountDownTimer(rewardTimeoutMs, rewardTimeoutMs / 10) {

                override fun onTick(millisUntilFinished: Long) {
                    if (isResumed) {
                        if (AdUtils.Holder.INSTANCE.isRewardedAdLoaded(mContext)) {
                            this.cancel()
                        }
                    }
                    if (isResumed && AdUtils.Holder.INSTANCE.isRewardedAdLoaded(mContext)) {
                        AdManager.INSTANCE.showRewardAd(mContext, "unlock", false)
                        EventTracker.logEvent("RewardVideo_SpecialCard_show")
                        showContentOrError()
                        this.cancel()
                    }
                }

                // When the time runs out while resumed, the rewarded ad is tried first, then the
                // full-screen ad, and a toast reports failure if neither is ready.
                override fun onFinish() {
                    if (!isResumed) return

                    showContentOrError()
                    val helper = AdUtils.Holder.INSTANCE
                    if (helper.isRewardedAdLoaded(mContext)) {
                        AdManager.INSTANCE.showRewardAd(mContext, "unlock", false)
                        EventTracker.logEvent("RewardVideo_SpecialCard_show")
                    } else {
                        val adId = AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial")
                        if (helper.isFullScreenReady(adId)) {
                            // With the full-screen ad, the picture is opened before the ad is
                            // shown, and no reward is needed. The ad is recorded only when
                            // showFullScreen returns true.
                            openTask(paintingTaskId)
                            if (helper.showFullScreen(
                                    mContext,
                                    adId,
                                    FullScreenAdActivity.createIntent(mContext, adId),
                                    false
                                )
                            ) {
                                rememberEnterAdShown(paintingTaskId, false)
                                AdCardRecord.recordAdShown("ad_special_card")
                            }
                        } else {
                            ToastHelper.makeToast(
                                mContext,
                                R.string.toast_message_unlock_fail,
                                Toast.LENGTH_SHORT
                            ).show()
                            EventTracker.logEvent(
                                "ErrorMessage_onCreate",
                                Bundle().apply { putString("type", "Ad is not ready") })
                        }
                    }

                    this.cancel()
                }
            }.start()
            showLoading()
        }
    }

    /**
     * A blank currentQuery, or no adapter yet, means the recent list is already showing, so back
     * leaves the screen. Otherwise back clears the query and returns to the recent keywords.
     */
    override fun onBackPressed() {
        val adapter = searchAdapter
        if (adapter == null || adapter.currentQuery.isBlank()) {
            super.onBackPressed()
            return
        }
        etSearchView.setText("", TextView.BufferType.NORMAL)
        adapter.showRecentSearches(recentSearches)
        mRvSearch.scrollToPosition(0)
        // model.search is called directly with "", since performSearch would reject empty text.
        model.search("", suggestions)
    }

    override fun onDestroy() {
        // The timer is cancelled before teardown, so no tick or finish callback shows an ad or
        // touches views after the screen is gone.
        countDownTimer?.cancel()
        super.onDestroy()
        model.clearSearchResult()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    /**
     * The keywords are joined with tabs, the same separator onCreate splits on. For example,
     * ["cat", "dog"] is saved as "cat\tdog". With an empty list, nothing is written and the stored
     * value stays as it was.
     */
    override fun onStop() {
        super.onStop()

        var joined = ""
        for (keyword in recentSearches) {
            if (joined.isNotEmpty()) joined += '\t'
            joined += keyword
        }
        if (joined.isNotEmpty()) {
            // Below Android O, the string goes through PrefsHelper with the same file name and
            // key. From O on, it is written straight to the "misc_prefs" preferences with apply.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                PrefsHelper.putString("misc_prefs", "prefSearchRecent", joined)
            } else {
                val pref = PreferenceUtils.wrapPreferences(
                    applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                )
                pref.edit().putString("prefSearchRecent", joined).apply()
            }
        }
    }

    /** Ends the typing: the keyboard goes down and the field lets go of the focus. */
    fun dismissSearchInput() {
        hideKeyboard(this, etSearchView)
        etSearchView.clearFocus()
    }

    /** Keeps the picture whose unlock ad is asked for, so that it opens once the ad has been watched. */
    fun setPendingUnlockTaskId(taskId: String) {
        pendingTaskId = taskId
    }

    /**
     * Shows the "unlock" rewarded ad for the picture: through the placement manager when "unlock"
     * is a MAX position, else through AdMob; each waits for the ad while it is not ready.
     */
    fun showUnlockAd(activity: Activity, taskId: String) {
        if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
            unlockWithRewardedVideo(activity, taskId)
        } else {
            unlockWithAdmobReward(activity, taskId)
        }
    }

    /** No "unlock" ad is ready yet: the same flow, which loads one and waits for it. */
    fun showAdNotReady(activity: Activity, taskId: String) {
        showUnlockAd(activity, taskId)
    }
}
