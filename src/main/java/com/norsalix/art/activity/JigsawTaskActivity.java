package com.norsalix.art.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvonix.lib.AdLocation;
import com.ixvonix.lib.AdLocations;
import com.ixvonix.lib.AdViewVisibilityListener;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdCardRecord;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.AdUtils;
import com.ixvonix.lib.BillingRotator;
import com.ixvonix.lib.HintClickListener;
import com.ixvonix.lib.HintRewardAdCallback;
import com.ixvonix.lib.RewardedVideoCallback;
import com.ixvonix.lib.BackClickListener2;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.BaseDialogFragment;
import com.ixvonix.lib.ExecuteStateSaver;
import com.ixvonix.lib.ExecutingBitmapDrawer;
import com.ixvonix.lib.JigsawLoadCallback;
import com.ixvonix.lib.JigsawNetworkErrorRunnable;
import com.ixvonix.lib.JigsawPieceRenderer;
import com.ixvonix.lib.JigsawProgressObserver;
import com.ixvonix.lib.JigsawTaskObserver;
import com.ixvonix.lib.JigsawTaskViewListener;
import com.ixvonix.lib.PaintingTaskSaver;
import com.ixvonix.lib.PaintingTaskViewModel;
import com.ixvonix.lib.EdgeFirstViewModel;
import com.ixvonix.lib.EdgeFirstHintClickListener;
import com.ixvonix.lib.ChooseBackgroundClickListener;
import com.ixvonix.lib.JigsawBackground;
import com.norsalix.art.view.JigsawChooseBackgroundLayout;
import com.ixvonix.lib.ElementState;
import com.ixvonix.lib.HintViewModelFactory;
import com.ixvonix.lib.JigsawElement;
import com.ixvonix.lib.JigsawElementList;
import com.ixvonix.lib.JigsawPreviewClickListener;
import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.LocalPaintingTask;
import com.ixvonix.lib.OnOff;
import com.ixvonix.lib.PreferenceUtils;
import com.ixvonix.lib.RewardAnimationRunnable;
import com.ixvonix.lib.RewardHintViewModel;
import com.ixvonix.lib.RotateClickListener;
import com.ixvonix.lib.SchedulerHolder;
import com.ixvonix.lib.ScreenOrientation;
import com.ixvonix.lib.SettingsDialog;
import com.ixvonix.lib.SettingsDialogClickListener2;
import com.ixvonix.lib.StateNotifier;
import com.ixvonix.lib.StoreClickListener;
import com.ixvonix.lib.TaskBriefLoader;
import com.norsalix.art.ad.AdmobNativeBannerView;
import com.norsalix.art.jigsaw.JigsawFloating;
import com.norsalix.art.jigsaw.JigsawPending;
import com.norsalix.art.jigsaw.JigsawRotateDirection;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.JigsawTask;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.JigsawCollapsingToolbarLayout;
import com.norsalix.art.view.JigsawTaskView;
import com.norsalix.art.view.RewardNotifyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The jigsaw game screen. Opened with "extra_id" (the task id) and "from" (the source label). The
 * task's brief is read, then LocalPaintingTask loads the content and restores the saved board from
 * jigsaw_execute_state; JigsawTaskObserver makes the renderer of the board picture. The board pans
 * and zooms (JigsawTaskView); piece groups (BillingRotator) wait in the tray and are dragged onto
 * the board, where a group near its place snaps and is pinned, and a tap turns a group when
 * rotation is on. The board is saved (ExecuteStateSaver) after every placed piece and when the
 * screen pauses; the last piece opens the coin bonus, then the finished screen.
 */
public class JigsawTaskActivity extends BaseActivity implements JigsawChooseBackgroundLayout.ChooseBackgroundListener {
    public static final String TAG = "JigsawTaskActivity";
    /** Static reads of the decompiled callers (TaskBriefLoader, AdViewVisibilityListener); unused there. */
    public static final JigsawTaskActivity Companion = null;
    public static final JigsawTaskActivity instance = null;
    public static final JigsawTaskActivity COMPANION = null;
    public static final JigsawTaskActivity companion = null;
    public static final JigsawTaskActivity checkChangeSection = null;
    /** The coin bonus screen opened when the puzzle is done; the finished screen follows it. */
    public static final int REQUEST_COIN_BONUS = 103;
    /** Ad units tried for the hint's rewarded ad (preloaded again when one closes: HintRewardAdCallback). */
    public static final List<AdLocation> adLocationHintTags = AdLocations.getAdsForLocation("ad_location_hint");
    /** Ad units tried before the finished-picture preview (JigsawTaskCallback preloads them again). */
    public static final List<AdLocation> adLocationPreviewTags = AdLocations.getAdsForLocation("ad_location_preview");

    public AdmobNativeBannerView adView;
    /** Holds the banner; its visibility follows the banner's (AdmobNativeBannerView.setVisibility). */
    public View adContainer;
    public JigsawTaskView taskView;
    public LinearLayout llWaitingArea1;
    public ProgressBar progressBar;
    public TextView tvProgress;
    public View loadingView;
    public String fromSource = "";
    public LocalPaintingTask taskLoader;
    public JigsawTask jigsawTask;
    /** The piece groups: waiting in a tray (a LinearLayout) or floating on the board (in clContainer). */
    public final List<BillingRotator> elementViews = new ArrayList<>();
    /** The preview button: its icon shows whether the board shows the finished picture. */
    public AppCompatImageView ivShowImage;
    /** The hint count (shared with the other screens) and the edge-first hint count. */
    public RewardHintViewModel hintRewardViewModel;
    public EdgeFirstViewModel edgeFirstViewModel;
    /** Edge-first mode: only border pieces wait in the tray. Its button shows the edge-first count. */
    public boolean isEdgeFirstMode;
    /** The choose-background panel (its button toggles it: ChooseBackgroundClickListener). */
    public JigsawChooseBackgroundLayout layoutChooseBackground;
    public View ivEdgeFirst;
    public TextView tvEdgeFirstCount;
    /**
     * Rewarded hint ads: *Earned is set when the ad pays (legacy video: rewardEarned, AdUtils ad:
     * hintRewardEarned) and read when it closes, which then sets *Pending/Consumed and posts the
     * "+N hints" notice (postSectionUpdate) for every placement but the edge-first one.
     */
    public boolean rewardEarned;
    public boolean rewardPending;
    public boolean hintRewardEarned;
    public boolean hintRewardConsumed;
    /** The loaded task as the hint button reads it (the same object as jigsawTask). */
    public JigsawTask currentTask;
    /** The hint button's count, its guide bubble, the second tray (landscape) and the board's frame. */
    public TextView tvHintCount;
    public TextView tvHintGuide;
    public LinearLayout llWaitingArea2;
    public ViewGroup clContainer;
    /** The toolbar that slides up while the board is panned or zoomed (JigsawTaskViewListener). */
    public JigsawCollapsingToolbarLayout collapsingToolbar;
    /** Renders the pieces and the board picture (made by JigsawTaskObserver). */
    public JigsawPieceRenderer paintingTaskData;
    /** The loaded task as DoubleHintsPrefListener reads it (the same object as jigsawTask). */
    public PaintingTask paintingTask;
    public ImageView ivGift;
    public ImageView hintView;
    /** The "+N hints" notice; it flies into the hint button (RewardAnimationRunnable). */
    public RewardNotifyView rewardNotifyView;
    public boolean rewardNotifyShowing;
    public TextView tvTimer;
    public TextView tvRotateHint;
    /** The index TaskIndexObserver stores; while skipReload is set it leaves the tray as it is. */
    public Integer taskIndex = 0;
    public boolean skipReload;
    /** The settings dialog's input (the screen's requested orientation) and what it reports back to. */
    public int settingsConfig;
    public final SettingsDialog.Listener settingsListener = (animEffectChanged, orientation) -> {
        if (orientation != settingsConfig) {
            settingsConfig = orientation;
            setRequestedOrientation(orientation);
        }
    };
    /** Hints in stock (hintRewardViewModel.hintCount) and whether hints are unlimited (hintAvailable). */
    public int hintPendingCount;
    public boolean hasPendingHint;
    /** Set once a hint placed a piece; set when hints were granted without an ad. */
    public boolean hintShown;
    public boolean hintAdPending;
    /** The task's view model: it loads the task; the network error dialog's confirm dismisses its download notification. */
    public PaintingTaskViewModel paintingViewModel;
    /** True between onResume and onPause: the network error dialog is shown only then. */
    public boolean isPageVisible;
    /** The network error dialog while it is up (JigsawNetworkErrorRunnable puts it here). */
    public BaseDialogFragment loadingDialog;
    /** An action waiting on the network error dialog; this screen queues none, so its buttons always leave. */
    public Object pendingAction;
    /** While the task has not arrived this long after loading began, the network error dialog opens. */
    public static final long NETWORK_ERROR_DELAY_MS = 15000L;
    private final Runnable networkErrorRunnable = new JigsawNetworkErrorRunnable(this);
    private String taskId;
    /** Pinned pieces already drawn into the board picture. */
    private final java.util.Set<String> drawnElements = new java.util.HashSet<>();
    private Disposable timerDisposable;
    private Disposable briefDisposable;
    private boolean finishing;
    private final AdViewVisibilityListener stateListener = new AdViewVisibilityListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(jigsawLandscape() ? R.layout.activity_jigsaw_task_landscape : R.layout.activity_jigsaw_task);
        taskView = findViewById(R.id.task_view);
        llWaitingArea1 = findViewById(R.id.ll_waiting_area_1);
        progressBar = findViewById(R.id.progressbar);
        tvProgress = findViewById(R.id.tv_progress);
        loadingView = findViewById(R.id.loading);
        ivShowImage = findViewById(R.id.iv_show_image);
        ivShowImage.setOnClickListener(new JigsawPreviewClickListener(this));
        hintRewardViewModel = new ViewModelProvider(this, new HintViewModelFactory(getApplication()))
                .get(RewardHintViewModel.class);
        edgeFirstViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()))
                .get(EdgeFirstViewModel.class);
        clContainer = findViewById(R.id.cl_container);
        llWaitingArea2 = findViewById(R.id.ll_waiting_area_2);
        tvHintCount = findViewById(R.id.tv_hint_count);
        tvHintGuide = findViewById(R.id.tv_hint_guide);
        settingsConfig = getRequestedOrientation();
        hintView = findViewById(R.id.iv_hint);
        hintView.setOnClickListener(new HintClickListener(this));
        rewardNotifyView = findViewById(R.id.reward_notify);
        tvTimer = findViewById(R.id.tv_timer);
        tvRotateHint = findViewById(R.id.tv_rotate_hint);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        findViewById(R.id.iv_settings).setOnClickListener(new SettingsDialogClickListener2(this));
        taskView.setOnStateChangedListener(new JigsawTaskViewListener(this));
        clContainer.setOnDragListener(this::onBoardDrag);
        hintRewardViewModel.hintCount.observe(this, count -> {
            hintPendingCount = count == null ? 0 : count;
            updateHintCount();
        });
        hintRewardViewModel.hintAvailable.observe(this, unlimited -> {
            hasPendingHint = unlimited != null && unlimited;
            updateHintCount();
        });
        ivEdgeFirst = findViewById(R.id.iv_edge_first);
        tvEdgeFirstCount = findViewById(R.id.tv_edge_first_count);
        ivEdgeFirst.setOnClickListener(new EdgeFirstHintClickListener(this));
        edgeFirstViewModel.hintCount.observe(this, count -> updateEdgeFirstButton());
        edgeFirstViewModel.noHint.observe(this, missing -> {
            if (missing != null) {
                edgeFirstViewModel.noHint.setValue(null);
                Toast.makeText(this, R.string.jigsaw_edge_first_no_hint, Toast.LENGTH_SHORT).show();
            }
        });
        layoutChooseBackground = findViewById(R.id.layout_choose_background);
        layoutChooseBackground.setChooseBackgroundListener(this);
        findViewById(R.id.iv_choose_background).setOnClickListener(new ChooseBackgroundClickListener(this));
        findViewById(R.id.iv_store).setOnClickListener(new StoreClickListener(this));
        taskView.setBackgroundResource(JigsawBackground.Companion.loadSaved(this).getDrawableRes());
        adView = findViewById(R.id.ad_view);
        adContainer = findViewById(R.id.fl_ad_container);
        getLifecycle().addObserver(adView);
        adView.setOnVisibilityChangeListener(stateListener);
        findViewById(R.id.iv_navigation).setOnClickListener(new BackClickListener2(this));
        StateNotifier stateNotifier = StateNotifier.instance;
        synchronized (stateNotifier.listeners) {
            stateNotifier.listeners.add(stateListener);
        }

        taskId = getIntent().getStringExtra("extra_id");
        String from = getIntent().getStringExtra("from");
        fromSource = from == null ? "" : from;
        if (TextUtils.isEmpty(taskId)) {
            finish();
            return;
        }
        showLoadingView();
        // The brief (title, type) is read on the io scheduler; without one the loader looks it up
        // itself and reports an error if the task is unknown.
        Single.create(new TaskBriefLoader(taskId)).subscribeOn(SchedulerHolder.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<PaintingTaskBrief>() {
            @Override
            public void onSubscribe(Disposable d) {
                briefDisposable = d;
            }

            @Override
            public void onSuccess(PaintingTaskBrief brief) {
                startLoading(brief);
            }

            @Override
            public void onError(Throwable e) {
                FirebaseCrashlytics.getInstance()
                        .recordException(new RuntimeException("JigsawTaskActivity, task is null: " + taskId, e));
                startLoading(null);
            }
        });
    }

    private void startLoading(PaintingTaskBrief brief) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Through the task manager, which keeps the id's resource: a finished download reaches it there.
        // The task's view model is its saver too (saveTask on leaving): made once, as asking for the task again reloads it.
        paintingViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return modelClass.cast(new PaintingTaskSaver(getApplication(), taskId));
            }
        }).get(PaintingTaskSaver.class);
        loadingView.postDelayed(networkErrorRunnable, NETWORK_ERROR_DELAY_MS);
        taskLoader = (LocalPaintingTask) AppContainer.taskResources.get(taskId);
        taskLoader.resourceState.observe(this, new JigsawTaskObserver(this,
                jigsawLandscape() ? "landscape" : "portrait"));
    }

    /** Whether this is the landscape board (JigsawLandscapeTaskActivity). */
    public boolean jigsawLandscape() {
        return false;
    }

    public final void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /** The hint button's reading of isInteractionLocked. */
    public final boolean isLoading() {
        return isInteractionLocked();
    }

    private void updateHintCount() {
        tvHintCount.setText(hasPendingHint ? "\u221e" : String.valueOf(hintPendingCount));
    }

    /** Hints granted without an ad (the "ad_hint" limiter let this one pass): tells the player. */
    public final void addHintReward(int hintCount) {
        postSectionUpdate(this, hintCount);
    }

    /** A background was picked (and saved as "prefJigsawBackground"): the board shows it. */
    @Override
    public void onBackgroundChosen(JigsawBackground background) {
        taskView.setBackgroundResource(background.getDrawableRes());
    }

    /** The edge-first button: activated while the mode is on; its badge is the edge-first count. */
    public final void updateEdgeFirstButton() {
        ivEdgeFirst.setActivated(isEdgeFirstMode);
        Integer count = edgeFirstViewModel.hintCount.getValue();
        tvEdgeFirstCount.setText(String.valueOf(count == null ? 0 : count));
    }

    /** Edge-first on: the tray shows only groups with a border piece; off: every waiting piece again. */
    public final void applyEdgeFirstMode(boolean edgeFirst) {
        for (BillingRotator view : elementViews) {
            boolean border = false;
            for (JigsawElement element : view.getJigsawElementList()) {
                border |= element.isBorder();
            }
            if (!view.hasNonLinearParent()) {
                view.setVisibility(!edgeFirst || border ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** The edge-first button's name for canShowHintAd. */
    public final boolean isRewardAdLoaded() {
        return canShowHintAd();
    }

    /** The edge-first button's name for showRewardDialog. */
    public final void showRewardAd(int hintCount, String placement) {
        showRewardDialog(hintCount, placement);
    }

    /** Whether a rewarded hint ad is ready: the MAX placement, or an AdManager unit, or the legacy video. */
    public final boolean canShowHintAd() {
        AdManager adManager = AdManager.INSTANCE;
        if (adManager.isMaxAdPos("hint")) {
            return AdPlacementManager.INSTANCE.isReady("hint");
        }
        return adManager.hasReadyAd(this, adLocationHintTags) || AdUtils.Holder.INSTANCE.isRewardedAdLoaded(this);
    }

    /** Starts loading the rewarded hint ad (the reward-loading dialog asks for it when it opens). */
    public final void loadHintAd() {
        AdManager adManager = AdManager.INSTANCE;
        if (adManager.isMaxAdPos("hint")) {
            AdPlacementManager.INSTANCE.load(this, "hint", false, true);
        } else {
            AdManager.INSTANCE.preloadAds(this, "hint", adLocationHintTags);
        }
    }

    /**
     * Plays the rewarded hint ad for the placement ("hint_reward_hint", or "hint_reward_edge_first"
     * for the edge-first count): its callback grants hintCount on reward and tells the player when it
     * closes. Without a ready ad the player is told no video is available.
     */
    public final void showRewardDialog(int hintCount, String placement) {
        AdManager adManager = AdManager.INSTANCE;
        HintRewardAdCallback callback = new HintRewardAdCallback(this, this, placement, hintCount);
        boolean shown;
        if (adManager.isMaxAdPos("hint")) {
            shown = AdPlacementManager.INSTANCE.show("hint", true, callback) != null;
        } else if (adManager.hasReadyAd(this, adLocationHintTags)) {
            shown = AdManager.showAdWithDefaults(adManager, this, "hint", adLocationHintTags, false, null, callback, 16);
        } else if (AdUtils.Holder.INSTANCE.isRewardedAdLoaded(this)) {
            AdUtils.Holder.INSTANCE.setRewardedAdListener(this, new RewardedVideoCallback(this, placement, hintCount), true);
            adManager.showRewardAd(this, "hint", true);
            shown = true;
        } else {
            shown = false;
        }
        if (shown) {
            AdCardRecord.recordAdShown("ad_hint");
        } else {
            Toast.makeText(this, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /** True while the board is not ready for input: loading, or already closing. */
    public final boolean isInteractionLocked() {
        return jigsawTask == null || loadingView.getVisibility() == View.VISIBLE || finishing || isFinishing();
    }

    /** Static form the ad listeners call when an ad closes. */
    public static void hideLoadingView(JigsawTaskActivity activity) {
        activity.hideLoading();
    }

    /** After a rewarded hint ad closed with its reward: tells the player, on the main thread, how many hints came. */
    public static void postSectionUpdate(JigsawTaskActivity activity, int hintCount) {
        activity.getWindow().getDecorView().post(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                // The "+N" notice flashes, then flies into the hint button (RewardAnimationRunnable).
                activity.rewardNotifyShowing = true;
                activity.rewardNotifyView.setNotifyCount(hintCount);
                activity.rewardNotifyView.setVisibility(View.VISIBLE);
                activity.rewardNotifyView.playFlashAnimation(new RewardAnimationRunnable(activity));
            }
        });
    }

    /** The "+N hints" notice reached the hint button: it is put back, hidden, for the next one. */
    public final void onRewardNotifyFinished() {
        rewardNotifyView.setAlpha(1f);
        rewardNotifyView.setTranslationX(0f);
        rewardNotifyView.setTranslationY(0f);
        rewardNotifyView.setScaleX(1f);
        rewardNotifyView.setScaleY(1f);
    }

    /**
     * The task arrived (JigsawTaskObserver): the loading view stays while the renderer prepares the
     * board picture; the tray and the board are filled when it is ready (onBoardReady).
     */
    public final void initLayout() {
        cleanUp();
        paintingTask = jigsawTask;
        currentTask = jigsawTask;
        for (BillingRotator view : elementViews) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        elementViews.clear();
        updateProgress();
    }

    /** The task's options on the screen: the rotate hint shows only when pieces may be turned. */
    public final void updateTaskViews() {
        tvRotateHint.setVisibility(jigsawTask.getJigsawElementList().rotate == OnOff.TRUE ? View.VISIBLE : View.GONE);
    }

    /** Small screens have no room for a second tray. */
    public final boolean isSmallScreen() {
        return PreferenceUtils.isSmallScreen(this);
    }

    /** The render source of the observer's tag: 2 sizes the tray pieces for the landscape board. */
    public final int resolveSource(String tag) {
        return "landscape".equals(tag) ? 2 : 0;
    }

    /** Sections are on: the board is split and the tray deals the pieces section by section (the element list's order). */
    public final void showSegmentedHint() {
        Toast.makeText(this, R.string.jigsaw_section_hint, Toast.LENGTH_SHORT).show();
    }

    /** Starts the play timer: each second reaches JigsawProgressObserver. */
    public final void startTaskTimers() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS, SchedulerHolder.ioScheduler)
                .map(tick -> (int) (tick + 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JigsawProgressObserver(this));
    }

    /** Shows the play time the task loader keeps (JigsawProgressObserver updates it each second). */
    public final void refresh() {
        int seconds = taskLoader.playSeconds;
        tvTimer.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    /**
     * The renderer has the board picture (PaintingCallback2): the board shows it, the waiting pieces
     * fill the tray(s) and the saved floating groups go back on the board.
     */
    public final void onBoardReady(JigsawPieceRenderer renderer) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        hideLoading();
        taskView.setBoard(renderer.cachedBitmap, renderer.overlayBitmap);
        JigsawElementList list = jigsawTask.getJigsawElementList();
        java.util.HashMap<String, JigsawRotateDirection> pendingRotation = new java.util.HashMap<>();
        for (JigsawPending pending : jigsawTask.getPendingJigsawInfo()) {
            pendingRotation.put(pending.id, pending.rotateDirection);
        }
        for (JigsawElement element : list.pendingElements()) {
            JigsawRotateDirection rotation = pendingRotation.get(element.elementId);
            createElementView(java.util.Collections.singletonList(element),
                    rotation != null ? rotation : element.rotateDirection);
        }
        float scale = taskView.getScale();
        for (JigsawFloating floating : jigsawTask.getFloatingJigsawInfo()) {
            List<JigsawElement> group = new ArrayList<>();
            for (JigsawElement element : list.elementList) {
                if (floating.idList.contains(element.elementId) && element.state == ElementState.FLOATING) {
                    group.add(element);
                }
            }
            if (!group.isEmpty()) {
                BillingRotator view = createElementView(group, floating.rotateDirection);
                clContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                view.setZoom(scale, true);
                placeOnBoard(view, new PointF(floating.posX, floating.posY), false);
            }
        }
        for (JigsawElement element : list.pinnedElements()) {
            drawnElements.add(element.elementId);
        }
        getPagedTasks();
        updateProgress();
    }

    /**
     * The tray's pages: the groups not on the board are dealt to the tray(s) again in their order,
     * to the two trays in turn when the second one shows (TaskIndexObserver asks again for a new taskIndex).
     */
    public final void getPagedTasks() {
        boolean twoTrays = llWaitingArea2 != null && ((View) llWaitingArea2.getParent()).getVisibility() == View.VISIBLE;
        int index = 0;
        for (BillingRotator view : elementViews) {
            if (!view.hasNonLinearParent()) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                (twoTrays && index++ % 2 == 1 ? llWaitingArea2 : llWaitingArea1).addView(view);
            }
        }
        applyEdgeFirstMode(isEdgeFirstMode);
    }

    /** A piece group for the tray or the board, turned by a tap when the puzzle has rotation on. */
    private BillingRotator createElementView(List<JigsawElement> elements, JigsawRotateDirection rotation) {
        JigsawElementList list = jigsawTask.getJigsawElementList();
        // Made at the board's scale (view pixels per board pixel): its zoom is that scale until the board zooms.
        float scale = taskView.getScale() > 0 ? taskView.getScale() : 1f;
        BillingRotator view = BillingRotator.newInstance(this, new ArrayList<>(elements), paintingTaskData.regionDecoder,
                paintingTaskData, scale, scale, list.template, list.rotate, rotation,
                list.screenOrientation == ScreenOrientation.LANDSCAPE, elementCallback);
        view.setOnClickListener(new RotateClickListener(view));
        elementViews.add(view);
        return view;
    }

    /** A group's callbacks: after a turn the group is tried at its place again (a piece turned back may fit now). */
    private final BillingRotator.ElementCallback elementCallback = new BillingRotator.ElementCallback() {
        @Override
        public PointF computeOffset(Point targetLeftTop, Point targetRightBottom) {
            return null;
        }

        @Override
        public void onDragStart(BillingRotator view) {
            if (view.hasNonLinearParent() && !isInteractionLocked()) {
                moveElement(view, taskView.getScale(), false, new JigsawLoadCallback(JigsawTaskActivity.this, view), true, false);
            }
        }

        @Override
        public void onDragEnd(BillingRotator view) {
        }
    };

    /** Puts a group at a board point (its top-left, in board pixels); fromUser: tried at its place. */
    private void placeOnBoard(BillingRotator view, PointF position, boolean fromUser) {
        PointF viewPoint = JigsawTaskView.convertCoordinates$default(taskView, position.x, position.y, null, 4);
        if (viewPoint == null) {
            viewPoint = new PointF();
        }
        view.applyTranslation(viewPoint, position, taskView.getScale(), fromUser, new JigsawLoadCallback(this, view), fromUser);
    }

    /**
     * Drag events over the board: a group dragged from the tray (or across the board) is dropped
     * where the finger lets go, keeping the point of the piece it was held by under the finger.
     */
    public final boolean onBoardDrag(View board, DragEvent event) {
        if (!(event.getLocalState() instanceof BillingRotator)) {
            return false;
        }
        BillingRotator view = (BillingRotator) event.getLocalState();
        if (event.getAction() == DragEvent.ACTION_DROP) {
            if (isInteractionLocked() || !taskView.isReady()) {
                return false;
            }
            // The point the group was held by, as a share of its size (anchor: where the finger went down).
            float heldX = view.anchorX == null || view.getWidth() == 0 ? 0.5f : view.anchorX / view.getWidth();
            float heldY = view.anchorY == null || view.getHeight() == 0 ? 0.5f : view.anchorY / view.getHeight();
            if (!view.hasNonLinearParent()) {
                ((ViewGroup) view.getParent()).removeView(view);
                clContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                view.floatAll();
                view.setZoom(taskView.getScale(), true);
            }
            boolean turned = view.getRotateDirection().cwDegree % 180 != 0;
            Point leftTop = view.getTargetLeftTopPoint();
            float width = view.targetRightBottom.x - leftTop.x;
            float height = view.targetRightBottom.y - leftTop.y;
            PointF finger = taskView.viewToSourceCoord(event.getX(), event.getY());
            PointF position = new PointF(finger.x - heldX * (turned ? height : width), finger.y - heldY * (turned ? width : height));
            view.bringToFront();
            placeOnBoard(view, position, true);
            return true;
        }
        // ACTION_DRAG_STARTED: the board takes every group's drag; ACTION_DRAG_ENDED: the drag is over.
        if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
            view.dragging = false;
        }
        return true;
    }

    /** Tries the group at its place (JigsawLoadCallback after each move): a group that snaps ends in moveElementBack. */
    public final boolean moveElement(BillingRotator view, float zoomRate, boolean update, BillingRotator.PositionListener callback,
                                     boolean fromUser, boolean forcePin) {
        Point position = view.getCurrentPosition();
        return view.moveElements(new PointF(position.x, position.y), zoomRate, update, callback, fromUser, forcePin);
    }

    /** moveElement with its Kotlin defaults: bit 32 of mask leaves forcePin false. */
    public static boolean moveElement$default(JigsawTaskActivity activity, BillingRotator view, float zoomRate, boolean update,
                                              BillingRotator.PositionListener callback, boolean fromUser, boolean forcePin,
                                              int mask, Object marker) {
        return activity.moveElement(view, zoomRate, update, callback, fromUser, (mask & 32) == 0 && forcePin);
    }

    /**
     * Puts a group in its place (a snapped drop, or the hint button's piece): its pieces are pinned,
     * its view leaves the screen, the board picture gets them and the board is saved.
     */
    public final void moveElementBack(BillingRotator view, boolean animate) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        elementViews.remove(view);
        for (JigsawElement element : view.getJigsawElementList()) {
            element.setState(ElementState.PINNED);
        }
        updateSectionState();
    }

    /** After pieces were pinned: draws them into the board picture, drops their views, saves (a done puzzle then ends). */
    public final void updateSectionState() {
        List<JigsawElement> newlyPinned = new ArrayList<>();
        for (JigsawElement element : jigsawTask.getJigsawElementList().pinnedElements()) {
            if (!drawnElements.contains(element.elementId)) {
                drawnElements.add(element.elementId);
                newlyPinned.add(element);
            }
        }
        for (BillingRotator view : new ArrayList<>(elementViews)) {
            if (view.getStatus() == ElementState.PINNED) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                elementViews.remove(view);
            }
        }
        jigsawTask.checkExecuteStatus();
        updateProgress();
        Completable.create(new ExecutingBitmapDrawer(paintingTaskData, newlyPinned))
                .subscribeOn(SchedulerHolder.singleScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    taskView.invalidate();
                    saveProgress(jigsawTask.getExecuteStatus() == ExecuteStatus.Done);
                }, e -> FirebaseCrashlytics.getInstance().recordException(e));
    }

    private void updateProgress() {
        JigsawElementList list = jigsawTask.getJigsawElementList();
        int total = list.elementList.size();
        int pinned = list.pinnedElements().size();
        progressBar.setMax(Math.max(total, 1));
        progressBar.setProgress(pinned);
        tvProgress.setText(total == 0 ? "0%" : (pinned * 100 / total) + "%");
    }

    /** Saves the board through ExecuteStateSaver on the io scheduler; a finished puzzle then opens the coin bonus. */
    private void saveProgress(boolean openFinished) {
        if (jigsawTask == null || paintingTaskData == null || jigsawTask.getExecuteStatus() == ExecuteStatus.None) {
            return;
        }
        List<BillingRotator> floating = new ArrayList<>();
        for (BillingRotator view : elementViews) {
            if (view.hasNonLinearParent()) {
                floating.add(view);
            }
        }
        Single.create(new ExecuteStateSaver(taskLoader, floating, paintingTaskData))
                .subscribeOn(SchedulerHolder.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    if (openFinished && !finishing) {
                        openCoinBonus();
                    }
                }, e -> {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    if (openFinished && !finishing) {
                        openCoinBonus();
                    }
                });
    }

    /** The finished puzzle's coin bonus: coins for its pieces (three times with rotation), as the template chooser offers. */
    private void openCoinBonus() {
        finishing = true;
        JigsawElementList list = jigsawTask.getJigsawElementList();
        boolean rotate = list.rotate == OnOff.TRUE;
        int coins = rotate ? list.template.getColorCount() * 3 : list.template.getColorCount();
        Intent intent = new Intent(this, CoinBonusActivity.class)
                .putExtra("jigsawPieces", list.elementList.size())
                .putExtra("jigsawRotate", rotate)
                .putExtra("KEY_LEVEL", 0)
                .putExtra("KEY_FINISH_COUNT", 0)
                .putExtra("diamondCount", getSharedPreferences("misc_prefs", MODE_PRIVATE).getInt("prefDiamondCount", 0))
                .putExtra("finishedImagePath", jigsawTask.getFinishedImagePath(this))
                .putExtra("rewardCount", coins);
        startActivityForResult(intent, REQUEST_COIN_BONUS);
    }

    private void openFinishedScreen() {
        int type = jigsawTask.getJigsawElementList().screenOrientation == ScreenOrientation.LANDSCAPE ? 2 : 0;
        startActivity(TaskFinishedWithRecommendListActivity.newIntent(this, taskId, fromSource, type, false));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_COIN_BONUS) {
            // The coin bonus is over (claimed, or left): the finished screen follows.
            openFinishedScreen();
        } else if (requestCode == 101 && resultCode == RESULT_OK && intent != null) {
            // The hint store has added the hints (a reward (make_reward) 5, else the bought merchandise's count): the player is told.
            Merchandise merchandise = intent.getParcelableExtra("merchandise_info");
            if (intent.getBooleanExtra("make_reward", false)) {
                postSectionUpdate(this, 5);
            } else if (merchandise != null) {
                postSectionUpdate(this, merchandise.count);
            }
        }
    }

    /** Drops the pending network error check and closes the network error dialog if it is up. */
    public final void cleanUp() {
        loadingView.removeCallbacks(networkErrorRunnable);
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    /** Leaves the puzzle from the network error dialog (nothing was placed yet, so nothing is saved). */
    public final void exitTask() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPageVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPageVisible = false;
        if (isFinishing() && paintingTaskData != null) {
            // Leaving (a finished puzzle too): the board is saved and the task's loader let go, so the next opening reads
            // the saved board, and the lists and events showing the picture are read again.
            ((PaintingTaskSaver) paintingViewModel).saveTask(jigsawTask, paintingTaskData, elementViews, true, null);
        } else if (!finishing) {
            saveProgress(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingView.removeCallbacks(networkErrorRunnable);
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (briefDisposable != null) {
            briefDisposable.dispose();
        }
        StateNotifier stateNotifier = StateNotifier.instance;
        synchronized (stateNotifier.listeners) {
            stateNotifier.listeners.remove(stateListener);
        }
    }
}
