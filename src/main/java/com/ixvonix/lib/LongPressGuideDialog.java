/*
 * Guide dialog about long-pressing. On creation it makes the host activity's window fullscreen and
 * inflates its layout. onViewCreated then binds a close icon, a description text and a confirm
 * button. Both texts share one custom font, and the two clickable views get listeners built with
 * this dialog. Showing the view also logs an analytics event and stores a preference flag marking
 * the guide as shown, using a different storage path depending on the Android API level.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.free.jigsaw.puzzles.games.halloween.R;

import kotlin.jvm.internal.Intrinsics;

public final class LongPressGuideDialog extends BaseDialogFragment {
    public static final LongPressGuideDialog Companion = null;
    public AppCompatImageView ivCancel;
    public AppCompatTextView tvDescription;
    public AppCompatTextView tvGetIt;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Activity activity = getActivity();
        Window window = activity != null ? activity.getWindow() : null;
        if (window != null) {
            // 1024 is the fullscreen window flag, passed as both the value and the mask so that
            // only that bit changes. Nothing is done when the fragment has no activity.
            window.setFlags(1024, 1024);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Window window;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.dialog_long_press_guide, viewGroup);
        Dialog dialog = getDialog();
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            StringUtils2.applyWindowFlags(0, window, 1);
        }
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        // Views are bound only while the fragment is attached to an activity. Without one, nothing
        // is wired, no event is logged and the shown flag is not stored.
        if (activity != null) {
            View findViewById = view.findViewById(R.id.iv_cancel);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.iv_cancel)");
            AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById;
            this.ivCancel = appCompatImageView;
            appCompatImageView.setOnClickListener(new CloseClickListener(this));
            View findViewById2 = view.findViewById(R.id.tv_description);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tv_description)");
            AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById2;
            this.tvDescription = appCompatTextView;
            // One typeface, loaded from the bundled font asset through the activity, is applied to
            // both the description and the confirm button.
            Typeface load = FontLoader.load(activity, "dmf-cantell-book.ttf");
            if (appCompatTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                throw null;
            }
            appCompatTextView.setTypeface(load);
            View findViewById3 = view.findViewById(R.id.tv_get_it);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tv_get_it)");
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) findViewById3;
            this.tvGetIt = appCompatTextView2;
            appCompatTextView2.setTypeface(load);
            AppCompatTextView appCompatTextView3 = this.tvGetIt;
            if (appCompatTextView3 != null) {
                appCompatTextView3.setOnClickListener(new GetItClickListener(this));
                // After the listeners are set, an analytics event is logged and
                // prefLongPressGuideShown is stored as true.
                EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "LongPress_GuideWindow_onCreate", null, 2);
                Context context = activity;
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter("prefLongPressGuideShown", "key");
                // Below API 26 the flag is written through PrefsHelper. From API 26 on it goes
                // through StringUtils2 with the activity context. Both paths use the misc_prefs
                // file with the same key and value.
                if (Build.VERSION.SDK_INT < 26) {
                    PrefsHelper.putBoolean(PrefsHelper.getPrefs("misc_prefs"), "prefLongPressGuideShown", true);
                } else {
                    StringUtils2.putBooleanForContext(context, "misc_prefs", 0, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)", "prefLongPressGuideShown", true);
                }
                // Once the flag is stored, AppStats is called with the context and a
                // shared-preference type tag; the method then returns.
                AppStats.INSTANCE.signInAndRecord(context, "type_shared_preference");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvGetIt");
            throw null;
        }
    }
}
