/*
 * Shows a grid of painting and jigsaw task cards for one list source taken from the arguments
 * ("gallery", "collect" or "ugc upload"), and routes card taps to opening, template-choosing,
 * preview or ad-unlock flows. onCreate picks the source, builds the list view model through a
 * factory and attaches observers to view models, most of them scoped to the activity.
 * onViewCreated then binds the lateinit views, so the view methods here need to run after it; it
 * also picks the adapter and grid layout, and adds a pull-to-refresh layout for the gallery. The
 * inner click handler decides per card whether to open it, show a dialog or first play an ad.
 * While it waits for an ad it keeps a single timer in adTimer. Some ads are shown from the
 * fragment with a request code, and onActivityResult uses pendingBrief to finish that deferred
 * open.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.free.jigsaw.puzzles.games.halloween.R
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.norsalix.art.activity.JigsawLandscapeTaskActivity
import com.norsalix.art.activity.JigsawTaskActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ListNoDataView
import com.norsalix.art.view.LoadingView
import com.norsalix.art.view.NoDataView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Fragment that hosts one task list; the host chooses the source through newInstance and the
 * argument bundle, and most behaviour branches on the resulting from value.
 */
class PaintingTaskListFragment : Fragment() {

    companion object {
        val TAG: String = PaintingTaskListFragment::class.java.simpleName

        /**
         * Ad locations for the "unlock_new" placement, looked up once when the companion is first
         * touched and shared by every instance.
         */
        @JvmField
        val adLocationEnterNew: List<AdLocation> = AdLocations.getAdsForLocation("ad_location_enter_new")
        /**
         * Ad locations for the "unlock" placement, used both to preload and to check readiness
         * when that position is not handled by AdPlacementManager.
         */
        @JvmField
        val adLocationUnlock: List<AdLocation> = AdLocations.getAdsForLocation("ad_location_unlock")

        /**
         * Shared across instances; onStart refreshes only the gift-list instance while it is set,
         * and onStart does not clear it.
         */
        @JvmField
        var sNeedRefresh = false
        @JvmField
        var sFilterTag = ""

        /**
         * Puts only "from" into the arguments; "task_list_key" and "task_category_key", read
         * elsewhere, are not set here, so getTaskListKey returns null for a fragment built only
         * this way.
         */
        fun newInstance(from: String): PaintingTaskListFragment {
            return PaintingTaskListFragment().apply {
                arguments = Bundle().also { it.putString("from", from) }
            }
        }
    }

    /**
     * Single timer slot shared by the unlock wait and the new-card wait; starting a wait replaces
     * the reference, and onDestroy cancels whichever timer is current.
     */
    var adTimer: CountDownTimer? = null
    /**
     * The three pending fields are saved before an ad shown with request code 2001, so that
     * onActivityResult can reopen the same card at the same position.
     */
    var pendingBrief: PaintingTaskBrief? = null
    var pendingFrom: String? = null
    var pendingPosition: Int = 0
    /**
     * Set to "click_upload_button" before sign-in with request 114; both sign-in callbacks read it
     * to pick the analytics source and the follow-up action, then reset it to null.
     */
    var pendingLoginAction: String? = null
    /**
     * True only when the list key equals one fixed key; it selects the gift adapter, stops the
     * footer from spanning the full row and enables the onStart refresh.
     */
    var isGiftFragment = false
    /**
     * Called on every onScrolled event, so it must stay cheap.
     */
    var scrollListener: ScrollObserver.Listener? = null
    /**
     * Makes sure an empty first result triggers exactly one automatic refresh before the final
     * empty state is shown.
     */
    var hasAutoRefreshed = false
    /**
     * When true, showLoading leaves the centre progress bar hidden; showEmptyView and the
     * non-empty path of updateContentState reset it to false.
     */
    var isPullRefreshing = false
    /**
     * Read only when the adapter is chosen in onViewCreated, so it has no effect unless it is set
     * before the view is created.
     */
    var isCompactMode = false
    var pendingUnlockTask: PaintingTaskBrief? = null
    var isHalfPrice = false
    lateinit var recyclerView: RecyclerView
    lateinit var taskAdapter: PaintingTaskAdapter2
    var layoutManager: GridLayoutManager? = null
    lateinit var loadingProgress: ProgressBar
    lateinit var emptyView: View
    lateinit var loadingAdView: LoadingView
    /**
     * Bound only for the gallery layout and null for other sources, which is why every use goes
     * through a safe call.
     */
    var refreshLayout: SmartRefreshLayout? = null
    lateinit var model: PaintingTaskViewModel2
    lateinit var processingTaskSetViewModel: ProcessingTaskSetViewModel
    lateinit var diamondViewModel: DiamondViewModel
    lateinit var unlockTaskViewModel: UnlockTaskViewModel
    lateinit var billingViewModel: BillingViewModel
    var refreshOnResume = false
    var loadStatus: LoadState = LoadState.SUCCESS
    /**
     * openTask and showTaskDetail do nothing for ids in this set; LinkedHashSet keeps them in
     * insertion order.
     */
    val shownTaskIds: MutableSet<String> = LinkedHashSet()
    var from: String = ""
    /**
     * Filled by the unlock-task observer; onItemClick treats a priced card as already paid for
     * when its id appears here.
     */
    var unlockTasks: List<UnlockTaskInfo> = ArrayList()
    /**
     * Fixed at true, so the template chooser is always offered before a task opens through
     * openTaskDirectly with keepDetail true.
     */
    val useTemplateChooser = true

    /**
     * The adapter reports each load outcome here; it is stored in loadStatus and ends the refresh
     * and load-more animations of the gallery layout.
     */
    val loadStatusListener: PaintingTaskAdapter2.OnSelectListener = object : PaintingTaskAdapter2.OnSelectListener {
        override fun onSelected(status: LoadState) {
            loadStatus = status
            // The branches key on the enum's declaration order, so reordering LoadState changes
            // this mapping. Ordinals 0 and 1 call the same pair with true and false; any other
            // status only updates loadStatus.
            when (status.ordinal) {
                0 -> {
                    refreshLayout?.finishRefresh(true)
                    refreshLayout?.finishLoadMore(true)
                }
                1 -> {
                    refreshLayout?.finishRefresh(false)
                    refreshLayout?.finishLoadMore(false)
                }
            }
        }
    }

    /**
     * Created with the fragment itself and attached to whichever adapter onViewCreated picks.
     */
    val itemActionListener = TaskItemClickHandler(this)

    /**
     * Picks the source reported to the task screen, checking "collect" first, then "ugc upload",
     * then whether a list key was given. For example, from "gallery" with key "k" gives "daily",
     * and from "gallery" with a null key gives "gallery".
     */
    private fun getOpenFrom(taskListKey: String?): String {
        return if (from != "collect") {
            if (from == "ugc upload") {
                "ugc upload"
            } else if (taskListKey != null) {
                "daily"
            } else {
                "gallery"
            }
        } else {
            "collect"
        }
    }

    fun getTaskListKey(): String? {
        return arguments?.getString("task_list_key")
    }

    /**
     * Skips cards already in shownTaskIds. In the gallery it first records the open in the model,
     * passing the key and position when a key is known and otherwise an empty key and position 0.
     * A non-jigsaw card then opens the painting screen. A jigsaw card opens the landscape or
     * portrait jigsaw screen.
     */
    fun openTask(brief: PaintingTaskBrief, taskListKey: String?, position: Int) {
        val id = brief.id
        if (shownTaskIds.contains(id)) {
            return
        }
        if (isGallery()) {
            if (taskListKey != null) {
                model.openTask(id, taskListKey, position, from == "ugc upload")
            } else {
                PaintingTaskViewModel2.openTaskWithDefaults(model, id, "", 0, from == "ugc upload", 6)
            }
        }
        // The model call above runs even when the activity is already gone; only the screen launch
        // is skipped.
        val activity = activity ?: return
        if (!brief.isJigsaw()) {
            PaintingTaskActivity.start(activity, id, getOpenFrom(taskListKey))
            return
        }
        // The jigsaw source is computed with a null key, so a gallery jigsaw reports "gallery"
        // even when a list key exists.
        val isLandscape = brief.jigsawIsLandscape
        val openFrom = getOpenFrom(null)
        val intent = if (isLandscape) {
            Intent(activity, JigsawLandscapeTaskActivity::class.java).apply {
                putExtra("extra_id", id)
                putExtra("from", openFrom)
            }
        } else {
            Intent(activity, JigsawTaskActivity::class.java).apply {
                putExtra("extra_id", id)
                putExtra("from", openFrom)
            }
        }
        activity.startActivity(intent)
    }

    fun isGallery(): Boolean {
        return from == "gallery"
    }

    /**
     * Returns false before the view exists or while the list is hidden; otherwise it returns true
     * only when the list is scrolled away from the very top.
     */
    fun isListScrolled(): Boolean {
        if (!::recyclerView.isInitialized) {
            return false
        }
        if (recyclerView.visibility != View.VISIBLE) {
            return false
        }
        return recyclerView.computeVerticalScrollOffset() != 0
    }

    /**
     * Runs when scrolling stops; the grid returns -1 when no item is visible, and in that case the
     * adapter's preview window is left unchanged.
     */
    fun notifyVisibleRange() {
        // The cast relies on the GridLayoutManager installed in onViewCreated.
        val first = (recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        val last = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        if (first != -1 && last != -1) {
            (recyclerView.adapter as? PaintingTaskAdapter2)?.updatePreviewWindow(first, last)
        }
    }

    /**
     * Does nothing before onViewCreated has bound the list.
     */
    fun scrollToTop() {
        if (!::recyclerView.isInitialized) {
            return
        }
        recyclerView.scrollToPosition(0)
    }

    /**
     * Controls the overlay shown while an ad is awaited; onStop hides it, and each ad callback
     * hides it when it finishes.
     */
    fun setLoadingAdVisible(visible: Boolean) {
        loadingAdView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Hides the list and spinner. Passing noMoreData=true ends refresh and load-more with false,
     * and false ends them with true. The analytics event fires only for the collect layout, whose
     * empty view is a NoDataView.
     */
    fun showEmptyView(noMoreData: Boolean) {
        recyclerView.visibility = View.GONE
        loadingProgress.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        refreshLayout?.finishRefresh(!noMoreData)
        refreshLayout?.finishLoadMore(!noMoreData)
        refreshLayout?.isEnabled = true
        isPullRefreshing = false
        if (emptyView is NoDataView) {
            Analytics.logEvent("MyWorks_StartNow_onCreate", Bundle().apply { putString("from", "collect") })
        }
    }

    /**
     * Keeps the centre spinner hidden during a pull refresh, because the refresh header already
     * shows progress.
     */
    fun showLoading() {
        recyclerView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        if (!isPullRefreshing) {
            loadingProgress.visibility = View.VISIBLE
        }
    }

    /**
     * Returns early once the fragment has left its activity, because the views and model may no
     * longer be usable.
     */
    fun updateContentState(noMoreData: Boolean = false) {
        if (activity == null) {
            return
        }
        if (isDetached || isRemoving) {
            return
        }
        // The first empty result shows the empty view, marks the refresh as successful and
        // refreshes again. A second empty result calls showEmptyView(true), which ends both
        // animations with false.
        if (taskAdapter.itemCount == 0) {
            if (!hasAutoRefreshed) {
                // Empty on first load: refresh once automatically before showing the final empty state
                showEmptyView(false)
                hasAutoRefreshed = true
                model.refresh()
                Analytics.logEvent("NoData_AutoRefresh_onCreate")
            } else {
                showEmptyView(true)
            }
        } else {
            recyclerView.visibility = View.VISIBLE
            loadingProgress.visibility = View.GONE
            emptyView.visibility = View.GONE
            // With noMoreData=false, refresh and load-more are reported as successful.
            refreshLayout?.finishRefresh(!noMoreData)
            refreshLayout?.finishLoadMore(!noMoreData)
            refreshLayout?.isEnabled = true
            isPullRefreshing = false
        }
    }

    /**
     * Every non-OK result is ignored. Codes 102 and 2001 resume a deferred card open, and 114 is
     * the sign-in started by the upload button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 102 || requestCode == 2001) {
            val brief = pendingBrief ?: return
            // Cleared before reopening so that a repeated result cannot open the same card twice.
            pendingBrief = null
            openTask(brief, pendingFrom, pendingPosition)
        } else if (requestCode == 114) {
            val parentActivity = activity ?: return
            AccountAuth.INSTANCE.handleSignInResult(parentActivity, data, object : AccountAuth.LoginListener {
                // A logged-out result counts as a failed sign-in: a toast appears, the "fail"
                // result is logged, and any pending upload is dropped.
                override fun onLoggedOut() {
                    ToastHelper.makeTextFromString(parentActivity, getString(R.string.log_in_failed), 1).show()
                    val bundle = Bundle()
                    bundle.putString("from", if (pendingLoginAction == "click_upload_button") "upload" else "")
                    bundle.putString("result", "fail")
                    Analytics.logEvent("Login_onCreate", bundle)
                    pendingLoginAction = null
                }

                // Reopens the upload dialog only when sign-in began from the upload button. It
                // then marks sync as SYNCING before calling signIn, and signIn's error callback
                // changes that state to FAILED.
                override fun onLoggedIn() {
                    if (pendingLoginAction == "click_upload_button") {
                        val supportFragmentManager = parentActivity.supportFragmentManager
                        StorageFragment.createDialog().show(supportFragmentManager, "upload_dialog")
                    }
                    val bundle = Bundle()
                    bundle.putString("from", if (pendingLoginAction == "click_upload_button") "upload" else "")
                    bundle.putString("result", "success")
                    Analytics.logEvent("Login_onCreate", bundle)
                    pendingLoginAction = null
                    AppStats.INSTANCE.setLastSyncState(parentActivity, "SYNCING")
                    AppStats.INSTANCE.signIn(parentActivity, object : AppStats.SyncErrorCallback {
                        override fun onError(error: Throwable) {
                            ToastHelper.makeTextFromString(parentActivity, getString(R.string.log_in_failed), 1).show()
                            AppStats.INSTANCE.setLastSyncState(parentActivity, "FAILED")
                        }
                    })
                }
            })
        }
    }

    /**
     * Throws if the fragment has no activity yet. The factory receives "" for a missing list key,
     * while listKey stays nullable for the gift check and the deep-link observer. A missing "from"
     * defaults to "gallery".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val taskListKey = getTaskListKey() ?: ""
        val parentActivity = activity ?: throw Exception("Invalid Activity")
        from = arguments?.getString("from") ?: "gallery"
        val listKey = getTaskListKey()
        isGiftFragment = listKey != null && listKey == "GTHPUJq1d-"
        model = ViewModelProvider(
            this,
            TaskListViewModelFactory(parentActivity.application, taskListKey ?: "", from, isGiftFragment)
        ).get(PaintingTaskViewModel2::class.java)
        // Each source observes its own list; any other from value observes none, so its list is
        // only filled by other means.
        if (from == "gallery") {
            model.getTaskBriefs().observe(this, DeepLinkTaskObserver(this, parentActivity, listKey))
        } else if (from == "collect") {
            model.collectTaskList.observe(this, CollectTaskListObserver(this, parentActivity))
        } else if (from == "ugc upload") {
            model.ugcTaskList.observe(this, CollectTaskListObserver(this, parentActivity))
        }
        // These view models are scoped to the activity and shared with other fragments of the same
        // activity. The billing view model is scoped to this fragment.
        processingTaskSetViewModel = ViewModelProvider(parentActivity).get(ProcessingTaskSetViewModel::class.java)
        processingTaskSetViewModel.taskSet.observe(this, ProcessingTaskSetObserver(this))
        diamondViewModel = ViewModelProvider(parentActivity).get(DiamondViewModel::class.java)
        unlockTaskViewModel = ViewModelProvider(parentActivity).get(UnlockTaskViewModel::class.java)
        unlockTaskViewModel.getUnlockTasks().observe(this, UnlockTaskListObserver(this, parentActivity))
        billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        billingViewModel.purchasesLiveData.observe(this, BillingResultObserver(this))
    }

    /**
     * Only the gallery layout contains the refresh layout that onViewCreated looks up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (isGallery()) {
            return inflater.inflate(R.layout.fragment_painting_task_list_with_refresh, container, false)
        }
        return inflater.inflate(R.layout.fragment_painting_task_list, container, false)
    }

    /**
     * Cancels any ad wait still running, so its callbacks cannot act on a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        adTimer?.cancel()
    }

    /**
     * Refreshes on every resume while refreshOnResume is set, and the flag is not cleared here.
     */
    override fun onResume() {
        super.onResume()
        if (refreshOnResume) {
            model.refresh()
        }
    }

    override fun onStart() {
        super.onStart()
        if (sNeedRefresh && isGiftFragment) {
            model.refresh()
        }
    }

    /**
     * Hides the ad overlay so it is not still showing when the user comes back.
     */
    override fun onStop() {
        super.onStop()
        setLoadingAdVisible(false)
    }

    /**
     * listType is 2 for collect, 3 for ugc upload and 0 otherwise, and the list type is passed to
     * the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentActivity = activity ?: return
        val listType = if (from == "collect") {
            2
        } else if (from == "ugc upload") {
            3
        } else {
            0
        }
        recyclerView = view.findViewById(R.id.rv_painting_task_list)
        // Checked in order, so the gift list wins over compact mode, and compact mode wins over
        // collect. Compact mode is the only case that passes 1 at that argument position.
        val adapter: PaintingTaskAdapter2 = if (isGiftFragment) {
            PaintingTaskAdapter2(parentActivity, false, true, true, true, listType, true, 0, false, this, false)
        } else if (isCompactMode) {
            PaintingTaskAdapter2(parentActivity, false, true, true, true, listType, false, 1, false, this, true)
        } else if (from == "collect") {
            PaintingTaskAdapter2(parentActivity, false, true, true, true, listType, false, 0, false, this, false)
        } else if (from == "ugc upload") {
            val uploadAdapter = UgcListAdapter(parentActivity, true, true)
            uploadAdapter.uploadButtonListener = object : UgcListAdapter.UploadClickListener {
                // A signed-in user gets the upload dialog at once. Otherwise the action is
                // remembered and sign-in starts with request 114, which onActivityResult handles.
                // The click is logged in both cases.
                override fun onUploadClick() {
                    if (AccountAuth.INSTANCE.isLoggedIn(parentActivity)) {
                        val supportFragmentManager = parentActivity.supportFragmentManager
                        StorageFragment.createDialog().show(supportFragmentManager, "upload_dialog")
                    } else {
                        pendingLoginAction = "click_upload_button"
                        ToastHelper.makeText(parentActivity, R.string.ugc_upload_log_in_tips, 0).show()
                        AccountAuth.INSTANCE.startSignIn(this@PaintingTaskListFragment, parentActivity, 114)
                    }
                    Analytics.logEvent("UGC_UploadButton_onClick")
                }
            }
            uploadAdapter
        } else {
            PaintingTaskAdapter2(parentActivity, false, true, true, true, listType, false, 0, false, this, true)
        }
        taskAdapter = adapter
        // Wired after the adapter is chosen, so every adapter variant reports clicks and load
        // status to this fragment.
        adapter.itemListener = itemActionListener
        adapter.setSelectListener(loadStatusListener)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the preview window updates only
                // when scrolling has settled.
                if (newState == 0) {
                    notifyVisibleRange()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollListener?.onListScrolled()
            }
        })
        // Tablets get 4 columns and other devices 2; the span lookup below reuses the same count.
        val spanCount = if (CommonUtils.isTablet(parentActivity)) 4 else 2
        val manager = GridLayoutManager(parentActivity, spanCount)
        // 1 is RecyclerView.VERTICAL.
        manager.setOrientation(1)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                var size = 1
                // In the gallery the trailing item (footer) spans the whole row
                if (isGallery()) {
                    // For example, with 20 items on a phone, position 19 takes both columns in a
                    // non-gift gallery, and every other position takes one.
                    if (position == taskAdapter.itemCount - 1 && !isGiftFragment) {
                        size = spanCount
                    }
                }
                return size
            }
        }
        layoutManager = manager
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                0,
                resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
            )
        )
        loadingProgress = view.findViewById(R.id.loading)
        emptyView = view.findViewById(R.id.empty)
        // The collect layout's NoDataView gets the collect texts and a start button; a
        // ListNoDataView gets its own button handler.
        val noDataView = emptyView as? NoDataView
        if (noDataView != null) {
            noDataView.setTitleAndSubtitle(R.string.empty_message_collect_title, R.string.empty_message_collect_subtitle)
            noDataView.setButtonOnClickListener(EmptyCollectButtonListener(this, parentActivity))
        }
        (emptyView as? ListNoDataView)?.setButtonOnClickListener(NoDataButtonListener(this))
        loadingAdView = view.findViewById(R.id.loading_ad)
        // Only the gallery binds the refresh layout. It recolours the header and footer when
        // themes are enabled, and installs the refresh and load-more handlers.
        if (isGallery()) {
            val layout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            refreshLayout = layout
            if (ThemeConfig.enabled) {
                if (layout != null) {
                    val header = layout.findViewById<ClassicsHeader>(R.id.refresh_layout_header)
                    if (header != null) {
                        val res = parentActivity.resources
                        ThemeConfig.currentTheme()
                        header.setAccentColor(res.getColor(R.color.smart_refresh_srl_accent_color))
                    }
                }
                val footer = refreshLayout?.findViewById<ClassicsFooter>(R.id.refresh_layout_footer)
                if (footer != null) {
                    val res = parentActivity.resources
                    ThemeConfig.currentTheme()
                    footer.setAccentColor(res.getColor(R.color.smart_refresh_srl_accent_color))
                }
            }
            val refresh = refreshLayout
            if (refresh != null) {
                refresh.setOnRefreshListener(TaskListRefreshListener(this))
            }
            if (refresh != null) {
                refresh.setOnLoadMoreListener(TaskListLoadMoreListener(this))
            }
        }
    }

    /**
     * Receives adapter events for the fragment. Dialog callbacks carry no task, so the handler
     * keeps the last tapped card in currentTask for them to use.
     */
    inner class TaskItemClickHandler(@JvmField val fragment: PaintingTaskListFragment) :
        PaintingTaskAdapter2.ItemActionListener {

        var currentTask: PaintingTaskBrief? = null

        /**
         * After the UGC preview is confirmed, the template chooser opens for the same card.
         */
        val ugcPreviewListener: UgcPreviewDialog.OnActionListener = object : UgcPreviewDialog.OnActionListener {
            override fun onDone() {
                val task = currentTask
                if (task != null) {
                    showChooseTemplate(task, chooseTemplateListener)
                }
            }
        }

        /**
         * After the UGC preview is confirmed, the ad-unlock flow runs for the same card.
         */
        val ugcUnlockPreviewListener: UgcPreviewDialog.OnActionListener = object : UgcPreviewDialog.OnActionListener {
            override fun onDone() {
                val task = currentTask
                if (task != null) {
                    showUnlockFlow(task)
                }
            }
        }

        /**
         * onCollectChanged records an open in the model only when the card becomes collected. With
         * no list key it uses the defaults; otherwise it uses the key and position 0.
         */
        val chooseTemplateListener: TemplateChooserDialog.TemplateChooserListener = object : TemplateChooserDialog.TemplateChooserListener {
            override fun onCollectChanged(task: PaintingTaskBrief, collected: Boolean) {
                val listActivity = fragment.activity as? PaintingTaskListActivity
                AppContainer.refreshResources()
                if (collected) {
                    val category = fragment.getTaskListKey()
                    if (category == null) {
                        PaintingTaskViewModel2.openTaskWithDefaults(fragment.model, task.id, "", 0, fragment.from == "ugc upload", 6)
                    } else {
                        fragment.model.openTask(task.id, category, 0, fragment.from == "ugc upload")
                    }
                }
            }

            // Writes the chosen orientation onto the card before opening it, so openTask picks the
            // matching jigsaw screen. Passing keepDetail false stops openTaskDirectly from showing
            // the chooser again.
            override fun onOrientationChosen(isLandscape: Boolean) {
                currentTask?.jigsawIsLandscape = isLandscape
                val task = currentTask ?: return
                if (fragment.useTemplateChooser) {
                    openTaskDirectly(task, false)
                    return
                }
                if (BuildConfigFlags.enabled) {
                    isLoginRequired(task.id)
                    showUnlockFlow(task)
                } else {
                    openTaskDirectly(task, true)
                }
            }
        }

        /**
         * When "unlock" is a Max position the placement manager loads it; otherwise AdManager
         * preloads the unlock locations.
         */
        fun loadUnlockAd() {
            val activity = fragment.activity ?: return
            if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
                AdPlacementManager.INSTANCE.load(activity, "unlock", false, false)
            } else {
                AdManager.INSTANCE.preloadAds(activity, "unlock", adLocationUnlock)
            }
        }

        /**
         * Remembers the card and observes its progress with the activity as owner. Image_onClick
         * is logged first; without a "task_category_key" the method returns before the gallery
         * event and the Adjust event.
         */
        override fun onItemLongClick(task: PaintingTaskBrief) {
            val activity = fragment.activity ?: return
            currentTask = task
            val id = task.id
            val data = PaintingTaskManager.getTaskProgressLiveData(id)
            data.observe(activity, TaskStateObserver(data, activity, task, this, fragment))
            // Maps sub_script 0, 1 and 3 to names; any other value is logged as its number, so 2
            // becomes "2".
            val tag = when (task.sub_script) {
                0 -> "empty"
                1 -> "new"
                3 -> "special"
                else -> task.sub_script.toString()
            }
            Analytics.logEvent("Image_onClick", Bundle().apply { putString("from", fragment.from) })
            val bundle = Bundle()
            val category = fragment.arguments?.getString("task_category_key") ?: return
            bundle.putString("category", category)
            bundle.putString("cardName", task.id)
            bundle.putString("tag", tag)
            Analytics.logEvent("Gallery_Image_onClick", bundle)
            Analytics.logCardClick(task.id)
            val token = "lx0gcq"
            if (token.isNotEmpty()) {
                Adjust.trackEvent(AdjustEvent(token))
            }
        }

        /**
         * Same handling as onCollectChanged: the model records an open only when the card becomes
         * collected.
         */
        override fun onCollectClick(task: PaintingTaskBrief, collected: Boolean) {
            val listActivity = fragment.activity as? PaintingTaskListActivity
            AppContainer.refreshResources()
            if (collected) {
                val category = fragment.getTaskListKey()
                if (category == null) {
                    PaintingTaskViewModel2.openTaskWithDefaults(fragment.model, task.id, "", 0, fragment.from == "ugc upload", 6)
                } else {
                    fragment.model.openTask(task.id, category, 0, fragment.from == "ugc upload")
                }
            }
        }

        /**
         * The collect animation plays only when the host is a PaintingTaskListActivity; other
         * hosts ignore drags.
         */
        override fun onDrag(x: Float, y: Float) {
            val taskListActivity: PaintingTaskListActivity? = fragment.activity as? PaintingTaskListActivity
            taskListActivity?.playCollectAnimation(x, y)
        }

        /**
         * A finished card shows its detail dialog. A priced card that has not been unlocked and is
         * not in progress opens the coin store; for example, a price of 10 with no unlock record
         * opens the store. Other priced cards open through openTaskDirectly. Free cards go through
         * the ad flow when BuildConfigFlags is enabled; otherwise an in-progress card opens
         * directly, a UGC card is previewed, and any other card gets the chooser.
         */
        override fun onItemClick(task: PaintingTaskBrief) {
            val activity = fragment.activity ?: return
            currentTask = task
            if (task.executeStatus == ExecuteStatus.Done) {
                showTaskDetail(task.id)
            } else if (task.diamondPrice > 0) {
                val unlocked = fragment.unlockTasks.any { it.id == task.id }
                if (!unlocked && task.executeStatus != ExecuteStatus.Processing) {
                    val price = if (fragment.isHalfPrice) {
                        task.diamondPrice / 2
                    } else {
                        task.diamondPrice
                    }
                    fragment.diamondViewModel.getDiamondCount()
                    CoinStoreDialog.show(activity)
                    ToastHelper.makeText(activity, R.string.diamond_insufficient, 1).show()
                } else {
                    openTaskDirectly(task, true)
                }
            } else if (BuildConfigFlags.enabled) {
                isLoginRequired(task.id)
                if (fragment.useTemplateChooser) {
                    isLoginRequired(task.id)
                    if (task.isUgc) {
                        showUgcPreview(task, ugcUnlockPreviewListener)
                    } else {
                        showUnlockFlow(task)
                    }
                } else if (task.executeStatus == ExecuteStatus.Processing) {
                    showUnlockFlow(task)
                } else if (task.isUgc) {
                    showUgcPreview(task, ugcPreviewListener)
                } else {
                    showChooseTemplate(task, chooseTemplateListener)
                }
            } else if (task.executeStatus == ExecuteStatus.Processing) {
                openTaskDirectly(task, true)
            } else if (task.isUgc) {
                showUgcPreview(task, ugcPreviewListener)
            } else {
                showChooseTemplate(task, chooseTemplateListener)
            }

            // The tag mapping and analytics match the long-click path, including the early return
            // when the category argument is missing.
            val tag = when (task.sub_script) {
                0 -> "empty"
                1 -> "new"
                3 -> "special"
                else -> task.sub_script.toString()
            }
            Analytics.logEvent("Image_onClick", Bundle().apply { putString("from", fragment.from) })
            val bundle = Bundle()
            val category = fragment.arguments?.getString("task_category_key") ?: return
            bundle.putString("category", category)
            bundle.putString("cardName", task.id)
            bundle.putString("tag", tag)
            Analytics.logEvent("Gallery_Image_onClick", bundle)
            Analytics.logCardClick(task.id)
            val token = "lx0gcq"
            if (token.isNotEmpty()) {
                Adjust.trackEvent(AdjustEvent(token))
            }
        }

        /**
         * Opens a new list activity with the "explore_more" source.
         */
        override fun onDismiss() {
            val activity = fragment.activity ?: return
            activity.startActivity(PaintingTaskListActivity.newIntent(activity, "explore_more"))
        }

        /**
         * The remote A/B test takes priority over the ugc source; any other case uses
         * "ad_special_card".
         */
        fun unlockAdPlacement(): String {
            if (RemoteConfigManager.getInstance().isUnlockAdAbTest()) {
                return "ad_unlock_inter"
            }
            if (fragment.from == "ugc upload") {
                return "ad_unlock_ugc"
            }
            return "ad_special_card"
        }

        /**
         * With keepDetail true, a card that is not in progress gets the template chooser first. A
         * card in progress, or a call with keepDetail false, opens at once with no list key and
         * position 0.
         */
        fun openTaskDirectly(task: PaintingTaskBrief, keepDetail: Boolean = true) {
            if (fragment.useTemplateChooser && keepDetail && task.executeStatus != ExecuteStatus.Processing) {
                showChooseTemplate(task, chooseTemplateListener)
                return
            }
            fragment.openTask(task, null, 0)
        }

        fun isLoginRequired(taskId: String): Boolean {
            return false
        }

        /**
         * Returns false when the fragment is detached; otherwise it asks whichever ad system owns
         * "unlock".
         */
        fun isUnlockAdReady(): Boolean {
            val activity = fragment.activity ?: return false
            return if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
                AdPlacementManager.INSTANCE.isReady("unlock")
            } else {
                AdManager.INSTANCE.hasReadyAd(activity, adLocationUnlock)
            }
        }

        /**
         * There are three paths. A Max position in the A/B test shows the ad at once, or else
         * loads it and waits with the overlay. A Max position outside the test uses the
         * rewarded-video path. Any other position goes through AdManager.
         */
        fun showUnlockOptions(brief: PaintingTaskBrief) {
            val activity = fragment.activity ?: return
            if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
                if (RemoteConfigManager.getInstance().isUnlockAdAbTest()) {
                    val callback = UnlockPaintingCallback(this, brief, fragment, activity)
                    if (AdPlacementManager.INSTANCE.isReady("unlock")) {
                        AdPlacementManager.INSTANCE.show("unlock", false, callback)
                    } else {
                        AdPlacementManager.INSTANCE.load(activity, "unlock", false, false)
                        // Wait up to 7 seconds for the ad to load
                        fragment.adTimer = UnlockAdTimer(fragment, callback, activity, 7000L, 7000L / 10)
                        // The tick interval passed is 7000 / 10 = 700 ms, and storing the timer on
                        // the fragment lets onDestroy cancel it.
                        fragment.adTimer?.start()
                        fragment.setLoadingAdVisible(true)
                    }
                } else {
                    showRewardedUnlock(activity, brief)
                }
            } else {
                AdManager.INSTANCE.showAd(activity, "unlock", adLocationUnlock, false, null,
                    object : AdUtils.AdListener() {
                        // Set only by onReward, so closing the ad before the reward leaves the
                        // card locked.
                        var rewarded = false

                        override fun onClose() {
                            fragment.setLoadingAdVisible(false)
                            if (rewarded) {
                                AdCardRecord.recordAdShown(unlockAdPlacement())
                                // The default keepDetail is true, so a card that is not in
                                // progress still goes through the template chooser after the
                                // reward.
                                openTaskDirectly(brief)
                            }
                        }

                        override fun onReward(amount: Int, type: String) {
                            rewarded = true
                            markEnterAdShown(brief.id, false)
                        }
                    })
            }
        }

        /**
         * Preloads the card's resources through AppContainer before any ad starts.
         */
        fun markTaskViewed(taskId: String) {
            AppContainer.preloadTaskResource(fragment.requireActivity().application, taskId)
        }

        /**
         * Saves the pending fields first, because the ad is shown from the fragment with request
         * 2001 and onActivityResult reopens the card from them. onClose also opens the card. The
         * method returns whatever showAdFromFragment reports.
         */
        fun showNewCardUnlock(brief: PaintingTaskBrief, source: String?, position: Int): Boolean {
            fragment.pendingBrief = brief
            fragment.pendingFrom = source
            fragment.pendingPosition = position
            return AdManager.INSTANCE.showAdFromFragment(
                fragment,
                "unlock_new",
                PaintingTaskListFragment.adLocationEnterNew,
                false,
                2001,
                object : AdUtils.AdListener() {
                    override fun onClose() {
                        fragment.openTask(brief, source, position)
                    }
                }
            )
        }

        /**
         * When BuildConfigFlags is disabled the card opens at once. Otherwise a ready ad is shown,
         * and "ad_new_card" is recorded only if the ad was actually shown. With no ready ad, the
         * locations are preloaded and a 7 s timer with 700 ms ticks waits under the overlay.
         * Nothing happens when the activity is gone.
         */
        fun openNewCard(brief: PaintingTaskBrief, source: String?, position: Int) {
            if (BuildConfigFlags.enabled) {
                isLoginRequired(brief.id)
                val activity = fragment.activity
                if (activity != null) {
                    val id = brief.id
                    val adLocations = PaintingTaskListFragment.adLocationEnterNew
                    if (AdManager.INSTANCE.hasReadyAd(activity, adLocations)) {
                        if (showNewCardUnlock(brief, source, position)) {
                            AdCardRecord.recordAdShown("ad_new_card")
                            markEnterAdShown(id, false)
                        }
                    } else {
                        AdManager.INSTANCE.preloadAds(activity, "unlock_new", adLocations)
                        fragment.adTimer = NewCardAdTimer(
                            fragment,
                            activity,
                            this,
                            brief,
                            source,
                            position,
                            id,
                            7000L,
                            7000L / 10
                        )
                        fragment.adTimer?.start()
                        fragment.setLoadingAdVisible(true)
                    }
                }
            } else {
                fragment.openTask(brief, source, position)
            }
        }

        /**
         * The dialog cannot be cancelled, and it gets the card id and preview through its
         * arguments. The listener is set on the instance rather than in the bundle.
         */
        fun showChooseTemplate(brief: PaintingTaskBrief, listener: TemplateChooserDialog.TemplateChooserListener) {
            val manager = fragment.activity?.supportFragmentManager ?: return
            val dialog = ChooseTemplateDialog()
            dialog.isCancelable = false
            val bundle = Bundle()
            bundle.putString("key_id", brief.id)
            bundle.putString("key_preview", brief.getPreview(false))
            dialog.arguments = bundle
            dialog.listener = listener
            dialog.show(manager, "choose_template")
        }

        /**
         * Checks isAdded first because childFragmentManager throws when the fragment is not
         * attached.
         */
        fun showTaskDetail(taskId: String) {
            if (!fragment.isAdded) {
                return
            }
            if (fragment.shownTaskIds.contains(taskId)) {
                return
            }
            val dialog = TaskDetailDialogFragment.newInstance(taskId)
            dialog.isCancelable = false
            dialog.show(fragment.childFragmentManager, "task_detail_dialog")
        }

        fun showUgcPreview(brief: PaintingTaskBrief, listener: UgcPreviewDialog.OnActionListener) {
            val manager = fragment.activity?.supportFragmentManager ?: return
            val dialog = UgcPreviewDialog.newInstance(brief)
            dialog.listener = listener
            dialog.show(manager, "ugc_preview")
        }

        /**
         * A list whose key is "Offline" skips ads. A null key does not equal "Offline", so it
         * takes the ad path. When AdCardRecord allows an ad and no unlock ad is ready, a loading
         * dialog appears; when one is ready, the unlock options are shown. In every other case the
         * card opens through openTaskDirectly.
         */
        fun showUnlockFlow(brief: PaintingTaskBrief) {
            val activity = fragment.activity ?: return
            if (!fragment.getTaskListKey().equals("Offline")) {
                if (AdCardRecord.shouldShowAd(unlockAdPlacement(), true, activity)) {
                    if (RewardLoadingDialog.isRewardTaskType("unlock_pics") && !isUnlockAdReady()) {
                        markTaskViewed(brief.id)
                        val supportFragmentManager = activity.supportFragmentManager
                        val dialog = RewardLoadingDialog.newInstance("unlock_pics")
                        dialog.setListener(UnlockDialogCallback(this, brief, fragment, activity))
                        dialog.show(supportFragmentManager, "watch_ad_to_unlock")
                        return
                    }
                    markTaskViewed(brief.id)
                    showUnlockOptions(brief)
                    return
                }
            }
            openTaskDirectly(brief, true)
        }

        /**
         * Returns immediately unless isNewCard is true. Otherwise it adds the id to the stored
         * set, writes the set back and triggers the shared-preference sync.
         */
        fun markEnterAdShown(taskId: String, isNewCard: Boolean) {
            if (!isNewCard) {
                return
            }
            val activity = fragment.activity ?: return
            val shownSet = PrefsHelper.getStringSet(activity, "prefTaskIdSetShownEnterAd")
            (shownSet as HashSet<String>).add(taskId)
            PrefsHelper.putStringSet(activity, "prefTaskIdSetShownEnterAd", shownSet)
            AppStats.INSTANCE.signInFromActivity(activity as AppCompatActivity, "type_shared_preference")
        }

        /**
         * The listener is registered on the "unlock" placement. The reward sets a flag. On close,
         * the overlay hides and the next ad loads, and the card opens only if the reward was
         * earned.
         */
        fun showRewardedUnlock(activity: Activity, task: PaintingTaskBrief) {
            var rewarded = false
            val listener = object : RewardedVideoAdListener {
                override fun onRewarded(rewardItem: RewardItem) {
                    rewarded = true
                    markEnterAdShown(task.id, false)
                }

                override fun onRewardedVideoAdClosed() {
                    fragment.setLoadingAdVisible(false)
                    AdPlacementManager.INSTANCE.load(activity, "unlock", false, false)
                    if (rewarded) {
                        AdCardRecord.recordAdShown(unlockAdPlacement())
                        openTaskDirectly(task)
                    }
                }

                // The remaining rewarded-video callbacks do nothing; loading progress is tracked
                // by the timer below instead.
                override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {}

                override fun onRewardedVideoAdLeftApplication() {}

                override fun onRewardedVideoAdLoaded() {}

                override fun onRewardedVideoAdOpened() {}

                override fun onRewardedVideoCompleted() {}

                override fun onRewardedVideoStarted() {}
            }
            if (AdPlacementManager.INSTANCE.isReady("unlock")) {
                AdPlacementManager.INSTANCE.addListener("unlock", listener)
                AdPlacementManager.INSTANCE.show("unlock", false, null)
                Analytics.logEvent("RewardVideo_SpecialCard_show")
            } else {
                AdPlacementManager.INSTANCE.load(activity, "unlock", false, false)
                AdPlacementManager.INSTANCE.addListener("unlock", listener)
                // Wait up to 7 seconds for the rewarded video to load
                fragment.adTimer = object : CountDownTimer(7000L, 7000L / 10) {
                    // Does nothing once the fragment is no longer resumed, so no ad or toast
                    // appears over another screen. Otherwise it shows the ad if it has loaded, or
                    // reports the failure with a toast and an event.
                    override fun onFinish() {
                        if (!fragment.isResumed) {
                            return
                        }
                        fragment.setLoadingAdVisible(false)
                        if (AdPlacementManager.INSTANCE.isReady("unlock")) {
                            AdPlacementManager.INSTANCE.show("unlock", false, null)
                            Analytics.logEvent("RewardVideo_SpecialCard_show")
                        } else {
                            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, 0).show()
                            Analytics.logEvent("ErrorMessage_onCreate", Bundle().apply { putString("type", "Ad is not ready") })
                        }
                        cancel()
                    }

                    // Shows the ad on the first tick where the placement reports ready, then hides
                    // the overlay and cancels, so onFinish does not run.
                    override fun onTick(millisUntilFinished: Long) {
                        if (fragment.activity != null && fragment.isResumed && AdPlacementManager.INSTANCE.isReady("unlock")) {
                            cancel()
                        }
                        if (AdPlacementManager.INSTANCE.isReady("unlock")) {
                            AdPlacementManager.INSTANCE.show("unlock", false, null)
                            Analytics.logEvent("RewardVideo_SpecialCard_show")
                            fragment.setLoadingAdVisible(false)
                            cancel()
                        }
                    }
                }
                fragment.adTimer?.start()
                fragment.setLoadingAdVisible(true)
            }
        }
    }
}
