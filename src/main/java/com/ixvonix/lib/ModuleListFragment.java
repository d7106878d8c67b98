/*
 * Hosts the explore page's module list: it builds the RecyclerView, loading, empty and ad-loading
 * views, wires them to view models, and owns the state that the click listener and unlock timers
 * share. onCreate obtains the view models and subscribes observers, onViewCreated binds views and
 * may show a free-diamond dialog, and onResume resubscribes to the module list and redraws the
 * adapter. ModuleItemClickListener, the ad listeners and timers, and onActivityResult open tasks
 * through openModule. onPause and onDestroy tear down the promotion dialog and any pending unlock
 * timer.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.view.ListNoDataView;
import com.norsalix.art.view.LoadingView;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ModuleListFragment extends Fragment {
    public static final String TAG = ModuleListFragment.class.getSimpleName();
    /**
     * Holds the current ad-wait timer set by ModuleItemClickListener; onDestroy cancels it.
     */
    public CountDownTimer unlockTimer;
    public ConstraintLayout clContainer;
    public ModuleAdapter moduleListAdapter;
    public RecyclerView rvModuleList;
    public TaskViewModel moduleListViewModel;
    public ProcessingTaskSetViewModel processingTaskSetViewModel;
    public LinearLayoutManager moduleListLayoutManager;
    public ListNoDataView emptyView;
    public LoadingView loadingView;
    public LoadingView loadingAdView;
    public SwipeRefreshLayout swipeLayout;
    public AppCompatImageView ivScrollToTop;
    public DateTimeViewModel dateTimeViewModel;
    public BillingViewModel billingViewModel;
    /**
     * Filled from the fragment arguments in onViewCreated, only when the argument is present.
     */
    public String moveToSubpageKey;
    public String moveToSubThemeKey;
    public DiamondViewModel diamondViewModel;
    /**
     * Consumed once in onActivityResult: cleared before openModule so a repeated result cannot
     * open the same task twice.
     */
    public String pendingTaskId;
    /**
     * Limits showEmptyState's automatic refresh to one per fragment instance.
     */
    public boolean autoRefreshed = false;
    public boolean shouldRefreshOnStart;
    public boolean isLoading = false;
    public Dialog dialog;
    /**
     * Insertion-ordered task ids; openModule refuses any id in this set and the click listener
     * skips the detail dialog for it. The ProcessingTaskSetObserver receives this same instance.
     */
    public final Set<String> shownTaskIds = new LinkedHashSet<>();
    /**
     * Created on the thread that constructs the fragment; onPause removes dismissRunnable from it.
     */
    public final Handler handler = new Handler();
    public final ModuleItemClickListener itemListener = new ModuleItemClickListener(this);
    /**
     * Shows the rate-us prompt with the same reason onResume passes, and does nothing when
     * detached.
     */
    public final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            FragmentActivity parentActivity = getActivity();
            if (parentActivity == null) {
                return;
            }
            RateUsManager.showRateUs(parentActivity, "extra_show_reason_open_app_second_time");
        }
    };

    /**
     * Used by timers and listeners; requires onViewCreated to have set loadingAdView, otherwise it
     * throws NullPointerException.
     */
    public static void setLoadingAdVisible(ModuleListFragment fragment, boolean visible) {
        fragment.loadingAdView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The view model's moduleList holds a LiveData as its value, which may differ between calls;
     * since onResume calls this repeatedly, the previous source's observers are removed first so
     * only one ModuleObserver stays subscribed.
     */
    public void observeModuleList() {
        if (observedModuleList != null) {
            observedModuleList.removeObservers(this);
        }
        observedModuleList = (LiveData) moduleListViewModel.moduleList.getValue();
        observedModuleList.observe(this, new ModuleObserver(this));
    }

    /**
     * The LiveData last subscribed to, null until the first observeModuleList call.
     */
    private LiveData observedModuleList;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave pendingTaskId untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Both request codes resume the task that was waiting when the other screen was launched.
        switch (requestCode) {
            case 103: {
                if (pendingTaskId != null) {
                    String taskId = pendingTaskId;
                    pendingTaskId = null;
                    openModule(taskId);
                }
                break;
            }
            case 2001: {
                if (pendingTaskId != null) {
                    String taskId = pendingTaskId;
                    pendingTaskId = null;
                    openModule(taskId);
                }
                break;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity parentActivity = getActivity();
        // Without an activity no view model or observer is set up.
        if(parentActivity == null) return;

        // The task view model is scoped to this fragment, while the view models below are scoped
        // to the activity and so shared with other fragments of that activity.
        moduleListViewModel = new ViewModelProvider(this, new ModuleListViewModelFactory(parentActivity.getApplication())).get(TaskViewModel.class);

        // listen for changes
        observeModuleList();

        processingTaskSetViewModel = new ViewModelProvider(parentActivity).get(ProcessingTaskSetViewModel.class);
        // The observer gets the shownTaskIds set itself, not the fragment.
        processingTaskSetViewModel.taskSet.observe(this, new ProcessingTaskSetObserver(shownTaskIds));

        diamondViewModel = new ViewModelProvider(parentActivity).get(DiamondViewModel.class);
        BillingViewModel billing = new ViewModelProvider(parentActivity).get(BillingViewModel.class);
        billingViewModel = billing;
        billing.purchasesLiveData.observe(this, new ModuleBillingObserver(this));

        DateTimeViewModel dateTime = new ViewModelProvider(parentActivity).get(DateTimeViewModel.class);
        dateTimeViewModel = dateTime;
        dateTime.getDateTime().observe(this, new DateTimeObserver(this));

        // Preloads the "unlock_new" placement only under BuildConfigFlags.enabled, the same flag
        // that gates unlock ads in the click listener.
        if (BuildConfigFlags.enabled) {
            AdManager.INSTANCE.preloadAds(parentActivity, "unlock_new", PaintingTaskListFragment.adLocationEnterNew);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_module, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity parentActivity = getActivity();
        if(parentActivity == null) return;

        // VIEW: main list


        clContainer = view.findViewById(R.id.cl_container);

        ivScrollToTop = view.findViewById(R.id.iv_scroll_to_top);
        ivScrollToTop.setOnClickListener(new ScrollToTopClickListener(this));

        rvModuleList = view.findViewById(R.id.module_list);
        moduleListAdapter = new ModuleAdapter(parentActivity);
        moduleListAdapter.setListener(itemListener);
        // Shows the scroll-to-top button once the list is scrolled away from offset 0, logging the
        // show event only on the hidden-to-visible change; at offset 0 the button hides.
        rvModuleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (rvModuleList != null && rvModuleList.computeVerticalScrollOffset() != 0) {
                    if (ivScrollToTop.getVisibility() != View.VISIBLE) {
                        ivScrollToTop.setVisibility(View.VISIBLE);
                        Analytics2.logEvent("page", "module", EventTracker.COMPANION, "ScrollToTop_Button_show");
                    }
                } else {
                    ivScrollToTop.setVisibility(View.GONE);
                }
            }
        });
        Bundle args = getArguments();
        if (args != null) {
            String key = args.getString("key_move_to_subpage_key");
            if (key != null) {
                moveToSubpageKey = key;
            }
            String subThemeKey = args.getString("key_move_to_sub_theme_key");
            if (subThemeKey != null) {
                moveToSubThemeKey = subThemeKey;
            }
        }

        rvModuleList.setAdapter(moduleListAdapter);
        // A one-column GridLayoutManager held in a LinearLayoutManager field, laid out vertically
        // so it behaves as a plain list.
        moduleListLayoutManager = new GridLayoutManager(parentActivity, 1);
        moduleListLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvModuleList.setLayoutManager(moduleListLayoutManager);

        // VIEW: loading


        loadingView = view.findViewById(R.id.loading);

        emptyView = view.findViewById(R.id.empty);
        emptyView.setButtonOnClickListener(new EmptyRetryListener(this));

        loadingAdView = view.findViewById(R.id.loading_ad);

        // LIST: swipe to refresh

        swipeLayout = view.findViewById(R.id.refresh_layout);
        // Swipe-to-refresh and the empty view's retry button share the same EmptyRetryListener
        // behaviour.
        swipeLayout.setOnRefreshListener(new EmptyRetryListener(this));

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        // dynamic theme
        if (ThemeConfig.getEnabled()) {
            ThemeConfig.currentTheme();
            // When theming is enabled, the container gets the module background drawable.
            clContainer.setBackgroundResource(R.drawable.module_fragment_bg);
        }

        boolean hasPopupDialog = false;
        FragmentActivity parentHostActivity = getActivity();
        if (parentHostActivity != null) {
            SharedPreferences preferences = PreferenceUtils.wrapPreferences(parentHostActivity.getApplicationContext()
                    .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE));
            // The free-diamond dialog appears whenever "prefFreeDiamondDialogShown" is false; this
            // method only reads that flag.
            if (!preferences.getBoolean("prefFreeDiamondDialogShown", false)) {
                FragmentManager fm = parentHostActivity.getSupportFragmentManager();
                FreeDiamondDialog dialog = new FreeDiamondDialog();
                dialog.setCancelable(false);
                dialog.show(fm, "free_diamond");
                hasPopupDialog = true;
            }
        }

        // The first-entry flag is written only on a visit without the free-diamond popup, and only
        // once because containsKey guards the write.
        if (!hasPopupDialog) {
            parentHostActivity = getActivity();
            if (parentHostActivity != null) {
                if (!MiscPrefs.instance.containsKey(parentHostActivity, "prefHasEnterModuleFragment")) {
                    MiscPrefs.instance.putBoolean2(parentHostActivity, "prefHasEnterModuleFragment", true);
                }
            }
        }

        // An empty "from" is logged when the argument is missing.
        String from = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            String fromArg = arguments.getString("key_from");
            if (fromArg != null) {
                from = fromArg;
            }
        }
        Analytics2.logEvent("from", from, EventTracker.COMPANION, "Explorer_onCreate");
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart passes false to setEnabled when this flag is set, while showEmptyState's
        // auto-refresh passes true.
        if (shouldRefreshOnStart) {
            moduleListViewModel.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resubscribes on each resume so a LiveData swapped into the view model while paused is
        // picked up, then redraws every row.
        observeModuleList();
        moduleListAdapter.notifyDataSetChanged();

        FragmentActivity parentActivity = getActivity();
        if (parentActivity != null) {
            RateUsManager.showRateUs(parentActivity, "extra_show_reason_open_app_second_time");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog field is nulled so a later tap or pause does not dismiss a dialog that is
        // already gone.
        handler.removeCallbacks(dismissRunnable);
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending ad wait so the timer cannot show an ad or touch views after
        // destruction.
        CountDownTimer unlockTimer = this.unlockTimer;
        if (unlockTimer != null) {
            unlockTimer.cancel();
        }
    }

    /**
     * Shows the list and disables swipe-to-refresh, while showEmptyState re-enables it, so
     * pull-to-refresh is only offered from the empty state.
     */
    public static void showModuleList(ModuleListFragment fragment) {
        fragment.rvModuleList.setVisibility(View.VISIBLE);
        fragment.loadingView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.GONE);

        fragment.isLoading = false;
        fragment.swipeLayout.setRefreshing(false);
        fragment.swipeLayout.setEnabled(false);
    }

    public void showEmptyState() {
        rvModuleList.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        isLoading = false;
        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);

        // The first empty state triggers one automatic reload through setEnabled(true) and logs
        // it; later empty states wait for the user.
        if (!autoRefreshed) {
            autoRefreshed = true;
            moduleListViewModel.setEnabled(true);
            EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "NoData_AutoRefresh_onCreate", null, 2);
        }
    }

    public void openModule(String taskId) {
        // Ids in shownTaskIds are never started here, whichever caller asks.
        if (shownTaskIds.contains(taskId)) return;

        FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) {
            return;
        }
        // Records the task start in the view model before launching the painting screen with
        // "module" as the source.
        moduleListViewModel.startTask(taskId, "4TYtd9gE-l", 0);
        PaintingTaskActivity.start(parentActivity, taskId, "module");
    }

    public void scrollToTop() {
        // Safe to call before the views exist; it then does nothing.
        if (rvModuleList != null && ivScrollToTop != null) {
            rvModuleList.scrollToPosition(0);
            ivScrollToTop.setVisibility(View.GONE);
        }
    }
}
