/*
 * Full-screen dialog fragment that previews one painting task named by the "extra_task_id"
 * argument and offers close and color-now buttons. onViewCreated dismisses when the activity or
 * task id is missing, otherwise binds the preview image and loads the task brief with RxJava on
 * SchedulerHolder.singleScheduler, delivering it on the main scheduler where Glide draws the
 * preview. A load error dismisses the dialog and records an exception carrying the task id in
 * Crashlytics. The subscription is kept in disposable and disposed in onDestroyView, so no result
 * reaches the views after they are gone.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.model.PaintingTaskBrief;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class PushPreviewDialog extends BaseDialogFragment {

    public static final String TAG = PushPreviewDialog.class.getSimpleName();

    /**
     * Assigned in onSubscribe, which RxJava calls before any result, and disposed together with
     * the view.
     */
    public Disposable disposable;
    public Listener listener;

    public static final PushPreviewDialog Companion = null;

    public AppCompatImageView ivPreview;
    public AppCompatTextView tvColorNow;
    public AppCompatImageView ivClose;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen is set on the host activity's window, not on the dialog's own window; a
        // missing activity skips it.
        Activity activity = this.getActivity();
        Window window = activity == null ? null : activity.getWindow();
        if (window != null) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_push_preview, container);

        // The dialog's window is styled while the view is created; a fragment shown without a
        // dialog skips this.
        Dialog dialog = this.getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            StringUtils2.applyWindowStyle(0, window, 1);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            // Without a host activity there is nothing for Glide or the click listeners to work
            // with, so the dialog closes before loading anything.
            this.dismissAllowingStateLoss();
            return;
        }

        Bundle arguments = this.getArguments();
        final String taskId = arguments == null ? null : arguments.getString("extra_task_id");
        // A missing or empty id closes the dialog before any request, event log or listener setup.
        if (taskId == null || taskId.length() == 0) {
            this.dismissAllowingStateLoss();
            return;
        }

        View previewView = view.findViewById(R.id.iv_preview);
        Intrinsics.checkNotNullExpressionValue(previewView, "view.findViewById(R.id.iv_preview)");
        // Assigned before subscribing because onSuccess reads it and throws if it is still unset.
        this.ivPreview = (AppCompatImageView) previewView;
        TaskBriefLoader source = new TaskBriefLoader(taskId);
        // The brief loads on the shared single scheduler and the result is delivered on the main
        // scheduler, where views can be changed.
        Single.create(source).subscribeOn(SchedulerHolder.singleScheduler).observeOn(Schedulers2.getMainScheduler()).subscribe(new SingleObserver<PaintingTaskBrief>() {

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");

                PushPreviewDialog.this.dismissAllowingStateLoss();
                if (e.getMessage() == null) {
                    String tag = PushPreviewDialog.TAG;
                    String str  = e + " message is null";
                } else {
                    String tag = PushPreviewDialog.TAG;
                    String str   = e.getMessage();
                }

                // The report wraps the original error in a RuntimeException whose message names
                // the task id, so the failing task can be identified.
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException(Intrinsics.stringPlus("Push preview window, task is null: ", taskId), e));
            }

            @Override
            public void onSubscribe(Disposable d) {
                Intrinsics.checkNotNullParameter(d, "d");
                PushPreviewDialog.this.disposable = d;
            }

            @Override
            public void onSuccess(PaintingTaskBrief task) {
                Intrinsics.checkNotNullParameter(task, "task");
                String preview = task.getPreview(false);
                // Binding Glide to the activity ties the image request to the activity's
                // lifecycle.
                RequestBuilder<Drawable> load = Glide.with(activity)
                    .load(preview);
                AppCompatImageView appCompatImageView = PushPreviewDialog.this.ivPreview;
                if (appCompatImageView != null) {
                    load.into(appCompatImageView);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivPreview");
                    throw null;
                }
            }
        });

        // Logged on each view creation with the task id as the push_id parameter, after the load
        // has been started.
        StringUtils2.logParamEvent("push_id", taskId, EventTracker.COMPANION, "Push_Window_onCreate");

        View closeView = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(closeView, "view.findViewById(R.id.iv_close)");
        this.ivClose = (AppCompatImageView) closeView;
        AppCompatImageView appCompatImageView = this.ivClose;
        if (appCompatImageView != null) {
            // The close listener gets only the fragment, while the color-now listener below also
            // gets the task id to act on.
            appCompatImageView.setOnClickListener(new PushPreviewCloseListener(this));

            View colorNowView = view.findViewById(R.id.tv_color_now);
            Intrinsics.checkNotNullExpressionValue(colorNowView, "view.findViewById(R.id.tv_color_now)");
            AppCompatTextView appCompatTextView = (AppCompatTextView) colorNowView;
            this.tvColorNow = appCompatTextView;
            if (appCompatTextView != null) {
                appCompatTextView.setOnClickListener(new PushPreviewColorNowListener(this, taskId));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvColorNow");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ivClose");
            throw null;
        }
    }

    public interface Listener {

        void onConfirm();
        void onCancel();
    }
}
