/*
 * Shows the task cards of one module theme as a vertical list and coordinates unlocking them with
 * rewarded ads. onCreate returns before any layout is set when the "extra_module_theme_id" extra
 * is missing. Otherwise it binds views and wires view models whose LiveData observers fill the
 * list, user count, diamond count and tag state, and it hands card taps to a single
 * TaskClickListener. Ad listeners and timers created by that listener call back into openTask and
 * setLoadingAdVisible and read isResumed, which onResume and onPause keep current. A task to open
 * after another screen returns is held in pendingTaskId until onActivityResult, and a finish
 * result is held in pendingFinishResult until the next onResume.
 */
package com.norsalix.art.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AppContextViewModelFactory;
import com.ixvonix.lib.NavigationClickListener;
import com.ixvonix.lib.BaseEventActivity;
import com.ixvonix.lib.BuildConfigFlags;
import com.ixvonix.lib.DiamondContainerClickListener;
import com.ixvonix.lib.DiamondObserver;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.EventDetailAdapter;
import com.ixvonix.lib.EventDetailObserver;
import com.ixvonix.lib.EventTracker;
import com.ixvonix.lib.ModuleViewModel;
import com.ixvonix.lib.ModuleViewModelFactory;
import com.ixvonix.lib.PaintingTaskListFragment;
import com.ixvonix.lib.RefreshListener;
import com.ixvonix.lib.StateNotifier;
import com.ixvonix.lib.TagsViewModel;
import com.ixvonix.lib.TaskSetObserver;
import com.ixvonix.lib.UserNumObserver;
import com.ixvonix.lib.UserNumViewModel;
import com.ixvonix.lib.UserNumViewModelFactory;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ItemClickCollectView;
import com.norsalix.art.view.LoadingView;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleEventDetailActivity extends BaseEventActivity {

    public static final ModuleEventDetailActivity COMPANION = null;
    public static final String TAG = ModuleEventDetailActivity.class.getSimpleName();

    public SwipeRefreshLayout swipeLayout;
    public AppCompatTextView tvUserNum;
    /**
     * Created in onCreate for the theme id; openTask, refresh and TaskClickListener.markTaskShown
     * throw an uninitialized-property error while it is still null.
     */
    public ModuleViewModel model;
    public RecyclerView rvTaskList;
    public EventDetailAdapter eventGroupListAdapter;
    public AppCompatImageView ivBack;
    /**
     * While true, every onResume asks the model to reload its task list.
     */
    public boolean needsRefresh;
    public LoadingView loading;
    public ItemClickCollectView collectView;
    public View emptyView;
    public ConstraintLayout clDiamondContainer;
    public AppCompatTextView tvDiamondCount;
    public DiamondViewModel diamondViewModel;
    public UserNumViewModel userNumViewModel;
    /**
     * Overlay shown while a rewarded ad is awaited; setLoadingAdVisible throws if it is called
     * before onCreate binds this view.
     */
    public LoadingView loadingAdView;
    public boolean isHandled;
    public boolean isLoadingAd;

    /**
     * Its tags2 LiveData is observed by a TaskSetObserver registered in onCreate.
     */
    public TagsViewModel processingTaskSetViewModel;
    /**
     * Task ids for which openTask and the finished-task dialog do nothing; the LinkedHashSet keeps
     * insertion order and ignores duplicates.
     */
    public final Set<String> openedTaskIds = new LinkedHashSet<>();
    /**
     * Set in onResume and cleared in onPause; both countdown timers show an ad or run their end
     * fallback only while it is true.
     */
    public boolean isResumed;
    /**
     * One listener per activity, attached to the adapter in onCreate and passed on to every ad
     * listener and timer it creates.
     */
    public final TaskClickListener taskClickListener = new TaskClickListener(this);

    /**
     * The most recent unlock timer, assigned by TaskClickListener; onDestroy cancels it so its
     * callbacks stop after the activity is gone.
     */
    public CountDownTimer countDownTimer;
    /**
     * Arguments for ModuleEventFinishActivity held until the next resume: first, second and third
     * go to its first three parameters, and pendingTitle goes to the last.
     */
    public Triple<String, String, Integer> pendingFinishResult;
    public String pendingTitle = "";
    /**
     * Task to open once another screen returns RESULT_OK; UnlockDialogListener.onAdFailed sets it,
     * and onActivityResult clears it when it is used.
     */
    public String pendingTaskId;

    public ModuleEventDetailActivity() {
    }

    /**
     * Switches the ad-loading overlay between VISIBLE (0) and GONE (8); it is static and takes the
     * activity as an argument, and the listeners and timers call it with the activity they hold.
     */
    public static final void setLoadingAdVisible(ModuleEventDetailActivity activity, boolean visible) {
        final LoadingView loadingAdView = activity.loadingAdView;
        if (loadingAdView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
            throw null;
        }
        loadingAdView.setVisibility(visible ? 0 : 8);
    }

    /**
     * Builds the launch intent: the module key goes to "extra_module_id", and the task's title and
     * id go to the title and theme extras. onCreate requires the theme id extra, and
     * TaskClickListener reads both ids for click analytics.
     */
    public static final Intent createIntent(Context context, String moduleKey,
        PaintingTaskBrief task) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(moduleKey, "moduleKey");
        Intrinsics.checkNotNullParameter(task, "task");
        Intent intent = new Intent(context, ModuleEventDetailActivity.class);
        intent.putExtra("extra_module_id", moduleKey);
        intent.putExtra("extra_module_title", task.getTitle());
        intent.putExtra("extra_module_theme_id", task.getId());
        return intent;
    }

    /**
     * Asks the model to reload; the new list arrives through the EventDetailObserver registered in
     * onCreate.
     */
    public final void refresh() {
        ModuleViewModel viewModel = this.model;
        if (viewModel != null) {
            viewModel.reload();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
    }

    /**
     * Every unlock path ends here, including rewarded-ad closes, timer fallbacks, dialog rewards
     * and returning screens; an id already in openedTaskIds returns without doing anything.
     */
    public final void openTask(final String taskId) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        if (!this.openedTaskIds.contains(taskId)) {
            ModuleViewModel viewModel = this.model;
            if (viewModel != null) {
                // Marks the task started in the model before launching PaintingTaskActivity with
                // "module_detail" as its source.
                ModuleViewModel.markTaskStartedDefault(viewModel, taskId, null, 0, 6);
                PaintingTaskActivity.start(this, taskId, "module_detail");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
        final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is RESULT_OK; a cancelled or failed return leaves pendingTaskId in place for a later
        // successful one.
        if (resultCode != -1) {
            return;
        }
        // Request code 104 comes from the promotion screen started by
        // UnlockDialogListener.onAdFailed; for both codes the pending id is cleared before
        // opening, so a repeated result cannot open it twice.
        if (requestCode == 104) {
            final String str = this.pendingTaskId;
            if (str == null) {
                return;
            }
            this.pendingTaskId = null;
            this.openTask(str);
        } else if (requestCode == 2001) {
            final String str2 = this.pendingTaskId;
            if (str2 != null) {
                this.pendingTaskId = null;
                this.openTask(str2);
            }
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Without the theme id the activity stays blank: no layout, views or view models are set
        // up.
        final String stringExtra = this.getIntent().getStringExtra("extra_module_theme_id");
        if (stringExtra == null) {
            return;
        }
        this.setContentView(R.layout.activity_module_event_detail);
        final View viewById = this.findViewById(R.id.tv_user_num);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(R.id.tv_user_num)");
        this.tvUserNum = (AppCompatTextView) viewById;
        final Application userNumApplication = this.getApplication();
        Intrinsics.checkNotNullExpressionValue(userNumApplication, "this.application");
        // ViewModelProvider scopes the model to this activity, so the same UserNumViewModel is
        // returned across configuration changes and the observer reattaches to its existing data.
        final ViewModel userNumModel = new ViewModelProvider(this, new UserNumViewModelFactory(userNumApplication)).get(UserNumViewModel.class);
        Intrinsics.checkNotNullExpressionValue(userNumModel, "of(this, UserNumViewModelFactory(this.application)).get(UserNumViewModel::class.java)");
        final UserNumViewModel userNumViewModel = this.userNumViewModel = (UserNumViewModel) userNumModel;
        ((LiveData) userNumViewModel.userNum.getValue()).observe(this, new UserNumObserver(this));
        final View viewById2 = this.findViewById(R.id.task_list);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(R.id.task_list)");
        this.rvTaskList = (RecyclerView)viewById2;
        Intrinsics.checkNotNullParameter(this, "context");
        // The adapter gets the activity's single TaskClickListener, so card taps reach the unlock
        // logic.
        final EventDetailAdapter eventGroupListAdapter = new EventDetailAdapter(this);
        final TaskClickListener listener = this.taskClickListener;
        Intrinsics.checkNotNullParameter(listener, "listener");
        eventGroupListAdapter.listener = listener;
        this.eventGroupListAdapter = eventGroupListAdapter;
        // One column with vertical orientation (1), so the grid behaves as a plain list.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(1);
        final RecyclerView rvTaskList = this.rvTaskList;
        if (rvTaskList != null) {
            rvTaskList.setLayoutManager(layoutManager);
            final RecyclerView rvTaskList2 = this.rvTaskList;
            if (rvTaskList2 != null) {
                final EventDetailAdapter eventGroupListAdapter2 = this.eventGroupListAdapter;
                if (eventGroupListAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventGroupListAdapter");
                    throw null;
                }
                rvTaskList2.setAdapter(eventGroupListAdapter2);
                final RecyclerView rvTaskList3 = this.rvTaskList;
                if (rvTaskList3 != null) {
                    // 2 is OVER_SCROLL_NEVER, which turns off over-scroll effects.
                    rvTaskList3.setOverScrollMode(2);
                    final Application application = this.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "application");
                    final ViewModelProvider.Factory moduleViewModelFactory = new ModuleViewModelFactory(application, stringExtra);
                    final Class<ModuleViewModel> clazz = ModuleViewModel.class;
                    // This is the same check ViewModelProvider applies: a class without a
                    // canonical name (local or anonymous) is rejected with
                    // IllegalArgumentException.
                    final String canonicalName = clazz.getCanonicalName();
                    if (canonicalName != null) {
                        final ViewModel viewModel = new ViewModelProvider(this, moduleViewModelFactory).get(clazz);
                        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, ModuleEventViewModelFactory(application, moduleId)).get(ModuleEventViewModel::class.java)");
                        (this.model = (ModuleViewModel) viewModel).getTaskList().observe(this, new EventDetailObserver(this));
                        final View viewById3 = this.findViewById(R.id.cl_diamond_add_container);
                        Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(R.id.cl_diamond_add_container)");
                        this.clDiamondContainer = (ConstraintLayout)viewById3;
                        final View viewById4 = this.findViewById(R.id.tv_diamond_count);
                        Intrinsics.checkNotNullExpressionValue(viewById4, "findViewById(R.id.tv_diamond_count)");
                        this.tvDiamondCount = (AppCompatTextView)viewById4;
                        final ConstraintLayout clDiamondContainer = this.clDiamondContainer;
                        if (clDiamondContainer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("clDiamondContainer");
                            throw null;
                        }
                        // The flag is fixed false, so the diamond container is always GONE, even
                        // though its click listener and the count observer are still set up.
                        Boolean value2 = false;
                        Intrinsics.checkNotNullExpressionValue(value2, "iabDiamond");
                        clDiamondContainer.setVisibility((value2.booleanValue()) ? 0 : 8);
                        final ConstraintLayout clDiamondContainer2 = this.clDiamondContainer;
                        if (clDiamondContainer2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("clDiamondContainer");
                            throw null;
                        }
                        clDiamondContainer2.setOnClickListener(new DiamondContainerClickListener(this));
                        final Application application2 = this.getApplication();
                        Intrinsics.checkNotNullExpressionValue(application2, "application");
                        final ViewModelProvider.Factory appContextViewModelFactory = new AppContextViewModelFactory(application2);
                        final ViewModel viewModel3 = new ViewModelProvider(this, appContextViewModelFactory).get(DiamondViewModel.class);
                        final DiamondViewModel diamondViewModel = (DiamondViewModel)viewModel3;
                        this.diamondViewModel = diamondViewModel;
                        // The diamondCount LiveData is observed only when the model and that field
                        // are both non-null.
                        if (diamondViewModel != null) {
                            final LiveData diamondLiveData = diamondViewModel.diamondCount;
                            if (diamondLiveData != null) {
                                diamondLiveData.observe(this, new DiamondObserver(this));
                            }
                        }

                        // Uses the default factory, unlike the other models here, which get the
                        // application through a custom factory.
                        final ViewModel tagsModel = new ViewModelProvider(this).get(TagsViewModel.class);
                        Intrinsics.checkNotNullExpressionValue(tagsModel, "of(this).get(ProcessingTaskSetViewModel::class.java)");
                        final TagsViewModel processingTaskSetViewModel = (TagsViewModel)tagsModel;
                        (this.processingTaskSetViewModel = processingTaskSetViewModel).tags2.observe(this, new TaskSetObserver(this));
                        final View viewById5 = this.findViewById(R.id.iv_back);
                        Intrinsics.checkNotNullExpressionValue(viewById5, "findViewById(R.id.iv_back)");
                        (this.ivBack = (AppCompatImageView) viewById5).setOnClickListener(new NavigationClickListener(this));
                        final View viewById6 = this.findViewById(R.id.loading);
                        Intrinsics.checkNotNullExpressionValue(viewById6, "findViewById(R.id.loading)");
                        this.loading = (LoadingView)viewById6;
                        final View viewById7 = this.findViewById(R.id.empty);
                        Intrinsics.checkNotNullExpressionValue(viewById7, "findViewById(R.id.empty)");
                        this.emptyView = viewById7;
                        final View viewById8 = this.findViewById(R.id.loading_ad);
                        Intrinsics.checkNotNullExpressionValue(viewById8, "findViewById(R.id.loading_ad)");
                        this.loadingAdView = (LoadingView)viewById8;
                        // Throws NullPointerException if StateNotifier has no instance, before the
                        // ads flag is read.
                        Objects.requireNonNull(StateNotifier.instance);
                        // With ads enabled, the "unlock_new" position is preloaded as soon as the
                        // screen is built.
                        if (BuildConfigFlags.enabled) {
                            final AdManager instance = AdManager.INSTANCE;
                            instance.preloadAds(this, "unlock_new", PaintingTaskListFragment.adLocationEnterNew);
                        }
                        final View viewById9 = this.findViewById(R.id.collect_view);
                        Intrinsics.checkNotNullExpressionValue(viewById9, "findViewById(R.id.collect_view)");
                        this.collectView = (ItemClickCollectView)viewById9;
                        final View viewById10 = this.findViewById(R.id.refresh_layout);
                        Intrinsics.checkNotNullExpressionValue(viewById10, "findViewById(R.id.refresh_layout)");
                        (this.swipeLayout = (SwipeRefreshLayout)viewById10).setOnRefreshListener(new RefreshListener(this));
                        final SwipeRefreshLayout swipeLayout = this.swipeLayout;
                        if (swipeLayout != null) {
                            swipeLayout.setColorSchemeColors(this.getResources().getColor(R.color.colorAccent));
                            // Logged once per onCreate that gets past the theme-id check.
                            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "ChristmasActivity_Theme_onClick", null, 2);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                        throw null;
                    }
                    else {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                    throw null;
                }
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                throw null;
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending unlock timer stops its ticks and onFinish from touching views of
        // the destroyed activity.
        final CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While false, pending timers neither show an ad nor run their end-of-countdown fallback.
        this.isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
        // needsRefresh is not reset here, so the reload repeats on every resume while it stays
        // true.
        if (this.needsRefresh) {
            this.refresh();
        }
        final Triple<String, String, Integer> pendingFinishResult = this.pendingFinishResult;
        // The finish screen is started once, because the pending result and title are cleared
        // right after the launch.
        if (pendingFinishResult != null) {
            this.startActivity(ModuleEventFinishActivity.createIntent(this, pendingFinishResult.getFirst(), pendingFinishResult.getSecond(), ((Number)pendingFinishResult.getThird()).intValue(), this.pendingTitle));
            this.pendingFinishResult = null;
            this.pendingTitle = "";
        }
    }
}
