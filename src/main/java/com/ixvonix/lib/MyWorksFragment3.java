/*
 * Shows one page of the user's painting tasks as a grid, with the page picked by the
 * "extra_page_number" argument (0 is in progress, 1 is achieved). onCreate must run before the
 * views exist: it gets a LocalTaskListViewModel built for this page and the activity-scoped
 * ProcessingTaskSetViewModel, and subscribes PaintingTaskObserver2 and ItemSetUpdater to their
 * data. onViewCreated then wires the RecyclerView to a PaintingTaskAdapter2, whose item events
 * reach taskItemListener. That listener opens the task detail dialog and logs analytics events.
 * When the empty view is a NoDataView, it gets page-specific texts and a button handler.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.NoDataView;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class MyWorksFragment3 extends Fragment {

    public static final MyWorksFragment3 INSTANCE = null;
    public static final String TAG =
	    MyWorksFragment3.class.getSimpleName();

    public ProcessingTaskSetViewModel processingTaskSetViewModel;
    public RecyclerView recyclerView;
    public ProgressBar loadingView;
    public View emptyView;
    /**
     * Task ids checked by openTaskDetail before it shows a dialog; a LinkedHashSet keeps them
     * unique and in insertion order.
     */
    public final Set<String> openedTaskIds = new LinkedHashSet<>();
    public OnLoadMoreListener loadMoreListener;
    public LinearLayoutManager layoutManager;
    public PaintingTaskAdapter2 adapter;
    public LocalTaskListViewModel model;
    /**
     * Handed to the adapter in onViewCreated, so these callbacks only fire after the view has been
     * built.
     */
    public final PaintingTaskAdapter2.ItemActionListener taskItemListener =
	    new PaintingTaskAdapter2.ItemActionListener() {
	@Override
	public void onItemClick(PaintingTaskBrief task) {
	    Intrinsics.checkNotNullParameter(task, "task");
	    MyWorksFragment3.openTaskDetail(MyWorksFragment3.this, task);
	    EventTracker.Companion analytics = Analytics.COMPANION;
	    Bundle bundle = new Bundle();
	    bundle.putString("cardName", task.getId());
	    analytics.logEvent("MyWorks_onClick", bundle);
	    // The "from" event is skipped only on the achieved page; page 0 sends "in progress", and
	    // page 2 or higher sends an empty string.
	    if (!Intrinsics.areEqual(MyWorksFragment3.this.getPageName(), "achieved")) {
		Bundle fromBundle = new Bundle();
		fromBundle.putString("from", MyWorksFragment3.this.getPageName());
		analytics.logEvent("Image_onClick", fromBundle);
	    }
	}

	@Override
	public void onCollectClick(PaintingTaskBrief task, boolean checked) {
	    Intrinsics.checkNotNullParameter(task, "task");
	    FragmentActivity activity = MyWorksFragment3.this.getActivity();
	    if (activity instanceof PaintingTaskListActivity) {
		PaintingTaskListActivity listActivity = (PaintingTaskListActivity) activity;
	    }
	    // The model is set in onCreate, so a collect click before that throws the
	    // uninitialized-property exception instead of refreshing resources.
	    if (MyWorksFragment3.this.model == null) {
		Intrinsics.throwUninitializedPropertyAccessException("model");
		throw null;
	    }
	    AppContainer.Statics.refreshResources();
	}

	@Override
	public void onDrag(float x, float y) {
	    FragmentActivity activity = MyWorksFragment3.this.getActivity();
	    PaintingTaskListActivity listActivity;
	    if (activity instanceof PaintingTaskListActivity) {
		listActivity = (PaintingTaskListActivity) activity;
	    } else {
		listActivity = null;
	    }
	    if (listActivity != null) {
		listActivity.playCollectAnimation(x, y);
	    }
	}

	@Override
	public void onItemLongClick(PaintingTaskBrief task) {
	    Intrinsics.checkNotNullParameter(task, "task");
	    MyWorksFragment3.openTaskDetail(MyWorksFragment3.this, task);
	    EventTracker.Companion analytics = Analytics.COMPANION;
	    Bundle bundle = new Bundle();
	    bundle.putString("cardName", task.getId());
	    analytics.logEvent("MyWorks_onClick", bundle);
	    if (!Intrinsics.areEqual(MyWorksFragment3.this.getPageName(), "achieved")) {
		Bundle fromBundle = new Bundle();
		fromBundle.putString("from", MyWorksFragment3.this.getPageName());
		analytics.logEvent("Image_onClick", fromBundle);
	    }
	}

	@Override
	public void onDismiss() {}
    };

    /**
     * Shows the task detail dialog, unless the task id is already in openedTaskIds.
     */
    public static final void openTaskDetail(MyWorksFragment3 fragment, PaintingTaskBrief brief) {
	// An id already in the set leads to no dialog at all.
	if (fragment.openedTaskIds.contains(brief.getId())) {
	    brief.getId();
	} else {
	    TaskDetailDialogFragment dialog = TaskDetailDialogFragment.newInstance(brief.getId());
	    // Not cancelable, so the dialog stays up until its own code dismisses it.
	    dialog.setCancelable(false);
	    // The child fragment manager is only usable while the fragment is attached; when it is
	    // detached, the dialog is built but never shown.
	    if (fragment.isAdded()) {
		FragmentManager childFragmentManager = fragment.getChildFragmentManager();
		Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
		dialog.show(childFragmentManager, "task_detail_dialog");
	    }
	}
    }

    public final int getCurrentPage() {
	Bundle args = getArguments();
	// Missing arguments count as page 0, so such a fragment behaves as the in-progress page.
	return args == null ? 0 : args.getInt("extra_page_number");
    }

    public final String getPageName() {
	int page = getCurrentPage();
	return page != 0 ? (page != 1 ? "" : "achieved") : "in progress";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	// Every failure here, including the checked "Invalid Activity" exception, is caught and
	// rethrown unchanged through sneakyThrow, so onCreate needs no throws clause.
	try {
	    super.onCreate(savedInstanceState);
	    int pageNo = getCurrentPage();
	    // The factory passes the page number into the view model, so each page gets its own task
	    // list while sharing this fragment class.
	    ViewModel viewModel = ViewModelProviders.of(this, new LocalTaskListViewModelFactory(pageNo))
			    .get(LocalTaskListViewModel.class);
	    Intrinsics.checkNotNullExpressionValue(viewModel, "of(this, LocalTaskListViewModelFactory(currentPage())).get(LocalTaskListViewModel::class.java)");
	    LocalTaskListViewModel taskListModel = (LocalTaskListViewModel) viewModel;
	    model = taskListModel;
	    if (taskListModel == null) {
		Intrinsics.throwUninitializedPropertyAccessException("model");
		throw null;
	    }
	    // The observer is tied to the fragment's lifecycle, not to its view, so updates can arrive
	    // before onViewCreated has set the views.
	    taskListModel.getTaskList().observe(this, new PaintingTaskObserver2(this));
	    FragmentActivity activity = getActivity();
	    ProcessingTaskSetViewModel tagsViewModel;
	    if (activity == null) {
		tagsViewModel = null;
	    } else {
		// Scoped to the activity, so every page fragment in the same activity shares one instance
		// and its tags2 data.
		tagsViewModel = new ViewModelProvider(activity).get(ProcessingTaskSetViewModel.class);
	    }
	    if (tagsViewModel == null) {
		throw new Exception("Invalid Activity");
	    }
	    processingTaskSetViewModel = tagsViewModel;
	    if (tagsViewModel == null) {
		Intrinsics.throwUninitializedPropertyAccessException("processingTaskSetViewModel");
		throw null;
	    }
	    tagsViewModel.tags2.observe(this, new ItemSetUpdater(this));
	    EventTracker.COMPANION.logEventDefault(Analytics.COMPANION, "MyWorks_onCreate", null, 2);
	} catch (Throwable thrown) {
	    throw sneakyThrow(thrown);
	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
	    ViewGroup container, Bundle savedInstanceState) {
	Intrinsics.checkNotNullParameter(inflater, "inflater");
	// attachToRoot is false because the fragment manager adds the returned view to the container
	// itself.
	return inflater
			.inflate(R.layout.fragment_painting_task_list, container,
					false);
    }

    @Override
    public void onViewCreated(View view, Bundle
	    savedInstanceState) {
	Intrinsics.checkNotNullParameter(view, "view");
	super.onViewCreated(view, savedInstanceState);
	final FragmentActivity activity = getActivity();
	// With no activity, the method returns before any view field is assigned, so recyclerView,
	// loadingView and emptyView stay unset.
	if (activity == null) {
	    return;
	}
	View recyclerViewRef = view.findViewById(R.id.rv_painting_task_list);
	Intrinsics.checkNotNullExpressionValue(recyclerViewRef, "view.findViewById(R.id.rv_painting_task_list)");
	this.recyclerView = (RecyclerView) recyclerViewRef;
	Intrinsics.checkNotNullParameter(activity, "context");
	PaintingTaskAdapter2 taskAdapter = new PaintingTaskAdapter2(activity, true, false, false, false, 2, false, 0, false, null, false);
	taskAdapter.setItemListener(taskItemListener);
	this.adapter = taskAdapter;
	RecyclerView list = this.recyclerView;
	NoDataView noDataView = null;
	if (list == null) {
	    Intrinsics.throwUninitializedPropertyAccessException("mRvPaintingTaskList");
	    throw null;
	}
	list.setAdapter(taskAdapter);
	// Tablets get 4 columns and other devices 2; the same count goes to the spacing decoration so
	// the gaps match the grid.
	int spanCount = PreferenceUtils.isTablet(activity) ? 4 : 2;
	LinearLayoutManager manager = new GridLayoutManager(activity, spanCount);
	// 1 is RecyclerView's vertical orientation, so the grid scrolls up and down.
	manager.setOrientation(1);
	layoutManager = manager;
	list = this.recyclerView;
	if (list == null) {
	    Intrinsics.throwUninitializedPropertyAccessException("mRvPaintingTaskList");
	    throw null;
	}
	list.setLayoutManager(manager);
	list = this.recyclerView;
	if (list == null) {
	    Intrinsics.throwUninitializedPropertyAccessException("mRvPaintingTaskList");
	    throw null;
	}
	int noText = 0;
	list.addItemDecoration(new GridSpacingDecoration(spanCount, 0,
			getResources().getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)));
	list = this.recyclerView;
	if (list == null) {
	    Intrinsics.throwUninitializedPropertyAccessException("mRvPaintingTaskList");
	    throw null;
	}
	list.addOnScrollListener(new RecyclerView.OnScrollListener() {
	    @Override
	    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
		OnLoadMoreListener lm = MyWorksFragment3.this.loadMoreListener;
		if (lm != null) {
		    lm.onLoadMore();
		}
	    }
	});
	View loadingViewRef = view.findViewById(R.id.loading);
	Intrinsics.checkNotNullExpressionValue(loadingViewRef, "view.findViewById(R.id.loading)");
	this.loadingView = (ProgressBar) loadingViewRef;
	View emptyRef = view.findViewById(R.id.empty);
	Intrinsics.checkNotNullExpressionValue(
			emptyRef,
			"view.findViewById(R.id.empty)");
	this.emptyView = emptyRef;
	// Any other type of empty view is kept as it is, with no texts and no button handler.
	if (emptyRef instanceof NoDataView) {
	    noDataView = (NoDataView) emptyRef;
	}
	if (noDataView != null) {
	    int titleRes;
	    int subtitleRes;
	    switch (getCurrentPage()) {
		case 0:
		    titleRes = R.string.empty_message_in_progress_title;
		    break;
		case 1:
		    titleRes = R.string.empty_message_achieved_title;
		    break;
		default:
		    // Pages other than 0 and 1 have no text, so 0 is passed as the resource id; the
		    // subtitle switch below follows the same rule.
		    titleRes = noText;
	    }

	    switch (getCurrentPage()) {
		case 0:
		    subtitleRes = R.string.empty_message_in_progress_subtitle;
		    break;
		case 1:
		    subtitleRes = R.string.empty_message_achieved_subtitle;
		    break;
		default:
		    subtitleRes = noText;
	    }

	    noDataView.setTitleAndSubtitle(titleRes, subtitleRes);
	    // The listener gets both the fragment and its activity, so the empty-state button can act
	    // on either.
	    noDataView.setButtonOnClickListener(new EmptyButtonClickListener(this, activity));
	}
    }

    /**
     * Rethrows any throwable, including checked ones, without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	// The cast to T is erased at runtime, so the original throwable is thrown as it is; the
	// RuntimeException return type only lets callers write "throw sneakyThrow(...)".
	throw (T) thrown;
    }

    /**
     * Called from the scroll listener in onViewCreated whenever loadMoreListener is set.
     */
    public interface OnLoadMoreListener {
	void onLoadMore();

    }

}
