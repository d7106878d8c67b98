/*
 * Shows the daily cards list and hosts the unlock flow that DailyItemListener drives. In onCreate
 * it gets the view models and starts observing the daily list; onViewCreated builds the
 * RecyclerView, adapter, loading, empty and ad-loading views, and pull-to-refresh. Item events go
 * to the itemListener. That listener calls back into prepareTask, openPaintingTask and
 * setLoadingAdVisible, and stores its wait timer in countDownTimer. setLoadingAdVisible and the
 * show methods use views assigned in onViewCreated, so they need the view to exist. The pending
 * task and card are consumed in onActivityResult.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.DailyItem;
import com.norsalix.art.view.ListNoDataView;
import com.norsalix.art.view.LoadingView;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class DailyListFragment extends Fragment {
    public static final String TAG = DailyListFragment.class.getSimpleName();

    /**
     * Computed once at class load and reused to preload "unlock_new" ads in each onCreate.
     */
    public static final List<AdLocation> adLocations = AdLocations.getAdsForLocation("ad_location_enter_daily");

    public RecyclerView dailyListView;
    public AppCompatImageView scrollToTopButton;
    public DailyListAdapter2 dailyListAdapter;
    public LinearLayoutManager dailyListLayoutManager;
    public DailyListViewModel dailyListViewModel;
    public ProcessingTaskSetViewModel processingTaskSetViewModel;
    public DiamondViewModel diamondViewModel;
    public LoadingView loadingView;
    public ListNoDataView emptyView;
    public LoadingView loadingAdView;
    public SwipeRefreshLayout swipeLayout;

    /**
     * When true, onStart asks the view model for a refresh with false.
     */
    public boolean refreshOnStart;
    /**
     * Holds the current ad wait timer set by DailyItemListener; onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Together with pendingDailyItem, read and cleared by onActivityResult to open the task once
     * the result is OK.
     */
    public String pendingTaskId;
    public DailyItem pendingDailyItem;
    /**
     * Lets showEmptyView refresh on its own at most once per fragment instance.
     */
    public boolean autoRefreshed;
    /**
     * Cleared whenever the list or the empty view is shown.
     */
    public boolean listLoading;

    /**
     * Task ids that openPaintingTask and showTaskDetail skip. It is a LinkedHashSet, so insertion
     * order is kept and duplicates are ignored.
     */
    public final Set<String> shownTaskIds = new LinkedHashSet<>();

    public final DailyItemListener itemListener = new DailyItemListener(this);

    /**
     * GONE instead of INVISIBLE, so the hidden overlay takes no layout space.
     */
    public static final void setLoadingAdVisible(DailyListFragment fragment, boolean visible) {
        fragment.loadingAdView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the list and disables pull-to-refresh; showEmptyView enables it again, so swipe
     * refresh works only from the empty state.
     */
    public static final void showDailyList(DailyListFragment fragment) {
        fragment.dailyListView.setVisibility(View.VISIBLE);
        fragment.loadingView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.GONE);

        fragment.listLoading = false;
        fragment.swipeLayout.setRefreshing(false);
        fragment.swipeLayout.setEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity parentActivity = getActivity();
        // Without a host activity the view models stay null.
        if (parentActivity == null) {
            return;
        }
        // The factory supplies the Application to the list view model. That model is scoped to
        // this fragment, while the two models below are shared through the activity.
        dailyListViewModel = ViewModelProviders.of(this, new DailyListViewModelFactory(parentActivity.getApplication())).get(DailyListViewModel.class);
        observeDailyList();

        processingTaskSetViewModel = new ViewModelProvider(parentActivity).get(ProcessingTaskSetViewModel.class);
        // Observation is tied to the fragment's lifecycle, and the observer writes into
        // shownTaskIds.
        processingTaskSetViewModel.tags2.observe(this, new ProcessingTaskSetObserver(shownTaskIds));

        diamondViewModel = new ViewModelProvider(parentActivity).get(DiamondViewModel.class);

        if (BuildConfigFlags.enabled) {
            AdManager.INSTANCE.preloadAds(parentActivity, "unlock_new", adLocations);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daily, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) {
            return;
        }

        scrollToTopButton = view.findViewById(R.id.iv_scroll_to_top);
        scrollToTopButton.setOnClickListener(new TabScrollToTopListener(this));
        dailyListView = view.findViewById(R.id.daily_list);
        DailyListAdapter2 adapter = new DailyListAdapter2(parentActivity);
        adapter.listener = itemListener;
        dailyListAdapter = adapter;
        dailyListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A scroll offset of 0 means the list is at the top, so the button hides there.
                boolean showButton = dailyListView != null && dailyListView.computeVerticalScrollOffset() != 0;
                if (showButton) {
                    // The show event is logged only when the button goes from hidden to visible,
                    // not on every scroll.
                    if (scrollToTopButton.getVisibility() != View.VISIBLE) {
                        scrollToTopButton.setVisibility(View.VISIBLE);
                        StringUtils2.logEvent("page", "daily", Analytics.COMPANION, "ScrollToTop_Button_show");
                    }
                } else {
                    scrollToTopButton.setVisibility(View.GONE);
                }
            }
        });
        dailyListView.setAdapter(dailyListAdapter);
        // A grid with one span lays the cards out as a single vertical column.
        dailyListLayoutManager = new GridLayoutManager(parentActivity, 1);
        dailyListLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        dailyListView.setLayoutManager(dailyListLayoutManager);

        loadingView = view.findViewById(R.id.loading);
        emptyView = view.findViewById(R.id.empty);
        emptyView.setButtonOnClickListener(new EmptyViewRefreshClickListener(this));
        loadingAdView = view.findViewById(R.id.loading_ad);

        swipeLayout = view.findViewById(R.id.refresh_layout);
        swipeLayout.setOnRefreshListener(new SwipeRefreshListener(this));

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        Analytics.Companion.logEventDefault(Analytics.COMPANION, "Daily_onCreate", null, 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // observeDailyList removes old observers first, so calling it again on each resume still
        // leaves a single observer.
        observeDailyList();
        dailyListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (refreshOnStart) {
            dailyListViewModel.refresh(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK leaves the pending task in place.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Codes 102 and 2001 are handled the same way. The pending id is cleared before the card
        // is checked, so an id stored without a card is dropped without opening anything.
        if (requestCode == 102) {
            String taskId = pendingTaskId;
            if (taskId == null) {
                return;
            }
            pendingTaskId = null;
            DailyItem dailyItem = pendingDailyItem;
            if (dailyItem == null) {
                return;
            }
            pendingDailyItem = null;
            openPaintingTask(taskId, dailyItem);
        } else if (requestCode == 2001) {
            String taskId = pendingTaskId;
            if (taskId == null) {
                return;
            }
            pendingTaskId = null;
            DailyItem dailyItem = pendingDailyItem;
            if (dailyItem == null) {
                return;
            }
            pendingDailyItem = null;
            openPaintingTask(taskId, dailyItem);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending ad wait so its callbacks do not run against a destroyed fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final void observeDailyList() {
        // The view model's LiveData holds another LiveData as its value; that inner one carries
        // the list and is the one observed.
        LiveData dailyList = (LiveData) dailyListViewModel.dailyListLiveData.getValue();
        dailyList.removeObservers(this);
        dailyList.observe(this, new DailyListObserver(this));
    }

    public final void openPaintingTask(String taskId, DailyItem dailyItem) {
        // Ids already in shownTaskIds neither report nor open.
        if (shownTaskIds.contains(taskId)) {
            return;
        }

        String key = dailyItem.getKey();
        int tag = dailyItem.getTag();
        // The task is reported even when the fragment is detached; only the activity start depends
        // on the host.
        AppContainer.Statics.reportTask(taskId, key, tag, false, false);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            PaintingTaskActivity.start(activity, taskId, "daily");
        }
    }

    public final void prepareTask(String taskId) {
        Activity activity = getActivity();
        if (activity != null) {
            AppContainer.Statics repository = AppContainer.Statics;
            Application application = activity.getApplication();
            // Preloads with the Application context.
            repository.preloadTaskResource(application, taskId);
        }
    }

    public final void showEmptyView() {
        dailyListView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        listLoading = false;
        swipeLayout.setRefreshing(false);
        // Pull-to-refresh is enabled only in the empty state, so the user can retry.
        swipeLayout.setEnabled(true);

        // Refresh automatically once when the list first comes up empty
        if (!autoRefreshed) {
            autoRefreshed = true;
            // Calls refresh with true, while onStart calls it with false.
            dailyListViewModel.refresh(true);
            Analytics.Companion.logEventDefault(Analytics.COMPANION, "NoData_AutoRefresh_onCreate", null, 2);
        }
    }

    public final void hideScrollToTop() {
        // The views are null before onViewCreated, so the call does nothing then.
        if (dailyListView != null && scrollToTopButton != null) {
            dailyListView.scrollToPosition(0);
            scrollToTopButton.setVisibility(View.GONE);
        }
    }
}
