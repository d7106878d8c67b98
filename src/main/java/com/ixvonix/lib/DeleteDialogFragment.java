/*
 * Shows a confirmation dialog with delete and cancel buttons. onCreate adjusts the host activity's
 * window, onCreateView inflates the layout and hands the dialog's window to
 * StringUtils2.configureWindow, and onViewCreated finds both buttons, stores them in fields and
 * attaches click listeners built around this fragment. The listener field holds a DialogListener
 * with onCancel and onConfirm callbacks.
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
import kotlin.jvm.internal.Intrinsics;

public final class DeleteDialogFragment extends DialogFragmentBase {
    public static final DeleteDialogFragment Companion = null;
    /**
     * Set by callers; this class never writes it.
     */
    public DeleteDialogFragment.DialogListener listener;
    public AppCompatTextView tvCancel;
    public AppCompatTextView tvDelete;

    public interface DialogListener {
        void onCancel();

        void onConfirm();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getActivity() is null while the fragment is detached, and the window change is then
        // skipped.
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // Flag and mask are the same value, so only that bit is switched on and the
                // window's other flags stay as they are.
                window.setFlags(1024, 1024);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.dialog_delete_confirm, viewGroup);
        Dialog dialog = getDialog();
        Window window;
        // Skips window setup when there is no dialog or the dialog has no window.
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            StringUtils2.configureWindow(0, window, 1);
        }
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.tv_delete);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_delete)");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById;
        tvDelete = appCompatTextView;
        // The cancel button is looked up only after the delete one is found, so a missing tvDelete
        // throws before tvCancel is touched.
        if (appCompatTextView != null) {
            appCompatTextView.setOnClickListener(new DeleteClickListener(this));
            View findViewById2 = view.findViewById(R.id.tv_cancel);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tv_cancel)");
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) findViewById2;
            tvCancel = appCompatTextView2;
            if (appCompatTextView2 != null) {
                appCompatTextView2.setOnClickListener(new CancelClickListener(this));
            } else {
                // Throws UninitializedPropertyAccessException for the unset property; the throw
                // null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("tvCancel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvDelete");
            throw null;
        }
    }
}
