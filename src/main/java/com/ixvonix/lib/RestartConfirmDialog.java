/*
 * Confirmation dialog with restart and cancel text buttons, inflated from dialog_restart_confirm.
 * Creation puts the host activity's window into fullscreen and view creation adjusts the dialog's
 * window. onViewCreated then attaches click listeners that receive this dialog.
 * RestartConfirmListener names the two outcomes, restart and cancel.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import com.free.jigsaw.puzzles.games.halloween.R;

public final class RestartConfirmDialog extends BaseDialogFragment {
    public static final RestartConfirmDialog Companion = null;
    public AppCompatTextView tvRestart;
    public AppCompatTextView tvCancel;
    public RestartConfirmDialog.RestartConfirmListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = this.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN; passing it as both value and
                // mask sets that one flag and leaves the others unchanged.
                window.setFlags(1024, 1024);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_restart_confirm, container);
        // getDialog() can be null when the fragment is not shown as a dialog, and then the window
        // setup is skipped.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                StringUtils2.setupWindow(0, window, 1);
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View restartView = view.findViewById(R.id.tv_restart);
        // The cast requires tv_restart, and likewise tv_cancel below, to be an AppCompatTextView
        // in the layout; otherwise it throws ClassCastException.
        AppCompatTextView restart = (AppCompatTextView) restartView;
        this.tvRestart = restart;
        restart.setOnClickListener(new RestartClickListener(this));
        View cancelView = view.findViewById(R.id.tv_cancel);
        AppCompatTextView cancel = (AppCompatTextView) cancelView;
        this.tvCancel = cancel;
        cancel.setOnClickListener(new CancelClickListener(this));
    }


    public interface RestartConfirmListener {
        void onRestart();
        void onCancel();
    }
}
