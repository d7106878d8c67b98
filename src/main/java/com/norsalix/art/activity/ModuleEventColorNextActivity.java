/*
 * Shows a prompt to color the next task of a group once some of that group's tasks are done.
 * Callers build the launch intent with createIntent, and onCreate reads the same extras back. It
 * closes at once when the module key or next task id is absent. Otherwise it binds the subtitle,
 * preview and three buttons, and fills the subtitle from the group progress. It then loads the
 * next task through a PaintingTaskViewModel whose LiveData feeds PreviewLoadCallback. The
 * listeners and callback get the activity itself, and every view field is assigned before any of
 * them is registered.
 */
package com.norsalix.art.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.ColorNextClickListener;
import com.ixvonix.lib.EventTracker;
import com.ixvonix.lib.ModuleEventCloseListener;
import com.ixvonix.lib.NoThanksClickListener;
import com.ixvonix.lib.PaintingTaskViewModel;
import com.ixvonix.lib.PaintingTaskViewModelFactory;
import com.ixvonix.lib.PreviewLoadCallback;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.view.LoadingView;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleEventColorNextActivity extends BaseActivity {
    public static final ModuleEventColorNextActivity NO_INSTANCE = null;

    public PaintingTaskViewModel paintingTaskViewModel;
    public PaintingTask paintingTask;
    public AppCompatTextView tvSubtitle;
    public AppCompatImageView ivPreview;
    public AppCompatTextView tvColorNext;
    public AppCompatTextView tvNoThanks;
    public AppCompatImageView ivClose;
    public LoadingView loadingView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        String moduleKey = getIntent().getStringExtra("extra_module_key");
        String nextTaskId = getIntent().getStringExtra("extra_next_task_id");

        // Both extras are required; if either is missing, the activity finishes without inflating
        // its layout, so every view field stays null.
        if(moduleKey != null && nextTaskId != null){
            this.setContentView(R.layout.activity_module_event_color_next);

            View embeddedObj = findViewById(R.id.tv_subtitle);
            Intrinsics.checkNotNullExpressionValue(embeddedObj, "findViewById(R.id.tv_subtitle)");
            this.tvSubtitle = (AppCompatTextView)embeddedObj;

            embeddedObj = findViewById(R.id.iv_preview);
            Intrinsics.checkNotNullExpressionValue(embeddedObj, "findViewById(R.id.iv_preview)");
            this.ivPreview = (AppCompatImageView) embeddedObj;

            embeddedObj = findViewById(R.id.tv_color_next);
            Intrinsics.checkNotNullExpressionValue(embeddedObj, "findViewById(R.id.tv_color_next)");
            this.tvColorNext = (AppCompatTextView)embeddedObj;

            embeddedObj = findViewById(R.id.tv_no_thanks);
            Intrinsics.checkNotNullExpressionValue(embeddedObj, "findViewById(R.id.tv_no_thanks)");
            this.tvNoThanks = (AppCompatTextView)embeddedObj;

            embeddedObj = findViewById(R.id.iv_close);
            Intrinsics.checkNotNullExpressionValue(embeddedObj, "findViewById(R.id.iv_close)");
            this.ivClose = (AppCompatImageView)embeddedObj;

            embeddedObj = findViewById(R.id.loading);
            Intrinsics.checkNotNullExpressionValue(embeddedObj, "findViewById(R.id.loading)");
            // The cast needs the layout's loading view to be a LoadingView, or it throws
            // ClassCastException.
            this.loadingView = (LoadingView)embeddedObj;


            // These null checks follow the assignments above, so they throw only if that order is
            // changed.
            AppCompatTextView textView = this.tvColorNext;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvColorNext");
                throw null;
            }
            textView.setOnClickListener(new ColorNextClickListener(this));

            textView = this.tvNoThanks;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvNo");
                throw null;
            }
            textView.setOnClickListener(new NoThanksClickListener(this));

            AppCompatImageView imageView = this.ivClose;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                throw null;
            }
            imageView.setOnClickListener(new ModuleEventCloseListener(this));

            String groupName = getIntent().getStringExtra("extra_group_name");
            // The defaults of 1 and 4 apply only when the extras are missing; createIntent always
            // sets both.
            int finishCount = getIntent().getIntExtra("extra_group_finish_count", 1);
            int taskCount = getIntent().getIntExtra("extra_group_task_count", 4);

            textView = this.tvSubtitle;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                throw null;
            }
            // Made visible on each creation, so the subtitle shows whatever visibility the layout
            // gives it by default.
            textView.setVisibility(View.VISIBLE);

            textView = this.tvSubtitle;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                throw null;
            }
            // The format arguments are finishCount, taskCount and groupName, in that order. With
            // 2, 4 and "Forest" the resource receives (2, 4, "Forest"). groupName may be null when
            // its extra is absent.
            textView.setText(this.getString(R.string.module_event_color_next_subtitle, new Object[]{Integer.valueOf(finishCount), Integer.valueOf(taskCount), groupName}));

            Application application = this.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
            ViewModelProvider.Factory factory = new PaintingTaskViewModelFactory(application, nextTaskId);
            // The provider is scoped to this activity, so a recreated activity gets the existing
            // view model, and the factory's nextTaskId is used only when none exists yet.
            ViewModel vm = new ViewModelProvider(this, factory).get(PaintingTaskViewModel.class);

            Intrinsics.checkNotNullExpressionValue(vm,
                    "ViewModelProvider(this, PaintingTaskViewModelFactory(parentActivity.application, nextTaskId)).get(PaintingTaskViewModel::class.java)");
            this.paintingTaskViewModel = (PaintingTaskViewModel)vm;
            // With this activity as owner, task updates are delivered only while it is at least
            // started, and the observer is dropped when it is destroyed.
            this.paintingTaskViewModel.taskLiveData.observe(this, new PreviewLoadCallback(this));
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "ChristmasActivity_GuidePage_onCreate", null, 2);

        }else{
            // The return ends onCreate so nothing after finish touches the unset views.
            this.finish();
            return;

        }
    }

    /**
     * Builds the launch intent; its extra keys must match those read in onCreate. finishGoal is
     * stored under extra_group_task_count, which onCreate reads as the task count.
     */
    public static final Intent createIntent(Context context, String moduleKey, String nextTaskId, String groupName, int finishCount, int finishGoal) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(moduleKey, "moduleKey");
        Intrinsics.checkNotNullParameter(nextTaskId, "nextTaskId");
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        Intent intent = new Intent(context, ModuleEventColorNextActivity.class);
        intent.putExtra("extra_module_key", moduleKey);
        intent.putExtra("extra_next_task_id", nextTaskId);
        intent.putExtra("extra_group_name", groupName);
        intent.putExtra("extra_group_finish_count", finishCount);
        intent.putExtra("extra_group_task_count", finishGoal);
        return intent;
    }

}
