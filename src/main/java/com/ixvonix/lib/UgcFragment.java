/*
 * A list screen of user-made pictures: it builds a grid with pull-to-refresh and load-more, binds
 * several view models, and opens a picture either directly or after an unlock step. onCreate wires
 * the view models and their observers, choosing first-page or other-page data by the "extra_page"
 * argument. onViewCreated, which runs after it, finds the views and builds the adapter, layout and
 * scroll behaviour. Clicks go to the UgcTaskClickHandler in itemListener, which drives dialogs,
 * ads and timers and finally calls openTask. Results from sign-in, promotion and ad screens return
 * through onActivityResult, using pendingBrief and pendingAction saved before those screens were
 * launched.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.JigsawLandscapeTaskActivity;
import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ListNoDataView;
import com.norsalix.art.view.LoadingView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class UgcFragment extends Fragment {

    public static final String TAG = UgcFragment.class.getSimpleName();
    /**
     * Ad locations for the unlock placement, resolved once when the class loads and shared by the
     * handler for preloading, readiness checks and showing.
     */
    public static final List<AdLocation> unlockAdLocations = AdLocations.getAdsForLocation("ad_location_unlock");
    public RecyclerView ugcRecyclerView;
    public UgcListAdapter ugcListAdapter;
    public LinearLayoutManager layoutManager;
    public UgcListViewModel ugcListViewModel;
    public ProcessingTaskSetViewModel processingTaskSetViewModel;

    /**
     * Last load state reported by the adapter through statusListener; starts as SUCCESS.
     */
    public LoadState status = LoadState.SUCCESS;
    /**
     * Ids in this set are skipped by openTask and showTaskDetail; as a LinkedHashSet it keeps
     * insertion order and ignores duplicates.
     */
    public final Set<String> unlockedTaskIds = new LinkedHashSet<>();
    /**
     * Cleared by showList and showEmptyView when a load ends.
     */
    public boolean loadingInProgress;
    /** Set by UgcListObserver while the last load failed. */
    public boolean hasError;
    public SmartRefreshLayout swipeLayout;
    /**
     * When true, onStart refreshes local task resources every time the fragment starts.
     */
    public boolean shouldRefresh;
    public UnlockTaskViewModel unlockTaskViewModel;
    public DiamondViewModel diamondViewModel;
    public BillingViewModel billingViewModel;
    /**
     * When true, the long-click diamond path halves the task's price.
     */
    public boolean hasDiscount;
    public AppCompatImageView scrollToTopButton;
    public ListNoDataView emptyView;
    public LoadingView loadingView;
    public LoadingView loadingAdView;
    /**
     * Holds the latest ad-wait timer started by the handler; onDestroy cancels it so its callbacks
     * stop once the fragment is gone.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set to "click_upload_button" before the upload button starts sign-in. It is read when the
     * sign-in result returns, to choose the follow-up dialog and the event's "from" value, and
     * then cleared.
     */
    public String pendingAction;
    public PaintingTaskBrief selectedBrief;
    /**
     * Task to open when a screen started for result with code 102 or 2001 returns RESULT_OK; it is
     * cleared before opening so a second result does not open it again.
     */
    public PaintingTaskBrief pendingBrief;

    /**
     * Unlocked task records that the long-click handler checks to see whether a diamond task is
     * already unlocked.
     */
    public List<UnlockTaskInfo> unlockTaskInfos = new ArrayList<>();

    /**
     * Fixed at true, so every check of this flag in the handler and listeners takes its ad-unlock
     * branch.
     */
    public final boolean adUnlockEnabled = true;

    /**
     * Created during field initialisation, so it already exists when onViewCreated hands it to the
     * adapter.
     */
    public final UgcTaskClickHandler itemListener = new UgcTaskClickHandler(this);

    /**
     * Ends the refresh and load-more animations when the adapter reports a state. Ordinal 0 marks
     * both finished successfully, ordinal 1 marks them failed, and any other state leaves them
     * running.
     */
    public final PaintingTaskAdapter2.OnSelectListener statusListener = new PaintingTaskAdapter2.OnSelectListener() {
        @Override
        public void onSelected(LoadState status) {
            Intrinsics.checkNotNullParameter(status, "status");
            UgcFragment.this.status = status;
            int ordinal = status.ordinal();
            if (ordinal == 0) {
                swipeLayout.finishRefresh(true);
                swipeLayout.finishLoadMore(true);
            } else if (ordinal == 1) {
                swipeLayout.finishRefresh(false);
                swipeLayout.finishLoadMore(false);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, so pendingBrief and pendingAction keep their
        // values.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // 102 is the request code UnlockDialogListener.onAdFailed uses for the promotion
            // screen.
            case 102: {
                PaintingTaskBrief b = pendingBrief;
                if (b == null) break;
                pendingBrief = null;
                openTask(b);
                break;
            }
            // 114 is the sign-in request started by UploadButtonListener.
            case 114: {
                final FragmentActivity parentActivity = getActivity();
                if (parentActivity == null) break;
                AccountAuth.INSTANCE.handleSignInResult(parentActivity, data, new AccountAuth.LoginListener() {
                    @Override
                    public void onLoggedOut(
                    ) {
                        ToastHelper.instance.makeText(parentActivity,
                                getString(R.string.log_in_failed),
                                Toast.LENGTH_LONG
                        ).show();
                        EventTracker.Companion tracker = EventTracker.COMPANION;
                        android.os.Bundle bundle = new android.os.Bundle();
                        // The event records where the sign-in came from: "upload" only when the
                        // upload button started it, otherwise an empty value.
                        bundle.putString("from",
                                Intrinsics.areEqual(pendingAction, "click_upload_button") ?
                                        "upload" :
                                        ""
                        );
                        bundle.putString("result", "fail");
                        tracker.logEvent("Login_onCreate", bundle);
                        pendingAction = null;
                    }

                    @Override
                    public void onLoggedIn(
                    ) {
                        // A sign-in started by the upload button goes straight on to the upload
                        // dialog the button would have shown.
                        if (Intrinsics.areEqual(pendingAction, "click_upload_button")) {
                            FragmentManager fm = parentActivity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(fm, "parentActivity.supportFragmentManager");
                            StorageFragment.createDialog().show(fm, "upload_dialog");
                        }
                        EventTracker.Companion tracker = EventTracker.COMPANION;
                        android.os.Bundle bundle = new android.os.Bundle();
                        bundle.putString("from",
                                Intrinsics.areEqual(pendingAction, "click_upload_button") ?
                                        "upload" :
                                        ""
                        );
                        bundle.putString("result", "success");
                        tracker.logEvent("Login_onCreate", bundle);
                        pendingAction = null;
                        // Marks the sync as running before signIn; SyncErrorCallback overwrites it
                        // with "FAILED" on error.
                        AppStats.INSTANCE.setLastSyncState(parentActivity, "SYNCING");
                        AppStats.INSTANCE.signIn(
                                parentActivity,
                                new SyncErrorCallback(UgcFragment.this, parentActivity)
                        );
                    }
                });
                break;
            }
            case 2001: {
                PaintingTaskBrief b = pendingBrief;
                if (b == null) break;
                pendingBrief = null;
                openTask(b);
                break;
            }
        }
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        FragmentActivity a = getActivity();
        // Without an activity nothing below runs, so no view model or observer is set up.
        if (a == null)
            return;
        Bundle b = getArguments();
        // A missing arguments bundle counts as page 0, which, like every page other than 1,
        // observes otherPageData.
        int page = b == null ? 0 : b.getInt("extra_page");
        ViewModelProvider.Factory f =
                (ViewModelProvider.Factory) new UgcListViewModelFactory(
                        a.getApplication(),
                        page
                );
        // Scoped to this fragment, so each page fragment gets its own list view model. The
        // processing, unlock and diamond models below are scoped to the activity and shared with
        // its other fragments, while billing is scoped to the fragment again.
        ViewModel vm = new ViewModelProvider(this, f).get(UgcListViewModel.class);
        // Page 1 observes firstPageData and every other page observes otherPageData;
        // UgcListObserver receives the updates for the chosen page.
        ugcListViewModel = ((UgcListViewModel) vm);
        (ugcListViewModel.page == 1 ? (LiveData) ugcListViewModel.firstPageData.getValue(
        ) : (LiveData) ugcListViewModel.otherPageData.getValue()).observe(
                this,
                (new UgcListObserver(this))
        );
        ViewModel vm2 = new ViewModelProvider(a).get(ProcessingTaskSetViewModel.class);
        Intrinsics.checkNotNullExpressionValue(vm2, "of(parentActivity).get(ProcessingTaskSetViewModel::class.java)");
        processingTaskSetViewModel = ((ProcessingTaskSetViewModel) vm2);
        processingTaskSetViewModel.taskSet.observe(this, new SetUpdateListener(this));
        ViewModel vm3 = new ViewModelProvider(a).get(UnlockTaskViewModel.class);
        Intrinsics.checkNotNullExpressionValue(vm3, "ViewModelProvider(parentActivity).get(UnlockTaskViewModel::class.java)");
        unlockTaskViewModel = ((UnlockTaskViewModel) vm3);
        unlockTaskViewModel.getUnlockTasks().observe(this, new UnlockTaskStatusObserver(this));
        ViewModel vm4 = new ViewModelProvider(a).get(DiamondViewModel.class);
        Intrinsics.checkNotNullExpressionValue(vm4, "ViewModelProvider(parentActivity).get(DiamondViewModel::class.java)");
        diamondViewModel = ((DiamondViewModel) vm4);
        ViewModel vm5 = new ViewModelProvider(this).get(BillingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(vm5, "ViewModelProvider(this)[BillingViewModel::class.java]");
        billingViewModel = ((BillingViewModel) vm5);
        billingViewModel.purchasesLiveData.observe(this, new UgcBillingObserver(this));
        // Unlock ads are preloaded up front only when BuildConfigFlags.enabled is set.
        if (BuildConfigFlags.enabled) {
            AdManager.INSTANCE.preloadAds(a, "unlock", unlockAdLocations);
        }
        EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "UGC_onCreate", null, 2);
    }

    public UgcFragment() {
    }

    @NonNull
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_ugc, container, false);
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        View v = view.findViewById(R.id.iv_scroll_to_top);
        Intrinsics.checkNotNullExpressionValue(v, "view.findViewById(R.id.iv_scroll_to_top)");
        scrollToTopButton = ((AppCompatImageView) v);
        scrollToTopButton.setOnClickListener((new ScrollToTopClickListener(this)));
        View v2 = view.findViewById(R.id.ugc_list);
        Intrinsics.checkNotNullExpressionValue(v2, "view.findViewById(R.id.ugc_list)");
        RecyclerView ugcRecyclerView = ((RecyclerView) v2);
        this.ugcRecyclerView = ugcRecyclerView;
        Bundle b = getArguments();
        int page = b == null ? 0 : b.getInt("extra_page");
        // Only the third adapter argument differs between pages: false for page 1, true for the
        // rest.
        if (page == 1) {
            UgcListAdapter a = new UgcListAdapter(activity, false, false);
            ugcListAdapter = a;
        } else {
            UgcListAdapter a = new UgcListAdapter(activity, false, true);
            ugcListAdapter = a;
        }
        UgcListAdapter a = ugcListAdapter;
        a.setItemListener(itemListener);
        a.setOnSelectListener(statusListener);
        a.uploadButtonListener = new UploadButtonListener(
                activity,
                this
        );
        // The button appears once the list is scrolled away from the top (offset not 0) and hides
        // at offset 0. The show event is logged only when the button changes from hidden to
        // visible, not on every scroll step.
        ugcRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(
                    @NonNull RecyclerView recyclerView,
                    int dx,
                    int dy
            ) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                RecyclerView list = UgcFragment.this.ugcRecyclerView;
                boolean visible = (list != null && list.computeVerticalScrollOffset() != 0);
                if (visible) {
                    if (scrollToTopButton.getVisibility() != View.VISIBLE) {
                        scrollToTopButton.setVisibility(View.VISIBLE);
                        StringUtils2.logEventWithType(
                                "page",
                                "ugc",
                                EventTracker.COMPANION,
                                "ScrollToTop_Button_show"
                        );
                    }
                } else {
                    scrollToTopButton.setVisibility(View.GONE);
                }
            }
        });
        ugcRecyclerView.setAdapter(a);
        // Tablets get 4 columns and phones 2; the same count feeds the spacing decoration so the
        // gaps match the grid.
        int columnCount = PreferenceUtils.isTablet(activity) ? 4 : 2;
        LinearLayoutManager a2 = new GridLayoutManager(activity, columnCount);
        ((GridLayoutManager) a2).setOrientation(RecyclerView.VERTICAL);
        layoutManager = a2;
        ugcRecyclerView.setLayoutManager(a2);
        ugcRecyclerView.addItemDecoration((new GridSpacingDecoration(
                columnCount,
                0,
                getResources().getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
        )));
        View v3 = view.findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(v3, "view.findViewById(R.id.loading)");
        loadingView = ((LoadingView) v3);
        View v4 = view.findViewById(R.id.empty);
        Intrinsics.checkNotNullExpressionValue(v4, "view.findViewById(R.id.empty)");
        emptyView = ((ListNoDataView) v4);
        emptyView.setButtonOnClickListener((new SwipeRefreshClickListener(this)));
        View v5 = view.findViewById(R.id.loading_ad);
        Intrinsics.checkNotNullExpressionValue(v5, "view.findViewById(R.id.loading_ad)");
        loadingAdView = ((LoadingView) v5);
        View v6 = view.findViewById(R.id.refresh_layout);
        Intrinsics.checkNotNullExpressionValue(v6, "view.findViewById(R.id.refresh_layout)");
        SmartRefreshLayout swipeLayout = ((SmartRefreshLayout) v6);
        this.swipeLayout = swipeLayout;
        // Header and footer accents are recoloured only when the theme config is enabled and each
        // view is present.
        if (ThemeConfig.getEnabled()) {
            ClassicsHeader header = (ClassicsHeader) swipeLayout.findViewById(R.id.refresh_layout_header);
            if (header != null) {
                Resources r = activity.getResources();
                ThemeConfig.currentTheme();
                header.setAccentColor(r.getColor(R.color.smart_refresh_srl_accent_color));
            }
            ClassicsFooter footer = (ClassicsFooter) this.swipeLayout.findViewById(R.id.refresh_layout_footer);
            if (footer != null) {
                Resources r = activity.getResources();
                ThemeConfig.currentTheme();
                footer.setAccentColor(r.getColor(R.color.smart_refresh_srl_accent_color));
            }
        }
        this.swipeLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        this.swipeLayout.setOnRefreshListener(new RefreshFinishCallback(this));
        EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "Daily_onCreate", null, 2);
    }

    @Override
    public void onDestroy(
    ) {
        super.onDestroy();
        CountDownTimer t = countDownTimer;
        if (t != null)
            t.cancel();
    }

    @Override
    public void onStart(
    ) {
        super.onStart();
        if (shouldRefresh) {
            AppContainer.Statics.refreshLocalTaskResources(false);
        }
    }

    /**
     * Does nothing until onViewCreated has set both the list and the button.
     */
    public final void scrollToTop(
    ) {
        if (ugcRecyclerView == null || scrollToTopButton == null) return;
        ugcRecyclerView.scrollToPosition(0);
        scrollToTopButton.setVisibility(View.GONE);
    }

    /**
     * Called when a load ends with items to show. A true disableMoreLoading reports the refresh
     * and load-more to the refresh layout as not successful. The views are used without null
     * checks, so onViewCreated must have run.
     */
    public final void showList(
            boolean disableMoreLoading
    ) {
        ugcRecyclerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        swipeLayout.finishRefresh(!disableMoreLoading);
        swipeLayout.finishLoadMore(!disableMoreLoading);
        swipeLayout.setEnabled(true);
        loadingInProgress = false;
    }

    /**
     * With show, the empty view stands in place of the list and the refresh ends; without, the
     * list shows (showList).
     */
    public final void showEmptyView(
            boolean show
    ) {
        if (!show) {
            showList(false);
            return;
        }
        ugcRecyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        swipeLayout.finishRefresh();
        swipeLayout.finishLoadMore();
        swipeLayout.setEnabled(true);
        loadingInProgress = false;
    }

    /**
     * Shows or hides the overlay the ad-wait paths display while an unlock ad loads; loadingAdView
     * must already be set by onViewCreated.
     */
    public static final void setLoadingAdVisible(
            UgcFragment fragment,
            boolean visible
    ) {
        fragment.loadingAdView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Final step of each unlock path: it records the click, then starts the painting screen for
     * non-jigsaw tasks or one of two jigsaw screens, passing the id as "extra_id" and "ugc" as
     * "from". Ids in unlockedTaskIds are ignored, and without an activity the click is recorded
     * but nothing opens.
     */
    public final void openTask(
            PaintingTaskBrief brief
    ) {
        if (unlockedTaskIds.contains(brief.getId())) {
            brief.getId();
            return;
        }
        ugcListViewModel.recordTaskClick(brief.getId(), "ugc", 0);
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        if (!brief.isJigsaw()) {
            PaintingTaskActivity.start(activity, brief.getId(), "ugc");
            return;
        }
        String id = brief.getId();
        // The landscape flag can be set by ChooseTemplateListener.onOrientationChosen, and it
        // decides which jigsaw activity opens.
        boolean jigsawIsLandscape = brief.getJigsawIsLandscape();
        Intent intent;
        if (jigsawIsLandscape) {
            intent = StringUtils2.newIntentWithExtra(activity, JigsawLandscapeTaskActivity.class, "extra_id", id);
            intent.putExtra("from", "ugc");
        } else {
            intent = StringUtils2.newIntentWithExtra(activity, JigsawTaskActivity.class, "extra_id", id);
            intent.putExtra("from", "ugc");
        }
        activity.startActivity(intent);
    }
}
