/*
 * A fullscreen exit-confirmation dialog fragment. onCreate puts the host activity's window into
 * fullscreen. onCreateView inflates the layout and adjusts the dialog window. onViewCreated then
 * binds the close, exit and cancel views to click listeners that each receive this dialog. It
 * fills the subtitle from a string resource with the "percentage" argument inserted, and logs an
 * open event once all views are wired.
 */
package com.ixvonix.lib;

import androidx.core.text.HtmlCompat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.free.jigsaw.puzzles.games.halloween.R;
import kotlin.jvm.internal.Intrinsics;

public final class ExitConfirmDialog extends BaseDialogFragment {
  public static final ExitConfirmDialog Companion = null;
  public AppCompatImageView closeButton;
  public AppCompatTextView subtitleView;
  public AppCompatTextView exitView;
  public AppCompatTextView cancelView;
  public ExitConfirmListener listener;

  public interface ExitConfirmListener {
    void onConfirm();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The activity can be null when the fragment is not attached, so the flag is only set when
    // both the activity and its window exist.
    Activity activity = getActivity();
    if (activity != null) {
      Window window = activity.getWindow();
      if (window != null) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // The layout is inflated with the container as parent, and the resulting root view is
    // returned.
    View v = inflater.inflate(R.layout.dialog_exit_detail_confirm, container);
    {
      // The dialog window is set up only when both the dialog and its window exist, so a missing
      // window leaves the view unchanged.
      Dialog dialog = getDialog();
      if (dialog != null) {
        Window window = dialog.getWindow();
        if (window != null) {
          StringUtils2.setupDialogWindow(0, window, 1);
        }
      }
    }
    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    Activity activity = this.getActivity();
    // The method stops before any binding when detached, because the subtitle text needs the
    // activity's resources.
    if (activity == null) {
      return;
    }
    View ivClose = view.findViewById(R.id.iv_close);
    // This check throws a NullPointerException when the lookup fails. The else branches that
    // follow only run if the field is null, and then they throw naming the property.
    Intrinsics.checkNotNullExpressionValue(ivClose, "view.findViewById(R.id.iv_close)");
    this.closeButton = (AppCompatImageView)ivClose;
    AppCompatImageView appCompatImageView = this.closeButton;
    if (appCompatImageView != null) {
      appCompatImageView.setOnClickListener(new CloseDialogClickListener(this));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("ivClose");
      throw null;
    }

    View found = view.findViewById(R.id.tv_subtitle_1);
    Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_subtitle_1)");
    this.subtitleView = (AppCompatTextView)found;
    // The default is an empty string, so a missing argument bundle or missing "percentage" key
    // still formats the subtitle, just with nothing inserted.
    String percentage = "";
    Bundle bundle = this.getArguments();
    if (bundle != null) {
      String value = bundle.getString("percentage");
      if (value != null) {
        percentage = value;
      }
    }
    // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, so HTML markup in the formatted resource string
    // is rendered as styled text.
    Spanned subtitleText = HtmlCompat.fromHtml(activity.getResources().getString(R.string.exit_detail_confirm_subtitle_1, percentage), 0);
    Intrinsics.checkNotNullExpressionValue(subtitleText, "fromHtml(parentActivity.resources.getString(R.string.exit_detail_confirm_subtitle_1, percentage), HtmlCompat.FROM_HTML_MODE_LEGACY)");

    AppCompatTextView appCompatTextView = this.subtitleView;
    if (appCompatTextView != null) {
      appCompatTextView.setText(subtitleText);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
      throw null;
    }

    View v = view.findViewById(R.id.tv_exit);
    Intrinsics.checkNotNullExpressionValue(v, "view.findViewById(R.id.tv_exit)");
    this.exitView = (AppCompatTextView)v;

    AppCompatTextView appCompatTextView2 = this.exitView;
    if (appCompatTextView2 != null) {
      ExitDialogClickListener exitDialogClickListener = new ExitDialogClickListener(this);
      appCompatTextView2.setOnClickListener(exitDialogClickListener);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("tvExit");
      throw null;
    }

    found = view.findViewById(R.id.tv_cancel);
    Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_cancel)");
    this.cancelView = (AppCompatTextView)found;

    AppCompatTextView appCompatTextView3 = this.cancelView;
    if (appCompatTextView3 != null) {
      appCompatTextView3.setOnClickListener(new CancelDialogClickListener(this));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("tvCancel");
      throw null;
    }

    // The event is logged only after every listener is attached, so an early return or a failed
    // lookup logs nothing.
    EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "PaintingTaskActivity_ExitWindow_onCreate", null, 2);
  }
}
