/*
 * Reacts to download progress values for a UGC preview dialog, reading all its state from the
 * owning dialog. While a download is incomplete, it shows a percentage. Once the value reaches
 * 100, or the status is Ready or Downloaded, one of two things happens. If isPlaying is set, it
 * reports done and dismisses the dialog. Otherwise it shows the play label and, for a None or
 * Downloading status, launches a DownloadCoroutine for the dialog's task.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class UgcPreviewProgressObserver implements ValueCallback4 {
    public final UgcPreviewDialog owner;

    public UgcPreviewProgressObserver(final UgcPreviewDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(final Object o) {
        final UgcPreviewDialog dialog = this.owner;
        final Integer n = (Integer) o;

        final UgcPreviewDialog companion = UgcPreviewDialog.Companion;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Throws on a null value; the unboxing below relies on this check.
        Intrinsics.checkNotNullExpressionValue(n, "it");
        final int intValue = n;
        // A null activity means the dialog is detached, so the whole update is skipped.
        final Activity activity = dialog.getActivity();
        if (activity != null) {
            if (intValue < 100) {
                final ResourceStatus status = dialog.status;
                if (status != ResourceStatus.Ready && status != ResourceStatus.Downloaded) {
                    // Still downloading: show the current progress in percent.
                    final DownloadViewModel viewModel = dialog.downloadViewModel;
                    LiveData<Integer> progress;
                    Number number;
                    // The text comes from the view model's LiveData, not from the value passed in,
                    // and falls back to 0 when any link is null. With value 40 and LiveData
                    // holding 35, the label reads "35 %".
                    if (viewModel == null || (progress = viewModel.progress) == null || (number = progress.getValue()) == null) {
                        number = 0;
                    }
                    final int intValue2 = number.intValue();
                    final TextView tvProgress = dialog.tvProgress;
                    if (tvProgress == null) {
                        Intrinsics.throwUninitializedProperty("tvProgress");
                        throw null;
                    }
                    tvProgress.setText(intValue2 + " %");
                    return;
                }
            }
            if (dialog.isPlaying) {
                final UgcPreviewDialog.OnActionListener listener = dialog.listener;
                if (listener != null) {
                    listener.onDone();
                }
                // Unlike dismiss, this does not throw when the host's state has already been
                // saved.
                dialog.dismissAllowingStateLoss();
            } else {
                final TextView tvProgress = dialog.tvProgress;
                if (tvProgress == null) {
                    Intrinsics.throwUninitializedProperty("tvProgress");
                    throw null;
                }
                tvProgress.setText(activity.getString(R.string.ugc_preview_play));
                final ResourceStatus status2 = dialog.status;
                // With value 100, status Downloading and not playing, the play label is shown and
                // a download starts. Ready or Downloaded stop after the label.
                if (status2 == ResourceStatus.None || status2 == ResourceStatus.Downloading) {
                    final FragmentActivity activity2 = dialog.getActivity();
                    if (activity2 != null) {
                        final PaintingTaskBrief task = dialog.task;
                        if (task != null) {
                            CoroutineHelper.launchDefault(AppCoroutineScope.instance, CoroutineDispatchers.mainDispatcher, null, new DownloadCoroutine(dialog, task, activity2, null), 2, null);
                        }
                    }
                }
            }
        }
    }
}
