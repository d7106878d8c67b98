/*
 * Shows a scrollable list of events with pull-to-refresh, a loading view, an empty-state view and
 * a scroll-to-top button. onCreate wires the event list view model, whose LiveData is observed by
 * EventListObserver, and an activity-scoped ProcessingTaskSetViewModel. onViewCreated then finds
 * the views and installs the adapter, the layout manager and the listeners. The listener and
 * observer classes receive this fragment, so its public fields are state they share. The empty
 * state triggers one automatic refresh per fragment instance, guarded by hasAutoRefreshed.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.norsalix.art.view.ListNoDataView;
import com.norsalix.art.view.LoadingView;

import java.util.LinkedHashSet;
import java.util.Set;

public final class EventListFragment extends Fragment {
    public static final String TAG = EventListFragment.class.getSimpleName();
    public final Set<String> eventIds = new LinkedHashSet<>();
    public EventListViewModel eventListViewModel;
    public ProcessingTaskSetViewModel processingTaskSetViewModel;
    public EventListAdapter eventListAdapter;
    public LinearLayoutManager eventListLayoutManager;
    public SwipeRefreshLayout swipeLayout;
    public RecyclerView rvEventList;
    public ConstraintLayout clContainer;
    public ListNoDataView emptyView;
    public LoadingView loadingView;
    /**
     * isRefreshing is cleared when the empty state shows; hasAutoRefreshed becomes true after the
     * first automatic refresh and is not reset in this class.
     */
    public boolean isRefreshing, hasAutoRefreshed;
    public AppCompatImageView ivScrollToTop;

    public final void initEventListViewModel() {
        Activity parentActivity = getActivity();
        // Without a host activity there is no Application for the factory, so the view model stays
        // null and onResume tries again.
        if (null == parentActivity) {
            return;
        }
        eventListViewModel = ViewModelProviders.of(this, new EventListViewModelFactory(parentActivity.getApplication()))
                .get(EventListViewModel.class);
        ((LiveData) eventListViewModel.eventListData.getValue()).observe(this, new EventListObserver(this));
    }

    /**
     * Swaps the list and loading view for the empty view, stops the swipe spinner and re-enables
     * swiping so the user can pull to retry.
     */
    public final void showEmptyState() {
        rvEventList.setVisibility(View.GONE);

        loadingView.setVisibility(View.GONE);

        emptyView.setVisibility(View.VISIBLE);
        SwipeRefreshLayout swipeRefresh = swipeLayout;
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(true);
        isRefreshing = false;
        // Only the first empty result refreshes automatically; if that refresh comes back empty
        // too, the flag prevents an endless loop of refreshes.
        if (!hasAutoRefreshed) {
            hasAutoRefreshed = true;
            eventListViewModel.refreshEventList();
            EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "NoData_AutoRefresh_onCreate", null, 2);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity parentActivity = getActivity();
        if (null == parentActivity) {
            return;
        }
        initEventListViewModel();
        // Scoped to the activity rather than the fragment, so other fragments of the same activity
        // share this instance and its tags2 data.
        processingTaskSetViewModel = new ViewModelProvider(parentActivity).get(ProcessingTaskSetViewModel.class);
        processingTaskSetViewModel.tags2.observe(this, new SelectionObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where onCreate returned early because no activity was attached yet.
        if (eventListViewModel == null) {
            initEventListViewModel();
        }
        // tell the adapter's observers that the data set changed
        eventListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity parentActivity = getActivity();
        if (null == parentActivity) {
            return;
        }

        clContainer = view.findViewById(R.id.cl_container);
        ivScrollToTop = view.findViewById(R.id.iv_scroll_to_top);
        ivScrollToTop.setOnClickListener(new TabScrollToTopListener(this));

        this.rvEventList = view.findViewById(R.id.event_list);
        this.eventListAdapter = new EventListAdapter(parentActivity);
        rvEventList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The button shows whenever the list is scrolled away from the very top, offset 0;
                // a null list counts as being at the top.
                final int criticalOffset = 0;
                RecyclerView listView = EventListFragment.this.rvEventList;
                boolean shouldShow = (listView == null || listView.computeVerticalScrollOffset() == criticalOffset) ? false : true;
                if (shouldShow) {
                    // The analytics event fires only when the button changes from hidden to
                    // visible, not on every scroll callback.
                    if (ivScrollToTop.getVisibility() != View.VISIBLE) {
                        ivScrollToTop.setVisibility(View.VISIBLE);
                        StringUtils2.logEventWithParam("page", "event", EventTracker.COMPANION, "ScrollToTop_Button_show");
                    }
                } else {
                    ivScrollToTop.setVisibility(View.GONE);
                }
            }
        });
        rvEventList.setAdapter(eventListAdapter);
        // A one-column vertical grid.
        eventListLayoutManager = new GridLayoutManager(parentActivity, 1);
        // GridLayoutManager extends LinearLayoutManager, so the field can hold it, and the
        // orientation is set to vertical explicitly.
        eventListLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvEventList.setLayoutManager(eventListLayoutManager);
        this.loadingView = view.findViewById(R.id.loading);

        ListNoDataView emptyView = view.findViewById(R.id.empty);
        this.emptyView = emptyView;
        emptyView.setButtonOnClickListener(new EmptyViewRefreshClickListener(this));
        // looked up but not used
        view.findViewById(R.id.loading_ad);

        this.swipeLayout = view.findViewById(R.id.refresh_layout);
        swipeLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        // When the flag is on, the page config is loaded before the container gets the event
        // background colour.
        if (EventPageConfig.isEventTopBackgroundEnable) {
            EventPageConfig.load();
            clContainer.setBackgroundResource(R.color.event_fragment_bg_color);
        }
        EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "Event_onCreate", null, 2);
    }
}
