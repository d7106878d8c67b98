/*
 * Shows the pictures of one daily card in a two-column grid and lets the user unlock and open
 * them. onCreate reads the card key, tag, title and description from the launching intent, builds
 * the views, and wires up the task-list view model, whose data DailyDetailListener observes.
 * updateTaskListState switches between the list and the empty view and triggers one automatic
 * refresh. Taps go to the shared TaskItemListener, whose ad paths, timers and listeners call back
 * into openPaintingTask, setLoadingAdVisible, adTimer and isResumed here. The promotion screen
 * returns through onActivityResult using pendingTaskId.
 */
package com.norsalix.art.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AdManager;
import androidx.lifecycle.ViewModelProviders;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.BuildConfigFlags;
import com.ixvonix.lib.DailyDetailCloseClickListener;
import androidx.core.content.ContextCompat;
import com.ixvonix.lib.DailyDetailListener;
import com.ixvonix.lib.DailyListFragment;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.EventTracker;
import com.ixvonix.lib.GridSpacingItemDecoration;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import com.ixvonix.lib.PaintingTaskAdapter2;
import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.ProcessingTaskSetObserver;
import com.ixvonix.lib.StateNotifier;
import com.ixvonix.lib.SwipeRefreshHandler;
import androidx.lifecycle.ViewModel;
import com.ixvonix.lib.TagsViewModel;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.TaskListViewModelFactory2;
import androidx.lifecycle.ViewModelProvider;
import com.norsalix.art.model.DailyItem;
import com.norsalix.art.view.ItemClickCollectView;
import com.norsalix.art.view.LoadingView;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class DailyDetailActivity extends BaseActivity {

  public static final String TAG = DailyDetailActivity.class.getSimpleName();

  /**
   * Ids that openPaintingTask will not open; it is handed to ProcessingTaskSetObserver in onCreate
   * and is checked in TaskItemListener before the detail dialog is shown. LinkedHashSet keeps
   * insertion order.
   */
  public final Set<String> shownTaskIds = new LinkedHashSet();
  /**
   * Card key from the intent, or the literal string Null when absent; it goes to the view-model
   * factory and to analytics.
   */
  public String dailyKey = "";
  /**
   * Card category from the intent, defaulting to 1; it picks the title color and the analytics
   * type name, and TaskItemListener reads it.
   */
  public int dailyTag = 1;
  public AppCompatTextView titleView;
  public AppCompatTextView subtitleView;
  public RecyclerView taskList;
  public PaintingTaskAdapter2 paintingTaskAdapter;
  /**
   * A single instance serves as the adapter's item listener and is passed to every ad listener and
   * timer it creates, so they all reach this activity.
   */
  public final TaskItemListener taskListener = new TaskItemListener(this);
  public TaskListViewModel model;
  public boolean refreshing;
  /**
   * Makes an empty list trigger only one automatic refresh per activity instance, so a reload that
   * is still empty does not refresh again and again.
   */
  public boolean autoRefreshDone;
  /**
   * True between onResume and onPause; the ad timers do nothing while it is false.
   */
  public boolean isResumed;
  public ItemClickCollectView collectAnimation;
  /**
   * When true, every onResume reloads the list.
   */
  public boolean needsRefresh;
  public TagsViewModel processingTaskSetModel;
  /**
   * Picture to open once the promotion screen returns RESULT_OK; UnlockDialogCallback.onAdFailed
   * sets it and onActivityResult clears it before opening.
   */
  public String pendingTaskId;
  public DiamondViewModel diamondViewModel;
  public AppCompatImageView closeButton;
  public LoadingView loadingView;
  public View emptyView;
  public LoadingView loadingAdView;
  /**
   * The latest ad-wait timer, replaced on each unlock attempt that has to wait and cancelled in
   * onDestroy.
   */
  public CountDownTimer adTimer;
  public SwipeRefreshLayout swipeLayout;

  /**
   * Called once the list data is known. A non-empty adapter shows the grid, hides the loading and
   * empty views and disables pull-to-refresh. An empty adapter shows the empty view and enables
   * pull-to-refresh so the user can retry. Both cases stop the swipe spinner and clear refreshing.
   */
  public final void updateTaskListState() {
    // Skips the view work once the activity is finishing or destroyed.
    if (isFinishing() || isDestroyed()) {
      return;
    }
    PaintingTaskAdapter2 adapter = this.paintingTaskAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
      throw null;
    }
    if (!(adapter.getItemCount() == 0)) {
      ViewGroup viewGroup = this.taskList;
      if (viewGroup == null) {
        Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
        throw null;
      }
      // 0 and 8 are View.VISIBLE and View.GONE.
      viewGroup.setVisibility(0);
      ViewGroup viewGroup2 = this.loadingView;
      if (viewGroup2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
        throw null;
      }
      viewGroup2.setVisibility(8);
      View view = this.emptyView;
      if (view == null) {
        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
        throw null;
      }
      view.setVisibility(8);
      SwipeRefreshLayout swipeRefreshLayout = this.swipeLayout;
      if (swipeRefreshLayout == null) {
        Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
        throw null;
      }
      swipeRefreshLayout.setRefreshing(false);
      SwipeRefreshLayout swipeRefreshLayout2 = this.swipeLayout;
      if (swipeRefreshLayout2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
        throw null;
      }
      swipeRefreshLayout2.setEnabled(false);
      this.refreshing = false;
      return;
    }
    ViewGroup viewGroup3 = this.taskList;
    if (viewGroup3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
      throw null;
    }
    viewGroup3.setVisibility(8);
    ViewGroup viewGroup4 = this.loadingView;
    if (viewGroup4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("loadingView");
      throw null;
    }
    viewGroup4.setVisibility(8);
    View view2 = this.emptyView;
    if (view2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("emptyView");
      throw null;
    }
    view2.setVisibility(0);
    SwipeRefreshLayout swipeRefreshLayout3 = this.swipeLayout;
    if (swipeRefreshLayout3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
      throw null;
    }
    swipeRefreshLayout3.setRefreshing(false);
    SwipeRefreshLayout swipeRefreshLayout4 = this.swipeLayout;
    if (swipeRefreshLayout4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
      throw null;
    }
    swipeRefreshLayout4.setEnabled(true);
    this.refreshing = false;
    // Example: the first empty result calls model.refresh() and sets autoRefreshDone. If the
    // reload is empty again, the method returns here and the empty view stays.
    if (this.autoRefreshDone) {
      return;
    }
    TaskListViewModel taskListViewModel = this.model;
    if (taskListViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("model");
      throw null;
    }
    taskListViewModel.refresh();
    this.autoRefreshDone = true;
    EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "NoData_AutoRefresh_onCreate", null, 2);
  }

  @Override
  public void onActivityResult(final int i, final int i2, final Intent intent) {
    super.onActivityResult(i, i2, intent);
    // -1 is Activity.RESULT_OK; any other result leaves pendingTaskId as it is.
    if (i2 == -1) {
      // 102 is the request code UnlockDialogCallback.onAdFailed uses for the promotion screen;
      // 2001 is handled the same way.
      if (i == 102) {
        String str = this.pendingTaskId;
        if (str == null) {
          return;
        }
        // Clearing before opening stops a later result from opening the same picture again.
        this.pendingTaskId = null;
        openPaintingTask(str);
        return;
      }
      if (i != 2001) {
        return;
      }
      String str2 = this.pendingTaskId;
      if (str2 == null) {
        return;
      }
      this.pendingTaskId = null;
      openPaintingTask(str2);
    }
  }

  @Override
  public void onCreate(final Bundle bundle) {
    super.onCreate(bundle);
    this.dailyTag = getIntent().getIntExtra("extra_daily_tag", 1);
    String stringExtra = getIntent().getStringExtra("extra_daily_key");
    if (stringExtra == null) {
      stringExtra = "Null";
    }
    this.dailyKey = stringExtra;
    String stringExtra2 = getIntent().getStringExtra("extra_daily_title");
    String stringExtra3 = getIntent().getStringExtra("extra_daily_description");
    setContentView(R.layout.activity_daily_datail);
    View findViewById = findViewById(R.id.tv_daily_title);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_daily_title)");
    this.titleView = (AppCompatTextView) findViewById;
    this.titleView.setText(stringExtra2);
    // Maps the tag to a title color: 1 bonus, 2 new, 3 VIP, 4 popular. For example, tag 3 gives
    // daily_vip_title_text_color, while tag 5 leaves colorRes at 0, so the title color is not
    // changed.
    final int i = this.dailyTag;
    int colorRes = 0;
    if (i != 1) {
      if (i != 2) {
        if (i != 3) {
          if (i == 4) {
            colorRes = R.color.daily_popular_title_text_color;
          }
        } else {
          colorRes = R.color.daily_vip_title_text_color;
        }
      } else {
        colorRes = R.color.daily_new_title_text_color;
      }
    } else {
      colorRes = R.color.daily_bonus_title_text_color;
    }
    if (colorRes != 0) {
      AppCompatTextView textView = this.titleView;
      if (textView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
        throw null;
      }
      textView.setTextColor(ContextCompat.getColor(this, colorRes));
    }
    View findViewById2 = findViewById(R.id.tv_daily_subtitle);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_daily_subtitle)");
    this.subtitleView = (AppCompatTextView) findViewById2;
    this.subtitleView.setText(stringExtra3);
    View findViewById3 = findViewById(R.id.task_list);
    Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.task_list)");
    this.taskList = (RecyclerView) findViewById3;
    final TaskItemListener taskItemListener = this.taskListener;
    Intrinsics.checkNotNullParameter(this, "context");
    final PaintingTaskAdapter2 paintingTaskAdapter = new PaintingTaskAdapter2(this, false, true, true, true, 2, false, 0, false, null, false);
    paintingTaskAdapter.setItemListener(taskItemListener);
    paintingTaskAdapter.setItemListener(this.taskListener);
    this.paintingTaskAdapter = paintingTaskAdapter;
    // Two columns in vertical orientation (1); the spacing decoration below uses the same span
    // count of 2 and must change along with it.
    final LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
    linearLayoutManager.setOrientation(1);
    final RecyclerView rvTaskList = this.taskList;
    if (rvTaskList == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
      throw null;
    }
    rvTaskList.setLayoutManager(linearLayoutManager);
    final RecyclerView rvTaskList2 = this.taskList;
    if (rvTaskList2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
      throw null;
    }
    final int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.daily_task_brief_item_vertical_margin);
    final int dimensionPixelSize2 = getResources().getDimensionPixelSize(R.dimen.daily_task_brief_item_horizontal_half_margin);
    rvTaskList2.addItemDecoration(new GridSpacingItemDecoration(2, dimensionPixelSize, dimensionPixelSize2));
    final RecyclerView rvTaskList3 = this.taskList;
    if (rvTaskList3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
      throw null;
    }
    final PaintingTaskAdapter2 paintingTaskAdapter2 = this.paintingTaskAdapter;
    if (paintingTaskAdapter2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
      throw null;
    }
    rvTaskList3.setAdapter(paintingTaskAdapter2);
    final Application application = getApplication();
    Intrinsics.checkNotNullExpressionValue(application, "application");
    final String dailyKey = this.dailyKey;
    final int dailyTag = this.dailyTag;
    // The factory receives the card key and tag; ViewModelProviders returns the same view model
    // again after a configuration change.
    final ViewModel taskListModel = ViewModelProviders.of(this, new TaskListViewModelFactory2(application, dailyKey, dailyTag)).get(TaskListViewModel.class);
    Intrinsics.checkNotNullExpressionValue(taskListModel, "of(this, DailyPaintingTaskListViewModelFactory(application, dailyItemKey, dailyItemTag)).get(DailyPaintingTaskListViewModel::class.java)");
    this.model = (TaskListViewModel) taskListModel;
    ((MutableLiveData) this.model.taskList.getValue()).observe(this, new DailyDetailListener(this));
    // Scoped to this activity; its tags2 data is observed by a ProcessingTaskSetObserver that
    // holds shownTaskIds.
    final ViewModel processingModel = new ViewModelProvider(this).get(TagsViewModel.class);
    Intrinsics.checkNotNullExpressionValue(processingModel, "of(this).get(ProcessingTaskSetViewModel::class.java)");
    this.processingTaskSetModel = (TagsViewModel) processingModel;
    this.processingTaskSetModel.tags2.observe(this, new ProcessingTaskSetObserver(this.shownTaskIds));
    final ViewModel diamondModel = new ViewModelProvider(this).get(DiamondViewModel.class);
    Intrinsics.checkNotNullExpressionValue(diamondModel, "ViewModelProvider(this).get(DiamondViewModel::class.java)");
    // Refreshed by UnlockDialogCallback.isAdReady.
    this.diamondViewModel = (DiamondViewModel) diamondModel;
    View viewById = this.findViewById(R.id.iv_close);
    Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(R.id.iv_close)");
    this.closeButton = (AppCompatImageView) viewById;
    this.closeButton.setOnClickListener(new DailyDetailCloseClickListener(this));
    View viewById2 = this.findViewById(R.id.loading);
    Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(R.id.loading)");
    this.loadingView = (LoadingView) viewById2;
    View viewById3 = this.findViewById(R.id.empty);
    Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(R.id.empty)");
    this.emptyView = viewById3;
    View viewById4 = this.findViewById(R.id.loading_ad);
    Intrinsics.checkNotNullExpressionValue(viewById4, "findViewById(R.id.loading_ad)");
    this.loadingAdView = (LoadingView) viewById4;
    Objects.requireNonNull(StateNotifier.instance);
    // Unlock ads are preloaded only when ads are enabled, so the first locked tap may find an ad
    // already loaded.
    if (BuildConfigFlags.enabled) {
      final AdManager adManager = AdManager.INSTANCE;
      adManager.preloadAds(this, "unlock_new", DailyListFragment.adLocations);
    }
    final EventTracker.Companion tracker = EventTracker.COMPANION;
    final Bundle bundle2 = new Bundle();
    bundle2.putString("type", DailyItem.Companion.getTagName(this.dailyTag));
    bundle2.putString("cardName", this.dailyKey);
    tracker.logEvent("Daily_SubPage_onCreate", bundle2);
    View viewById5 = this.findViewById(R.id.collect_view);
    Intrinsics.checkNotNullExpressionValue(viewById5, "findViewById(R.id.collect_view)");
    this.collectAnimation = (ItemClickCollectView) viewById5;
    View viewById6 = this.findViewById(R.id.refresh_layout);
    Intrinsics.checkNotNullExpressionValue(viewById6, "findViewById(R.id.refresh_layout)");
    this.swipeLayout = (SwipeRefreshLayout) viewById6;
    // Pull-to-refresh goes to SwipeRefreshHandler, and updateTaskListState enables it only while
    // the list is empty.
    this.swipeLayout.setOnRefreshListener(new SwipeRefreshHandler(this));
    final SwipeRefreshLayout swipeRefreshLayout = this.swipeLayout;
    if (swipeRefreshLayout == null) {
      Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
      throw null;
    }
    swipeRefreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.colorAccent));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    final CountDownTimer adTimer = this.adTimer;
    // Cancelling keeps a pending timer from calling into this destroyed activity.
    if (adTimer != null) {
      adTimer.cancel();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Both timers check this flag, so no ad, overlay change or toast comes from them while the
    // screen is paused.
    this.isResumed = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Set before the refresh so the timers act again on their next tick.
    this.isResumed = true;
    if (this.needsRefresh) {
      TaskListViewModel taskListViewModel = this.model;
      if (taskListViewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
      }
      taskListViewModel.refresh();
    }
  }

  /**
   * Reports the task with the model's list key and type, then starts PaintingTaskActivity with
   * source daily_detail. An id already in shownTaskIds returns without reporting or opening.
   * Reward listeners, the fallback timer, the unlock dialog and onActivityResult all call it.
   */
  public final void openPaintingTask(final String s) {
    Intrinsics.checkNotNullParameter(s, "taskId");
    if (this.shownTaskIds.contains(s)) {
      return;
    }
    final TaskListViewModel taskListViewModel = this.model;
    if (taskListViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("model");
      throw null;
    }
    Intrinsics.checkNotNullParameter(s, "taskId");
    AppContainer.Statics.reportTask(s, taskListViewModel.taskListKey, taskListViewModel.type, false, false);
    PaintingTaskActivity.start(this, s, "daily_detail");
  }

  /**
   * Static helper used by the timers and ad listeners: true makes the ad loading overlay VISIBLE
   * and false makes it GONE. It throws if called before onCreate has assigned loadingAdView.
   */
  public static final void setLoadingAdVisible(final DailyDetailActivity dailyDetailActivity, final boolean b) {
    final ViewGroup loadingAdView = dailyDetailActivity.loadingAdView;
    if (loadingAdView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
      throw null;
    }
    if (b) {
      loadingAdView.setVisibility(0);
      return;
    }
    loadingAdView.setVisibility(8);
  }
}
