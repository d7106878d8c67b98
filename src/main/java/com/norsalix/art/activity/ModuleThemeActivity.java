/*
 * Lists the painting tasks of one module in a RecyclerView grid, set up from the module type, key
 * and title carried by the launching intent. ModuleContentItemsViewModel, built with the key and
 * type, supplies the task list that TaskListObserver watches, while TagsViewModel and
 * BillingViewModel feed two further observers. Tapping a task shows an install dialog for module
 * type 8, opens ModuleDetailActivity for any other type, and logs a click event in both cases.
 * onResume and onPause keep the resumed flag and the dialog in step with visibility, and while
 * loaded is true each resume reloads the tasks.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.ModuleThemeBackClickListener;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.ModuleThemeBillingObserver;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.DismissDialogClickListener;
import com.ixvonix.lib.EventTracker;
import com.ixvonix.lib.InstallClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.ItemSpacingDecoration;
import com.ixvonix.lib.ModuleContentItemsViewModel;
import com.ixvonix.lib.ModuleContentItemsViewModelFactory;
import com.ixvonix.lib.ModuleThemeRefreshListener;
import com.ixvonix.lib.PaintingTaskAdapter;
import com.ixvonix.lib.PreferenceUtils;
import kotlin.text.StringsKt;
import androidx.lifecycle.ViewModel;
import com.ixvonix.lib.TagsViewModel;
import com.ixvonix.lib.TaskListObserver;
import com.ixvonix.lib.ThemeConfig;
import com.ixvonix.lib.ThemeSetObserver;
import androidx.lifecycle.ViewModelProvider;
import com.norsalix.art.model.Module;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.LoadingView;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ModuleThemeActivity extends BaseActivity {

    public static final ModuleThemeActivity Companion = null;
    public static final String TAG = ModuleThemeActivity.class.getSimpleName();
    /**
     * Stays -1 until onCreate reads extra_module_type. It selects the span count, the item spacing
     * and which click path runs.
     */
    public int moduleType = -1;
    public ModuleContentItemsViewModel model;
    public TagsViewModel processingViewModel;
    public BillingViewModel billingViewModel;
    public LoadingView loadingView;
    public View emptyView;
    /**
     * Being a LinkedHashSet, it holds each id once and iterates in insertion order.
     */
    public final Set<String> seenTaskIds = new LinkedHashSet<>();
    public PaintingTaskAdapter moduleThemeListAdapter;
    public SwipeRefreshLayout swipeLayout;
    public RecyclerView rvTaskList;
    public ConstraintLayout clContainer;
    public AppCompatImageView ivBack;
    /**
     * Refers to at most one install dialog: a tap dismisses the previous one before building
     * another, and onPause dismisses it and clears the reference.
     */
    public Dialog dialog;
    public AppCompatTextView tvTitle;
    /**
     * True between onResume and onPause. The install dialog only opens while it is true, so a
     * paused activity never shows one.
     */
    public boolean resumed;
    /**
     * While true, every onResume calls reloadTasks.
     */
    public boolean loaded;
    public boolean pendingReload;
    public boolean refreshing;
    /**
     * One listener shared by every adapter row. Module type 8 shows the install dialog, every
     * other type opens the detail screen, and both paths then log the task id.
     */
    public final PaintingTaskAdapter.OnItemClickListener taskClickListener = new PaintingTaskAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(PaintingTaskBrief task) {
            // Throws at once, naming "task", if the adapter passes null.
            Intrinsics.checkNotNullParameter(task, "task");
            ModuleThemeActivity activity = ModuleThemeActivity.this;
            if (activity.moduleType == 8) {
                String title = task.getTitle();
                int install = task.getDownloadNum();
                String apkUrl = task.getGpUrl();
                String previewUrl = task.getBannerImg();
                String description = task.getBrief();
                String offlineTips = task.getDescription();
                // The dialog needs both an install URL and a preview image. If either is null or
                // empty, or the activity is not resumed, nothing is shown, but the tap is still
                // logged below.
                if (activity.resumed && apkUrl != null && apkUrl.length() != 0
                        && previewUrl != null && previewUrl.length() != 0) {
                    // Dismisses a dialog left from an earlier tap so two never stack.
                    Dialog dialog2 = activity.dialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    View content;
                    // the promoted puzzle app gets its own dialog layout
                    if (StringsKt.contains(apkUrl, "com.free.puzzle.games.jigsaw.puzzles", false)) {
                        content = LayoutInflater.from(activity).inflate(R.layout.dialog_promote_app, null);
                    } else {
                        // Any other URL gets the offline-apk layout; the match above is
                        // case-sensitive because ignoreCase is false.
                        content = LayoutInflater.from(activity).inflate(R.layout.dialog_offline_apk, null);
                    }
                    // Both layouts must supply all seven ids looked up here, since each result is
                    // dereferenced below without a null check.
                    ImageView dialogView = (ImageView) content.findViewById(R.id.iv_preview);
                    View installBtn = content.findViewById(R.id.btn_install);
                    View closeBtn = content.findViewById(R.id.iv_close);
                    TextView titleTV = (TextView) content.findViewById(R.id.tv_name);
                    TextView offClickListener = (TextView) content.findViewById(R.id.tv_offline);
                    TextView descriptionTV2 = (TextView) content.findViewById(R.id.tv_pics);
                    TextView installTV = (TextView) content.findViewById(R.id.tv_download);
                    titleTV.setText(title);
                    // The download count is shown in thousands with two decimals, for example 1500
                    // becomes "1.50K " with its trailing space. String.format uses the default
                    // locale, so the decimal separator can be a comma.
                    String floatString = String.format("%.2fK ",
                            Arrays.copyOf(new Object[]{Float.valueOf(install / 1000.0F)}, 1));
                    Intrinsics.checkNotNullExpressionValue(floatString, "java.lang.String.format(format, *args)");
                    installTV.setText(activity.getString(R.string.apk_dialog_downloads, new Object[]{floatString}));
                    // Null or empty text leaves whatever the layout already shows in that view.
                    if (!TextUtils.isEmpty(description)) {
                        offClickListener.setText(description);
                    }
                    if (!TextUtils.isEmpty(offlineTips)) {
                        descriptionTV2.setText(offlineTips);
                    }
                    closeBtn.setOnClickListener(new DismissDialogClickListener(activity));
                    installBtn.setOnClickListener(new InstallClickListener(activity, apkUrl));
                    activity.dialog = PreferenceUtils.createDialog(activity);
                    activity.dialog.setContentView(content);
                    Dialog dialog3 = activity.dialog;
                    if (dialog3 != null) {
                        dialog3.setCancelable(true);
                    }
                    Dialog dialog4 = activity.dialog;
                    if (dialog4 != null) {
                        dialog4.show();
                    }
                    // Glide loads the preview asynchronously into the already-shown dialog, with
                    // the request tied to this activity's lifecycle.
                    Glide.with(activity).load(previewUrl).into(dialogView);
                }
            } else {
                // For non-8 types, a missing key is passed as the literal "Null", the same
                // fallback onCreate uses for the view model.
                String stringExtra = activity.getIntent().getStringExtra("extra_module_key");
                String moduleKey = stringExtra == null ? "Null" : stringExtra;
                Activity hostActivity = ModuleThemeActivity.this;
                // The type is read again from the intent, from the same extra that set moduleType,
                // so both values agree.
                hostActivity.startActivity(ModuleDetailActivity.createIntent(hostActivity,
                        hostActivity.getIntent().getIntExtra("extra_module_type", -1), moduleKey, task));
            }
            // Runs after either branch, including when the dialog conditions failed, logging the
            // task id under "themeName".
            EventTracker.Companion tracker = EventTracker.COMPANION;
            Bundle params = new Bundle();
            params.putString("themeName", task.getId());
            tracker.logEvent("Explorer_Theme_onClick", params);
        }
    };

    /**
     * Stores module type, id, title and image as extras. onCreate reads type, key and title, and
     * the click listener reads type and key again.
     */
    public static final Intent createIntent(Context context, Module module) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(module, "module");
        Intent intent = new Intent(context, ModuleThemeActivity.class);
        intent.putExtra("extra_module_type", module.getModuleType());
        intent.putExtra("extra_module_key", module.getId());
        intent.putExtra("extra_module_title", module.getTitle());
        intent.putExtra("extra_module_image", module.getModuleImage());
        return intent;
    }

    /**
     * Asks the view model to load the tasks again, passing false. Results come back through the
     * task-list LiveData that TaskListObserver watches, not as a return value.
     */
    public final void reloadTasks() {
        model.loadTasks(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 when absent, which selects one column, no item spacing and the detail-screen click
        // path.
        moduleType = getIntent().getIntExtra("extra_module_type", -1);
        String moduleKey = getIntent().getStringExtra("extra_module_key");
        if (moduleKey == null) {
            // A missing key becomes "Null", so the view model factory always receives a string.
            moduleKey = "Null";
        }
        // May be null. TextView shows null as empty text, so the title is then blank.
        String moduleTitle = getIntent().getStringExtra("extra_module_title");
        setContentView(R.layout.activity_module_theme);
        View findViewById = findViewById(R.id.cl_container);
        // Each lookup is checked right away, so a layout lacking an id fails here with a message
        // naming the lookup instead of at first use.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.cl_container)");
        clContainer = (ConstraintLayout) findViewById;
        View findViewById2 = findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_title)");
        tvTitle = (AppCompatTextView) findViewById2;
        tvTitle.setText(moduleTitle);
        View findViewById3 = findViewById(R.id.task_list);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.task_list)");
        rvTaskList = (RecyclerView) findViewById3;
        PaintingTaskAdapter moduleThemeListAdapter3 = new PaintingTaskAdapter(this, moduleType);
        PaintingTaskAdapter.OnItemClickListener clickListener = taskClickListener;
        Intrinsics.checkNotNullParameter(clickListener, "listener");
        moduleThemeListAdapter3.listener = clickListener;
        moduleThemeListAdapter = moduleThemeListAdapter3;
        int spanCount;
        // Types 1, 6, 8, 9 and 10000 get two columns and every other type gets one. For example,
        // type 2 gets one column plus the spacing below, and the default -1 also gets one.
        if (moduleType != 1 && moduleType != 6 && moduleType != 10000 && moduleType != 8 && moduleType != 9) {
            spanCount = 1;
        } else {
            spanCount = 2;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        layoutManager.setOrientation(1);
        rvTaskList.setLayoutManager(layoutManager);
        // Only type 2 adds item spacing, using the vertical-margin dimension converted to pixels.
        if (moduleType == 2) {
            int moduleThemeItemDxMargin = getResources().getDimensionPixelSize(R.dimen.module_theme_item_vertical_margin);
            ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration(1, moduleThemeItemDxMargin, 0);
            rvTaskList.addItemDecoration(itemDecoration);
        }
        rvTaskList.setAdapter(moduleThemeListAdapter);
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        // ViewModelProvider keeps this view model for the activity across configuration changes,
        // so the key and type given to the factory only matter on first creation.
        ModuleContentItemsViewModelFactory factory = new ModuleContentItemsViewModelFactory(application, moduleKey, moduleType);
        ViewModel holder = new ViewModelProvider(this, factory).get(ModuleContentItemsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(holder, "of(this, ModuleContentItemsViewModelFactory(application, moduleKey, moduleType)).get(ModuleContentItemsViewModel::class.java)");
        model = (ModuleContentItemsViewModel) holder;
        // Registered with the activity as lifecycle owner, so TaskListObserver gets values only
        // while the activity is started and is removed when it is destroyed.
        model.getTaskList().observe(this, new TaskListObserver(this));
        // Unlike the task view model, the tags and billing view models are obtained without a
        // custom factory or module arguments.
        holder = new ViewModelProvider(this).get(TagsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(holder, "of(this).get(ProcessingTaskSetViewModel::class.java)");
        processingViewModel = (TagsViewModel) holder;
        processingViewModel.tags2.observe(this, new ThemeSetObserver(this));
        holder = new ViewModelProvider(this).get(BillingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(holder, "ViewModelProvider(this)[BillingViewModel::class.java]");
        billingViewModel = (BillingViewModel) holder;
        billingViewModel.purchasesLiveData.observe(this, new ModuleThemeBillingObserver(this));
        View backView = findViewById(R.id.iv_back);
        Intrinsics.checkNotNullExpressionValue(backView, "findViewById(R.id.iv_back)");
        ivBack = (AppCompatImageView) backView;
        ivBack.setOnClickListener(new ModuleThemeBackClickListener(this));
        View found = findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.loading)");
        loadingView = (LoadingView) found;
        found = findViewById(R.id.empty);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.empty)");
        emptyView = found;
        found = findViewById(R.id.refresh_layout);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.refresh_layout)");
        swipeLayout = (SwipeRefreshLayout) found;
        // Pull-to-refresh is handled by ModuleThemeRefreshListener, and the spinner is drawn in
        // the accent colour.
        swipeLayout.setOnRefreshListener(new ModuleThemeRefreshListener(this));
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // When ThemeConfig is enabled, the container background, title colour and back icon switch
        // to the module-theme resources. Otherwise the layout's own values stay.
        if (ThemeConfig.getEnabled()) {
            clContainer.setBackgroundResource(R.drawable.module_fragment_bg);
            Resources resources = getResources();
            tvTitle.setTextColor(resources.getColor(R.color.module_fragment_item_text_color));
            ivBack.setImageResource(R.drawable.ic_module_theme_detail_back);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first, so a tap arriving while paused cannot open a new dialog.
        resumed = false;
        Dialog currentDialog = dialog;
        // An open dialog is dismissed and the reference dropped, so it does not outlive the
        // visible activity and is not dismissed a second time later.
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before any reload, so task taps can open dialogs again.
        resumed = true;
        // The first resume reloads nothing unless loaded is already true. Later resumes refresh
        // the list, for example when returning from the detail screen.
        if (loaded) {
            reloadTasks();
        }
    }
}
