/*
 * Dialog fragment that makes the host activity fullscreen when created, inflates its layout,
 * styles its dialog window, and wires a close image and two text buttons to click listeners. Each
 * listener is built with this fragment. The static isShowing flag is raised in onCreate and
 * lowered in onDismiss, so other code can check whether an instance is up.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.free.jigsaw.puzzles.games.halloween.R;

/**
 * Shown when user logs in on another device.
 */
public final class LoginOnDifferentDeviceDialog extends BaseDialogFragment {

    /**
     * Static, so every instance shares it; it tracks only whether some instance is between
     * onCreate and onDismiss.
     */
    public static boolean isShowing;
    /**
     * Public and never assigned in this class, so it stays null unless it is set from outside.
     */
    public Callback callback;
    /**
     * These three views are filled in onViewCreated and are null until it runs.
     */
    public AppCompatImageView ivClose;
    public AppCompatTextView tvLogInAgain;
    public AppCompatTextView tvLogInLater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // Targets the host activity's window, not the dialog's. The mask equals the flag,
                // so only that one bit changes.
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        isShowing = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The two-argument inflate attaches the layout to container when container is non-null,
        // and then returns container rather than the layout's root.
        View view = inflater.inflate(R.layout.dialog_log_in_on_different_device, container);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Skipped without error when the fragment has no dialog or the dialog has no
                // window.
                Analytics2.styleDialogWindow(0, window, 1);
            }
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Throws at once on a null dialog, before the base dismissal runs.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Lowered after the base dismissal; this is the only place in the class that clears the
        // flag.
        isShowing = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each of the three views follows the same steps: it is found by id, null-checked, stored
        // in its field, and given a listener. A missing id throws here instead of failing later on
        // a click.
        View findViewById = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.iv_close)");
        AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById;
        ivClose = appCompatImageView;
        if (appCompatImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivClose");
            throw null;
        }
        // Each listener receives this fragment so it can act on the dialog when clicked.
        appCompatImageView.setOnClickListener(new CancelOnClickListener(this));
        View findViewById2 = view.findViewById(R.id.tv_log_in_again);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tv_log_in_again)");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById2;
        tvLogInAgain = appCompatTextView;
        if (appCompatTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLogInAgain");
            throw null;
        }
        appCompatTextView.setOnClickListener(new LogInAgainOnClickListener(this));
        View findViewById3 = view.findViewById(R.id.tv_log_in_later);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tv_log_in_later)");
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) findViewById3;
        tvLogInLater = appCompatTextView2;
        if (appCompatTextView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLogInLater");
            throw null;
        }
        appCompatTextView2.setOnClickListener(new LogInLaterOnClickListener(this));
    }

    /**
     * Declares one method per text button, matched by name. This class itself never calls either
     * one.
     */
    public interface Callback {
        void onLogInAgain();
        void onLogInLater();
    }

}
