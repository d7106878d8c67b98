package com.ixvonix.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.free.jigsaw.puzzles.games.halloween.R;

/**
 * Shown when a task's content has not arrived (JigsawNetworkErrorRunnable, NetworkErrorRunnable).
 * Its two buttons close it and hand the choice to onActionListener: confirm, or cancel (the cancel
 * button goes through CancelClickListener2, which logs it and runs cancelCallback). A painting
 * screen holds it as its dialog (PaintingTaskDialog), the jigsaw screen as its loadingDialog.
 */
public final class NetworkErrorDialog extends PaintingTaskDialog {
    /** Static reads of the decompiled callers; unused there. */
    public static final NetworkErrorDialog instance = null;
    public static final NetworkErrorDialog COMPANION = null;
    public static final NetworkErrorDialog companion = null;

    public interface Callback {
        void onCancel();
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public Listener onActionListener;
    /** Run by the cancel button: closes the dialog and tells onActionListener. */
    public Callback cancelCallback = this::cancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_network_error, container, false);
        view.findViewById(R.id.btn_network_error_cancel).setOnClickListener(new CancelClickListener2(this));
        view.findViewById(R.id.btn_network_error_confirm).setOnClickListener(v -> confirm());
        return view;
    }

    private void confirm() {
        dismissAllowingStateLoss();
        if (onActionListener != null) {
            onActionListener.onConfirm();
        }
    }

    private void cancel() {
        dismissAllowingStateLoss();
        if (onActionListener != null) {
            onActionListener.onCancel();
        }
    }
}
