/*
 * Shows the token exchange confirmation as an untitled dialog fragment on a transparent theme. In
 * onViewCreated the cost is read from the arguments and formatted into the message text. The
 * confirm button gets a DismissOnClickListener bound to this fragment, and the cancel button only
 * dismisses.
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

/**
 * Asks the user to confirm a Christmas token exchange; the cost comes in the
 * "extra_consume_count" argument. Confirm tells the listener and closes, cancel only closes.
 */
public final class ExchangeConfirmDialog extends BaseDialogFragment {

    public interface ConfirmListener {
        void onConfirm();
    }

    public ConfirmListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        if (activity != null && activity.getWindow() != null) {
            // Keep the host activity in fullscreen mode, as the bonus dialog does.
            activity.getWindow().setFlags(1024, 1024);
        }
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // and not later.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_festival_exchange_confirm, container);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                StringUtils2.setWindowBackground(0, window, 1);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // getInt also returns 0 when the key is absent, so a missing bundle and a bundle without
        // the cost both show 0.
        int consumeCount = arguments != null ? arguments.getInt("extra_consume_count") : 0;
        AppCompatTextView message = view.findViewById(R.id.tv_message);
        message.setText(getString(R.string.festival_dialog_exchange_confirm, consumeCount));
        view.findViewById(R.id.tv_confirm).setOnClickListener(new DismissOnClickListener(this));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss allowed avoids an IllegalStateException if the tap
                // arrives after the host has saved its state.
                dismissAllowingStateLoss();
            }
        });
    }
}
