/*
 * Shows a full-screen, non-cancelable preview of one user-made painting task and its owner, like
 * count and download or play state, and wires the preview's action buttons. The task id and
 * preview URL travel in the fragment arguments from newInstance; onViewCreated shows the preview
 * image at once, then loads the full task off the main thread and fills the rest of the views when
 * it arrives. A sign-in result arriving through onActivityResult can resume a pending delete by
 * opening the delete confirmation once the id token is refreshed. The pendingAction string and the
 * task, status and isPlaying fields are shared between these steps and the click listeners.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.model.Owner;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;
import com.norsalix.art.view.LoadingView;

import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.text.StringsKt;

public final class UgcPreviewDialog extends DialogFragmentBase {
    public static final String TAG = UgcPreviewDialog.class.getSimpleName();
    public AppCompatImageView ivPreview;
    public AppCompatTextView tvProgress;
    public AppCompatTextView tvDelete;
    public AppCompatImageView ivCancel;
    public AppCompatImageView ivOwnerImage;
    public AppCompatTextView tvOwnerName;
    public AppCompatTextView tvCreateTime;
    public AppCompatImageView ivLike;
    public AppCompatTextView tvLikeCount;
    public AppCompatImageView ivReport;
    public AppCompatImageView ivShare;
    /**
     * Chooses the text of the progress button and the value of isPlaying once the task loads; it
     * starts as None and nothing shown here changes it.
     */
    public ResourceStatus status = ResourceStatus.None;
    public LoadingView progressView;
    public boolean isPlaying;
    /**
     * Disposed on dismissal when set; the task load in onViewCreated ignores its own Disposable,
     * so this field does not cancel that load.
     */
    public Disposable disposable;
    public PaintingTaskViewModel downloadViewModel;
    /**
     * Kept as a field so one listener instance serves the progress button for the dialog's whole
     * life.
     */
    public final View.OnClickListener onClickListener = new ProgressClickListener(this);

    public OnActionListener listener;
    /**
     * Stays null until the background load in onViewCreated succeeds, so code reading it must
     * allow for null before then.
     */
    public PaintingTaskBrief task;

    // Login related
    public String pendingAction;

    public interface OnActionListener {
        void onDone();
    }

    /**
     * Only the id and the preview URL are stored, since arguments must hold bundle values; the
     * full task is looked up again by id in onViewCreated. The dialog can't be dismissed by back
     * or outside taps, only through its own buttons.
     */
    public static UgcPreviewDialog newInstance(PaintingTaskBrief task) {
        UgcPreviewDialog dialog = new UgcPreviewDialog();
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("key_id", task.getId());
        bundle.putString("key_preview", task.getPreview(false));
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Logs nothing when the arguments or the id are missing, so a button click is only counted
     * against a known card.
     */
    public final void reportButtonClick(String btnText) {
        Bundle b = getArguments();
        String id = b == null ? null : b.getString("key_id");
        if (id == null) return;
        Analytics.COMPANION.logEvent("UGC_ImageMessage_onClick", Analytics2.bundleOf("cardName", id, "btn_text", btnText));
    }

    /**
     * The progress view is hidden and any held subscription is disposed after the framework
     * dismissal has been requested.
     */
    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        progressView.setVisibility(View.GONE);
        if (disposable != null) disposable.dispose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 114 is handled; any other result is passed to
        // the superclass and otherwise ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 114) {
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            Bundle arguments = getArguments();
            // The id is read here, before sign-in starts, so the later callbacks use a fixed
            // value; it falls back to an empty string when the arguments or the key are missing.
            final String capturedId = arguments == null ? "" : arguments.getString("key_id", "");
            final FragmentActivity act = activity;
            AccountAuth.INSTANCE.handleSignInResult(activity, data, new AccountAuth.LoginListener() {
                @Override
                public void onLoggedOut() {
                    ToastHelper.INSTANCE.makeText(act, getString(R.string.log_in_failed), Toast.LENGTH_LONG).show();
                    Bundle bundle = new Bundle();
                    // The "from" field is "delete" only when pendingAction equals
                    // "click_upload_button", and empty otherwise.
                    bundle.putString("from", Objects.equals(pendingAction, "click_upload_button") ? "delete" : "");
                    bundle.putString("result", "fail");
                    Analytics.COMPANION.logEvent("Login_onCreate", bundle);
                    // Clearing pendingAction ensures a later sign-in result can't replay an action
                    // that already failed.
                    pendingAction = null;
                }

                @Override
                public void onLoggedIn() {
                    // A delete that was waiting for login resumes only after the token refresh
                    // calls back, so the delete request runs with a fresh token; the callback uses
                    // capturedId, so clearing pendingAction below does not affect it.
                    if (Objects.equals(pendingAction, "click_delete_button"))
                        AccountAuth.INSTANCE.refreshIdToken(act, new AccountAuth.RefreshListener() {
                            @Override
                            public void onRefresh() {
                                showDeleteConfirm(UgcPreviewDialog.this, capturedId);
                            }
                        });
                    Bundle bundle = new Bundle();
                    bundle.putString("from", Objects.equals(pendingAction, "click_upload_button") ? "delete" : "");
                    bundle.putString("result", "success");
                    Analytics.COMPANION.logEvent("Login_onCreate", bundle);
                    pendingAction = null;

                    // The sync state is set to SYNCING before signIn starts and is changed to
                    // FAILED only by the error callback shown here.
                    AppStats.INSTANCE.setLastSyncState(act, "SYNCING");
                    AppStats.INSTANCE.signIn(act, new AppStats.SyncErrorCallback() {
                        @Override
                        public void onError(Throwable t) {
                            ToastHelper.INSTANCE.makeText(act, getString(R.string.log_in_failed), Toast.LENGTH_LONG).show();
                            AppStats.INSTANCE.setLastSyncState(act, "FAILED");
                        }
                    });
                }
            });
        }
    }

    /**
     * Does nothing when the dialog is no longer attached to an activity. The confirmation is
     * non-cancelable and gets the task id, this dialog and the activity through its listener, so
     * the choice made there decides what happens to the task.
     */
    public static void showDeleteConfirm(UgcPreviewDialog ugcPreviewDialog, String capturedId) {
        FragmentActivity act = ugcPreviewDialog.getActivity();
        if (act != null) {
            FragmentManager fm = act.getSupportFragmentManager();
            if (fm != null) {
                DeleteDialogFragment d = new DeleteDialogFragment();
                d.setCancelable(false);
                d.listener = new UgcDeleteListener(capturedId, ugcPreviewDialog, act);
                d.show(fm, "ugc_delete_confirm");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity act = getActivity();
        Window window = act == null ? null : act.getWindow();
        if (window != null) {
            // The flag is set on the host activity's window, not on the dialog's window, so it
            // affects the activity behind the dialog too.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Must run in onCreate, before the dialog is built, for the no-title transparent style to
        // take effect.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme);

        EventTracker.Companion.logEventDefault(Analytics.COMPANION, "UGC_ImageMessage_onCreate", null, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_ugc_preview, container);

        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // The dialog's window is only available after the dialog exists, which is why this
            // setup is done here and skipped when there is none.
            Analytics2.setupDialogWindow(0, window, 1);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity act = getActivity();
        // Without an activity the method returns before any view is bound or any listener is set,
        // so all view fields stay null.
        if (act == null) return;

        View findViewById = view.findViewById(R.id.iv_preview);
        ivPreview = (AppCompatImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_progress);
        tvProgress = (AppCompatTextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_delete);
        tvDelete = (AppCompatTextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.iv_cancel);
        ivCancel = (AppCompatImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.iv_owner_image);
        ivOwnerImage = (AppCompatImageView) findViewById5;
        View findViewById6 = view.findViewById(R.id.tv_name);
        tvOwnerName = (AppCompatTextView) findViewById6;
        View findViewById7 = view.findViewById(R.id.tv_create_time);
        tvCreateTime = (AppCompatTextView) findViewById7;
        View findViewById8 = view.findViewById(R.id.iv_like);
        ivLike = (AppCompatImageView) findViewById8;
        View findViewById9 = view.findViewById(R.id.tv_like_count);
        tvLikeCount = (AppCompatTextView) findViewById9;
        View findViewById10 = view.findViewById(R.id.iv_report);
        ivReport = (AppCompatImageView) findViewById10;
        View findViewById11 = view.findViewById(R.id.iv_share);
        ivShare = (AppCompatImageView) findViewById11;
        View findViewById12 = view.findViewById(R.id.progress_view);
        progressView = (LoadingView) findViewById12;
        ivCancel.setOnClickListener(new CancelClickListener3(this));

        Bundle arguments = getArguments();
        String idArgument = arguments == null ? null : arguments.getString("key_id");
        final String str = idArgument == null ? "" : idArgument;
        PreviewTaskLoader source = new PreviewTaskLoader(str, this);
        // The task is built on RxJava's single background thread and delivered on the main thread,
        // so the view updates below run on the UI thread; a failed load is swallowed and leaves
        // the views as inflated.
        Single.create(source).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<PaintingTaskBrief>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(PaintingTaskBrief task) {
                UgcPreviewDialog.this.task = task;
                // Owners see the delete button and no report button; INVISIBLE keeps the report
                // icon's space so the row layout stays the same for both cases.
                tvDelete.setVisibility(task.getUgcOwn() ? View.VISIBLE : View.GONE);
                ivReport.setVisibility(task.getUgcOwn() ? View.INVISIBLE : View.VISIBLE);

                if (task.getUgcLiked()) {
                    ivLike.setImageResource(R.drawable.ic_like_liked);
                } else {
                    ivLike.setImageResource(R.drawable.ic_like_normal);
                }

                // The like count is taken from the app-wide copy of the task when there is one.
                PaintingTaskBrief t = AppContainer.Statics.findTaskBrief(str);
                PaintingTaskBrief ptb = (t == null) ? task : t;
                boolean liked = ptb.getUgcLiked();
                int likesCount = ptb.getLikes();
                // The liked flag adds one to the stored count, for example 7 stored likes with the
                // flag set show as 8, while 7 unliked show as 7.
                if (liked) likesCount++;
                tvLikeCount.setText(String.valueOf(likesCount));

                tvCreateTime.setText(task.getCreatedTimeFormattedString());
                Owner owner = task.getOwner();
                if (owner != null) {
                    tvOwnerName.setText(owner.getName());
                    // A blank avatar string skips loading, leaving the owner image as inflated.
                    if (!StringsKt.isBlank(owner.getAvatar())) {
                        Glide.with(act)
                                .load(owner.getAvatar())
                                .override(ivOwnerImage.getWidth(), ivOwnerImage.getHeight())
                                .into(ivOwnerImage);
                    }
                }

                // Cases 0 and 1 set isPlaying to true and cases 2 and 3 set it to false; an
                // ordinal above 3 leaves both the text and isPlaying unchanged.
                switch (status.ordinal()) {
                    case 0:
                        isPlaying = true;
                        int resId = R.string.ugc_preview_play;
                        // In case 0 owners are offered play and other users are offered download.
                        tvProgress.setText(act.getString(task.getUgcOwn() ? resId : R.string.ugc_preview_download));
                        break;
                    case 1:
                        isPlaying = true;
                        LiveData<Integer> countData;
                        Integer count;
                        // Any missing link in the chain (no view model, no live data or no value
                        // yet) shows 0, so a progress of 42 reads "42 %" and an unknown one reads
                        // "0 %".
                        if (downloadViewModel == null || (countData = downloadViewModel.countLiveData) == null || (count = countData.getValue()) == null) {
                            count = 0;
                        }
                        int progress = count;
                        tvProgress.setText(progress + " %");
                        break;
                    case 2:
                        isPlaying = false;
                        tvProgress.setText(act.getString(R.string.ugc_preview_play));
                        break;
                    case 3:
                        isPlaying = false;
                        tvProgress.setText(act.getString(R.string.ugc_preview_play));
                        break;
                }
                return;
            }

            @Override
            public void onError(Throwable e) {
            }
        });

        Bundle previewArguments = getArguments();
        String previewUrl = previewArguments == null ? "" : previewArguments.getString("key_preview", "");
        // The preview image loads straight from the argument URL, without waiting for the task,
        // and is skipped when the URL is empty or absent.
        if (previewUrl.length() > 0) {
            Glide.with(act).load(previewUrl)
                    .override(ivPreview.getWidth(), ivPreview.getHeight())
                    .into(ivPreview);
        }

        // Listeners are attached only after the views are bound, and the delete and report
        // listeners get the same id string used to load the task, which is empty when the argument
        // is missing.
        tvProgress.setOnClickListener(onClickListener);
        tvDelete.setOnClickListener(new DeleteTaskClickListener(act, this, str));
        ivLike.setOnClickListener(new LikeButtonClickListener(this));
        ivReport.setOnClickListener(new ReportConfirmListener(this, str));
        ivShare.setOnClickListener(new ShareClickListener3(this));
    }
}
