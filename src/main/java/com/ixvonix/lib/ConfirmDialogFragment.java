/*
 * Dialog fragment that inflates the dialog_settings_clear_cache layout, binds its cancel and
 * confirm text views, and gives each a click listener built with this fragment. onCreate runs
 * before any view exists, so it only sets a flag on the host activity's window. onCreateView then
 * builds the view and onViewCreated wires it.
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

public final class ConfirmDialogFragment extends BaseDialogFragment {
	public static final ConfirmDialogFragment Companion;
	public AppCompatTextView tvCancel;
	public AppCompatTextView tvConfirm;
	public ConfirmDialogFragment.ConfirmListener listener;

	static {
		Companion = null;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// getActivity() is null while the fragment is not attached, and the window flag is then
		// skipped.
		Activity activity = getActivity();
		if (activity != null) {
			Window window = activity.getWindow();
			if (window != null) {
				// Keep the host activity in fullscreen mode.
				window.setFlags(1024, 1024);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.dialog_settings_clear_cache, group);
		// getDialog() is null when the fragment is not shown as a dialog, so the window setup is
		// skipped and the inflated view is still returned.
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				StringUtils2.configureWindow(0, window, 1);
			}
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		View cancelView = view.findViewById(R.id.tv_cancel);
		// Throws when the layout has no tv_cancel view; the cast after it fails if that view is
		// not an AppCompatTextView.
		Intrinsics.checkNotNullExpressionValue(cancelView, "view.findViewById(R.id.tv_cancel)");
		AppCompatTextView cancel = (AppCompatTextView) cancelView;
		tvCancel = cancel;
		if (cancel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("tvCancel");
			throw null;
		}
		cancel.setOnClickListener(new ClearCacheCancelClickListener(this));
		View confirmView = view.findViewById(R.id.tv_confirm);
		Intrinsics.checkNotNullExpressionValue(confirmView, "view.findViewById(R.id.tv_confirm)");
		AppCompatTextView confirm = (AppCompatTextView) confirmView;
		tvConfirm = confirm;
		if (confirm == null) {
			Intrinsics.throwUninitializedPropertyAccessException("tvConfirm");
			throw null;
		}
		confirm.setOnClickListener(new ClearCacheConfirmClickListener(this));
	}

	public interface ConfirmListener {
		void onConfirm();
	}
}
