package com.norsalix.art.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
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
import com.ixvonix.lib.HintClickListener;
import com.ixvonix.lib.HintRewardAdCallback;
import com.ixvonix.lib.RewardedVideoCallback;
import com.ixvonix.lib.BackClickListener2;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.BaseDialogFragment;
import com.ixvonix.lib.JigsawNetworkErrorRunnable;
import com.ixvonix.lib.PaintingTaskViewModel;
import com.ixvonix.lib.PaintingTaskViewModelFactory;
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
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.RewardHintViewModel;
import com.ixvonix.lib.SchedulerHolder;
import com.ixvonix.lib.ScreenOrientation;
import com.ixvonix.lib.StateNotifier;
import com.ixvonix.lib.StoreClickListener;
import com.ixvonix.lib.TaskBriefLoader;
import com.norsalix.art.ad.AdmobNativeBannerView;
import com.norsalix.art.database.JigsawDataBase;
import com.norsalix.art.database.entity.JigsawExecuteState;
import com.norsalix.art.jigsaw.JigsawFloating;
import com.norsalix.art.jigsaw.JigsawPending;
import com.norsalix.art.jigsaw.JigsawRotateDirection;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.JigsawTask;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.JigsawElementView;
import com.norsalix.art.view.JigsawTaskView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The jigsaw game screen. Opened with "extra_id" (the task id) and "from" (the source label). The
 * task's brief is read, then LocalPaintingTask loads the content and restores the saved board from
 * jigsaw_execute_state. Pieces wait in the tray; the user picks one (a second tap turns it when
 * rotation is on) and taps its place on the board: an unturned piece on its own cell is pinned.
 * Progress is saved after every placed piece and when the screen pauses; the last piece saves the
 * task as Done and opens the finished screen.
 */
public class JigsawTaskActivity extends BaseActivity implements JigsawTaskView.Listener,
        JigsawChooseBackgroundLayout.ChooseBackgroundListener {
    /** Static reads of the decompiled callers (TaskBriefLoader, AdViewVisibilityListener); unused there. */
    public static final JigsawTaskActivity Companion = null;
    public static final JigsawTaskActivity instance = null;
    public static final JigsawTaskActivity COMPANION = null;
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
    public final List<JigsawElementView> elementViews = new ArrayList<>();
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
    private JigsawElementView selectedView;
    private Bitmap finishedImage;
    private String taskId;
    private boolean finishing;
    private final AdViewVisibilityListener stateListener = new AdViewVisibilityListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jigsaw_task);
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
        findViewById(R.id.iv_hint).setOnClickListener(new HintClickListener(this));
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
            }

            @Override
            public void onSuccess(PaintingTaskBrief brief) {
                startLoading(brief);
            }

            @Override
            public void onError(Throwable e) {
                FirebaseCrashlytics.getInstance()
                        .recordException(new RuntimeException("JigsawTaskActivity, task is null: " + taskId));
                startLoading(null);
            }
        });
    }

    private void startLoading(PaintingTaskBrief brief) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Through the task manager, which keeps the id's resource: a finished download reaches it there.
        paintingViewModel = new ViewModelProvider(this, new PaintingTaskViewModelFactory(getApplication(), taskId))
                .get(PaintingTaskViewModel.class);
        loadingView.postDelayed(networkErrorRunnable, NETWORK_ERROR_DELAY_MS);
        taskLoader = (LocalPaintingTask) AppContainer.taskResources.get(taskId);
        taskLoader.resourceState.observe(this, new Observer<Resource<PaintingTask>>() {
            @Override
            public void onChanged(Resource<PaintingTask> resource) {
                // Once the task is set, later emissions are ignored.
                if (resource == null || jigsawTask != null) {
                    return;
                }
                if (resource.isLoading()) {
                    showLoadingView();
                } else if (resource.isError()) {
                    Toast.makeText(JigsawTaskActivity.this, R.string.toast_message_setup_painting_error, Toast.LENGTH_SHORT).show();
                    finish();
                } else if (resource.data instanceof JigsawTask) {
                    jigsawTask = (JigsawTask) resource.data;
                    currentTask = jigsawTask;
                    initLayout();
                }
            }
        });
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

    /** Edge-first on: the tray shows only border pieces; off: every waiting piece again. */
    public final void applyEdgeFirstMode(boolean edgeFirst) {
        for (JigsawElementView view : elementViews) {
            view.setVisibility(!edgeFirst || view.element.isBorder() ? View.VISIBLE : View.GONE);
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

    /**
     * Puts a waiting piece in its place (the hint button's move, after the piece was lifted out of
     * the tray): it is pinned, its view leaves the screen and the board is saved.
     */
    public final void moveElementBack(JigsawElementView view, boolean animate) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        if (view == selectedView) {
            selectedView = null;
        }
        elementViews.remove(view);
        view.element.setState(ElementState.PINNED);
        updateSectionState();
    }

    /** After pieces were pinned outside the tray: drops their views, redraws, saves (opening the finished screen when done). */
    public final void updateSectionState() {
        for (JigsawElementView view : new ArrayList<>(elementViews)) {
            if (view.element.state == ElementState.PINNED) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                elementViews.remove(view);
                if (view == selectedView) {
                    selectedView = null;
                }
            }
        }
        taskView.invalidate();
        jigsawTask.checkExecuteStatus();
        updateProgress();
        saveProgress(jigsawTask.getExecuteStatus() == ExecuteStatus.Done);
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
                Toast.makeText(activity, activity.getString(R.string.jigsaw_hints_rewarded, hintCount), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Lays out the board and the tray from the loaded task. */
    public final void initLayout() {
        cleanUp();
        hideLoading();
        String finishedPath = jigsawTask.getFinishedImagePath(this);
        finishedImage = BitmapFactory.decodeFile(finishedPath);
        int boardWidth = jigsawTask.getWidth(2048);
        int boardHeight = jigsawTask.getHeight(2048);
        taskView.setTask(jigsawTask, finishedImage, this);

        // Saved rotations of the waiting pieces, by id.
        java.util.HashMap<String, JigsawRotateDirection> savedRotation = new java.util.HashMap<>();
        for (JigsawPending pending : jigsawTask.getPendingJigsawInfo()) {
            savedRotation.put(pending.id, pending.rotateDirection);
        }
        for (JigsawFloating floating : jigsawTask.getFloatingJigsawInfo()) {
            for (String id : floating.idList) {
                savedRotation.put(id, floating.rotateDirection);
            }
        }
        int size = getResources().getDimensionPixelSize(R.dimen.jigsaw_piece_size);
        llWaitingArea1.removeAllViews();
        elementViews.clear();
        for (JigsawElement element : jigsawTask.getJigsawElementList().elementList) {
            if (element.state == ElementState.PINNED) {
                continue;
            }
            JigsawRotateDirection rotation = savedRotation.get(element.elementId);
            JigsawElementView view = new JigsawElementView(this, element,
                    rotation != null ? rotation : element.rotateDirection, finishedImage, boardWidth, boardHeight);
            view.setOnClickListener(this::onPieceClicked);
            llWaitingArea1.addView(view, new ViewGroup.LayoutParams(size, size));
            elementViews.add(view);
        }
        updateProgress();
    }

    private void onPieceClicked(View v) {
        JigsawElementView view = (JigsawElementView) v;
        if (view == selectedView) {
            // A second tap turns the piece, when the puzzle has rotation on.
            if (jigsawTask.getJigsawElementList().rotate == OnOff.TRUE) {
                view.rotate();
            }
            return;
        }
        if (selectedView != null) {
            selectedView.setSelected(false);
            selectedView.invalidate();
        }
        selectedView = view;
        view.setSelected(true);
        view.invalidate();
    }

    @Override
    public void onElementTapped(JigsawElement element) {
        JigsawElementView view = selectedView;
        if (view == null || view.element != element || view.getRotateDirection().cwDegree != 0) {
            return;
        }
        element.setState(ElementState.PINNED);
        llWaitingArea1.removeView(view);
        elementViews.remove(view);
        selectedView = null;
        taskView.invalidate();
        jigsawTask.checkExecuteStatus();
        updateProgress();
        boolean done = jigsawTask.getExecuteStatus() == ExecuteStatus.Done;
        saveProgress(done);
    }

    private void updateProgress() {
        JigsawElementList list = jigsawTask.getJigsawElementList();
        int total = list.elementList.size();
        int pinned = list.pinnedElements().size();
        progressBar.setMax(Math.max(total, 1));
        progressBar.setProgress(pinned);
        tvProgress.setText(total == 0 ? "0%" : (pinned * 100 / total) + "%");
    }

    /** The board as jigsaw_execute_state stores it: pinned ids in order, waiting pieces with their rotation. */
    private JigsawExecuteState buildState() {
        JigsawElementList list = jigsawTask.getJigsawElementList();
        List<String> pinned = new ArrayList<>();
        for (JigsawElement element : list.pinnedElements()) {
            pinned.add(element.elementId);
        }
        List<JigsawPending> pending = new ArrayList<>();
        for (JigsawElementView view : elementViews) {
            pending.add(new JigsawPending(view.element.elementId, view.getRotateDirection()));
        }
        return new JigsawExecuteState(taskId, jigsawTask.getExecuteStatus().name(), System.currentTimeMillis(),
                list.template.getGridSize(), list.template.getRowCount(), list.template.name(), list.background.name(),
                pinned, pending, new ArrayList<JigsawFloating>(), 1, 0,
                list.rotate == OnOff.TRUE ? 1 : 0, list.screenOrientation == ScreenOrientation.LANDSCAPE ? 1 : 0,
                list.sectionOn ? 1 : 0, 2048);
    }

    /** Saves the board on the io scheduler; a finished puzzle then opens the finished screen. */
    private void saveProgress(boolean openFinished) {
        if (jigsawTask == null || jigsawTask.getExecuteStatus() == ExecuteStatus.None) {
            return;
        }
        final JigsawExecuteState state = buildState();
        // While pieces still wait, a picture of the board is kept as the task's executed image
        // (the lists show it for unfinished works).
        final Bitmap snapshot = openFinished ? null : taskView.renderSnapshot(512);
        final String executedPath = jigsawTask.getExecutedPath(this);
        final String executedTmpPath = jigsawTask.getExecutedTmpPath(this);
        Single.fromCallable(() -> {
            long rowId = JigsawDataBase.Companion.getInstance().jigsawExecuteDao().saveState(state);
            if (snapshot != null) {
                writeSnapshot(snapshot, executedPath, executedTmpPath);
            }
            return rowId;
        })
                .subscribeOn(SchedulerHolder.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Long rowId) {
                        if (openFinished && !finishing) {
                            openFinishedScreen();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        if (openFinished && !finishing) {
                            openFinishedScreen();
                        }
                    }
                });
    }

    private static void writeSnapshot(Bitmap snapshot, String path, String tmpPath) throws IOException {
        File tmpFile = new File(tmpPath);
        try (FileOutputStream out = new FileOutputStream(tmpFile)) {
            snapshot.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        }
        File file = new File(path);
        file.delete();
        tmpFile.renameTo(file);
    }

    private void openFinishedScreen() {
        finishing = true;
        int type = jigsawTask.getJigsawElementList().screenOrientation == ScreenOrientation.LANDSCAPE ? 2 : 0;
        startActivity(TaskFinishedWithRecommendListActivity.newIntent(this, taskId, fromSource, type, false));
        finish();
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
        if (!finishing) {
            saveProgress(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingView.removeCallbacks(networkErrorRunnable);
        StateNotifier stateNotifier = StateNotifier.instance;
        synchronized (stateNotifier.listeners) {
            stateNotifier.listeners.remove(stateListener);
        }
    }
}
