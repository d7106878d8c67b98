/*
 * Hosts the daily list of painting and jigsaw tasks. A fragment-scoped ModuleContentItemsViewModel
 * feeds the task list to DailyListChangeObserver, and the fragment switches between the grid, a
 * loading view and an empty view with swipe-to-refresh. Activity-scoped diamond,
 * processing-task-set and date-time view models are observed alongside it. Card actions go to the
 * DailyTaskClickListener in taskClickListener, which reads this fragment's public fields and calls
 * openTask, requestAdForTask, purchaseUnlock and setLoadingAdVisible. Views are bound in
 * onViewCreated, and the helpers that touch them rely on that having run. countDownTimer is set by
 * the listener and cancelled in onDestroy.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.JigsawLandscapeTaskActivity;
import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ListNoDataView;
import com.norsalix.art.view.LoadingView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public final class DailyLegacyFragment extends Fragment {

    public static final String TAG = DailyLegacyFragment.class.getSimpleName();

    /**
     * Assigned in onCreate with the activity as ViewModel owner, so these instances are shared
     * with anything else scoped to the same activity.
     */
    public DiamondViewModel diamondViewModel;
    public ProcessingTaskSetViewModel processingTaskSetViewModel;
    public DateTimeViewModel dateTimeViewModel;

    public RecyclerView rvDailyList;
    public DailyListAdapter dailyListAdapter;
    public LinearLayoutManager dailyListLayoutManager;
    public AppCompatImageView ivScrollToTop;
    public AppCompatTextView tvDate;

    public ListNoDataView emptyView;
    public LoadingView loadingView, loadingAdView;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Final and true; DailyTaskClickListener checks it to take its chooser and direct-launch
     * paths.
     */
    public final boolean legacyMode = true;
    /**
     * While set, every onStart reloads the task list with loadTasks(false); nothing here clears
     * it.
     */
    public boolean needsRefresh;
    public boolean refreshing;
    /**
     * Limits showEmptyView's automatic reload to one per fragment instance.
     */
    public boolean autoRefreshDone;

    /**
     * Ids in this set are neither opened by openTask nor given a detail dialog on long-press;
     * LinkedHashSet keeps insertion order.
     */
    public final Set<String> shownTaskIds = new LinkedHashSet<>();

    /**
     * Task parked while the promotion screen is open; onActivityResult opens it once on RESULT_OK
     * and clears it.
     */
    public PaintingTaskBrief pendingTask;
    public PaintingTaskBrief pendingPreviewTask;
    /**
     * Ad wait timer created by DailyTaskClickListener; only the latest one is held here for
     * onDestroy to cancel.
     */
    public CountDownTimer countDownTimer;
    public ModuleContentItemsViewModel model;
    public String lastGiftOpenedDate = "";
    public ProgressBar progressBar;
    /**
     * Created together with the fragment and given to the adapter in onViewCreated.
     */
    public final DailyTaskClickListener taskClickListener = new DailyTaskClickListener(this);

    /**
     * Formats the device-local current date as year-month-day with Locale.US, so the digits stay
     * ASCII whatever the device language. DailyTaskClickListener compares the result with
     * task.getDate() to decide whether a long-pressed task needs unlocking.
     */
    public final String getTodayDate() {
        SimpleDateFormat simpleDateFormat;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return simpleDateFormat.format(new Date());
    }

    public DailyLegacyFragment() {
    }

    /**
     * Prepares the "unlock" ad. When AdManager.isMaxAdPos reports that position, the request goes
     * through PreferenceUtils.showRewardedAd on AdPlacementManager; otherwise AdManager.preloadAds
     * loads it for PaintingTaskListFragment.adLocationUnlock. Does nothing once detached.
     */
    public final void purchaseUnlock() {
        FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) return;
        boolean isMax = AdManager.INSTANCE.isMaxAdPos("unlock");
        if (isMax) {
            PreferenceUtils.showRewardedAd(AdPlacementManager.INSTANCE, parentActivity, "unlock",
                    false, false, 12, null);
        } else {
            AdManager.INSTANCE.preloadAds(parentActivity, "unlock",
                    PaintingTaskListFragment.adLocationUnlock);
        }
    }

    public final void scrollToTop() {
        // Returns quietly before the views are bound.
        if (rvDailyList == null || ivScrollToTop == null) {
            return;
        }

        // Jumps to the first row without animation; the scroll listener shows the button again on
        // any later non-zero offset.
        rvDailyList.scrollToPosition(0);
        ivScrollToTop.setVisibility(View.GONE);
    }

    /**
     * Shows the empty view and, unlike showDailyList, enables pull-to-refresh so the user can
     * retry. The first call per instance also runs one automatic loadTasks(false) and logs it.
     * autoRefreshDone keeps later empty results from reloading again automatically.
     */
    public final void showEmptyView() {
        rvDailyList.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
        }
        refreshing = false;

        if (!autoRefreshDone) {
            model.loadTasks(false);
            autoRefreshDone = true;
            EventTracker.Companion.logEventDefault(EventTracker.Companion, "NoData_AutoRefresh_onCreate", null, 2);
        }
    }

    /**
     * Shows the grid, hides the loading and empty views, and disables pull-to-refresh while
     * content is listed. Both this method and showEmptyView clear refreshing.
     */
    public static void showDailyList(DailyLegacyFragment fragment) {
        fragment.rvDailyList.setVisibility(View.VISIBLE);
        fragment.loadingView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.GONE);

        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setEnabled(false);
        }
        fragment.refreshing = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 is the promotion screen started from DailyTaskClickListener.onAdFailed;
        // 2001 is handled the same way. The task is copied and the field cleared before openTask,
        // so it opens only once; with no pending task nothing happens.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102:
                    if (pendingTask == null) return;
                    PaintingTaskBrief task = pendingTask;
                    pendingTask = null;
                    openTask(task, null, 0);
            }
            switch (requestCode) {
                case 2001:
                    if (pendingTask == null) return;
                    PaintingTaskBrief task = pendingTask;
                    pendingTask = null;
                    openTask(task, null, 0);
            }
        }
    }

    /**
     * Asks AppContainer.Statics to preload the task's resources through the Application context;
     * does nothing when detached.
     */
    public final void requestAdForTask(String taskId) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AppContainer.Statics.preloadTaskResource(activity.getApplication(), taskId);
        }
    }

    /**
     * Opens a task screen unless its id is in shownTaskIds. A non-null source is recorded through
     * updateSource; a null source marks the task viewed instead. Non-jigsaw tasks go to
     * PaintingTaskActivity. Jigsaw tasks pick the landscape or portrait activity from
     * getJigsawIsLandscape, which the orientation chooser may have set just before. Every launch
     * carries from "daily".
     */
    public final void openTask(PaintingTaskBrief task, String from, int position) {
        final String taskId = task.getId();
        if (shownTaskIds.contains(taskId)) return;

        if (from != null) {
            model.updateSource(taskId, from, position);
        } else {
            ModuleContentItemsViewModel.markTaskViewed(model, taskId, null, 0, 6);
        }

        // The source or viewed mark is written before this check, so it is kept even when the
        // fragment is detached and nothing opens.
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        final String FROM_SOURCE = "daily";

        if (!task.isJigsaw()) {
            PaintingTaskActivity.start(activity, taskId, FROM_SOURCE);
            return;
        }
        boolean landscape = task.getJigsawIsLandscape();
        Intent intent;
        if (landscape) {
            intent = CommonUtils.intentWithExtra(activity, JigsawLandscapeTaskActivity.class, "extra_id", taskId);
            intent.putExtra("from", FROM_SOURCE);
        } else {
            intent = CommonUtils.intentWithExtra(activity, JigsawTaskActivity.class, "extra_id", taskId);
            intent.putExtra("from", FROM_SOURCE);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity parentActivity = getActivity();
        // Without an activity, model and the other view models stay null, and later calls that use
        // them assume onCreate got past this point.
        if (parentActivity == null) return;

        SharedPreferences preferences = PreferenceUtils.wrapSharedPreferences(parentActivity.getApplicationContext()
                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE));
        String openedDate = preferences.getString("prefDailyLegacyGiftOpenedDate", "");
        lastGiftOpenedDate = openedDate != null ? openedDate : "";

        ViewModelProvider.Factory modelFactory = new ModuleContentItemsViewModelFactory(parentActivity.getApplication(),
                "IAZbYk_RVj", 4);
        model = new ViewModelProvider(this, modelFactory).get(ModuleContentItemsViewModel.class);
        // List updates reach DailyListChangeObserver, which receives this fragment and so can
        // switch its views.
        model.getTaskList().observe(this, new DailyListChangeObserver(this));

        diamondViewModel = new ViewModelProvider(parentActivity).get(DiamondViewModel.class);

        processingTaskSetViewModel = new ViewModelProvider(parentActivity)
                .get(ProcessingTaskSetViewModel.class);
        processingTaskSetViewModel.tags2.observe(this, new ProcessingTaskSetObserver(this));

        dateTimeViewModel = new ViewModelProvider(parentActivity).get(DateTimeViewModel.class);
        dateTimeViewModel.getDateTime().observe(this, new DateTimeObserver(this));

        // Prepares the unlock ad at creation when BuildConfigFlags.enabled, ahead of any past-day
        // task being long-pressed.
        if (BuildConfigFlags.enabled) {
            purchaseUnlock();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daily_legacy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) return;

        tvDate = view.findViewById(R.id.tv_date);
        // The label text comes from ModuleAdapter's helper, not from this fragment's getTodayDate.
        tvDate.setText(ModuleAdapter.DailyViewHolder.Companion.getTodayDate());

        ivScrollToTop = view.findViewById(R.id.iv_scroll_to_top);
        ivScrollToTop.setOnClickListener(new ScrollToTopListener(this));

        final boolean wideLayout = PreferenceUtils.isWideLayout(parentActivity);
        // Wide layouts use four columns, others two; the same count feeds the adapter, the span
        // lookup and the item decoration.
        final int spanCount = wideLayout ? 4 : 2;
        rvDailyList = view.findViewById(R.id.daily_list);
        dailyListAdapter = new DailyListAdapter(parentActivity, spanCount);
        dailyListAdapter.listener = taskClickListener;
        rvDailyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Any non-zero vertical offset shows the button. The event is logged only on the
                // change from hidden to visible, not on every scroll frame.
                boolean needsShowScrollIcon = rvDailyList != null && rvDailyList.computeVerticalScrollOffset() != 0;
                if (needsShowScrollIcon) {
                    if (ivScrollToTop.getVisibility() != View.VISIBLE) {
                        ivScrollToTop.setVisibility(View.VISIBLE);
                        CommonUtils.incDefaultValue("page", "daily", EventTracker.Companion,
                                "ScrollToTop_Button_show");
                    }
                } else {
                    ivScrollToTop.setVisibility(View.GONE);
                }
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(parentActivity, spanCount);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The first item fills a whole row and every other item takes one column. With
                // spanCount 4, that means the first item alone, then four items per row.
                if (position == 0) {
                    return spanCount;
                } else {
                    return 1;
                }
            }
        });
        dailyListLayoutManager = gridLayoutManager;

        rvDailyList.setLayoutManager(dailyListLayoutManager);
        rvDailyList.setAdapter(dailyListAdapter);
        // Spacing uses the vertical margin plus half the horizontal margin on each side of an
        // item.
        rvDailyList.addItemDecoration(new DailyItemDecoration(spanCount,
                getResources().getDimensionPixelSize(R.dimen.daily_legacy_task_brief_item_vertical_margin),
                getResources().getDimensionPixelSize(R.dimen.daily_legacy_task_brief_item_horizontal_half_margin)
        ));

        progressBar = view.findViewById(R.id.progress_bar);
        loadingView = view.findViewById(R.id.loading);
        emptyView = view.findViewById(R.id.empty);
        // The empty view's button reloads through ReloadButtonListener, which gets this fragment.
        emptyView.setButtonOnClickListener(new ReloadButtonListener(this));
        loadingAdView = view.findViewById(R.id.loading_ad);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new RefreshListener(this));
        }
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        }

        EventTracker.Companion.logEventDefault(EventTracker.Companion, "Daily_onCreate", null, 2);

        if (ThemeConfig.getEnabled()) {
            if (refreshLayout != null) {
                ThemeConfig.currentTheme();
                refreshLayout.setBackgroundResource(R.color.daily_legacy_fragment_bg_color);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from a task screen, while needsRefresh stays
        // set.
        if (needsRefresh) {
            model.loadTasks(false);
        }
    }

    /**
     * Toggles the overlay shown while DailyTaskClickListener waits for an unlock ad; it needs
     * loadingAdView bound by onViewCreated.
     */
    public static void setLoadingAdVisible(DailyLegacyFragment fragment, boolean visible) {
        fragment.loadingAdView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the pendingPreviewTask preview URL (getPreview(false)) into Glide's cache, so a later
     * load of the same URL can be served from it. Does nothing without an activity or a pending
     * task.
     */
    public static void preloadPreview(DailyLegacyFragment fragment) {
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;
        final PaintingTaskBrief task = fragment.pendingPreviewTask;
        if (task == null) return;
        final String previewUrl = task.getPreview(false);
        Glide.with(activity).load(previewUrl).preload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ad wait timer's ticks and onFinish from touching this fragment
        // after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
