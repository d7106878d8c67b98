/*
 * Dialog fragment for the jigsaw install prompt. onCreate sets a window flag on the host activity,
 * and onCreateView inflates the layout and adjusts the dialog window's background. onViewCreated
 * binds the close and install views to click listeners that receive this fragment, marks in the
 * misc_prefs store that the dialog has been shown, and logs an analytics event. The public
 * callback field is there for callers to set.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.jigsaw.puzzles.games.halloween.R;

public final class JigsawInstallDialog extends BaseDialogFragment {
    public static final JigsawInstallDialog companion = null;
    public InstallCallback listener;

    public ConstraintLayout clInstall;

    public AppCompatImageView ivClose;

    public interface InstallCallback {
        void onAction();
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        Window window;
        super.onCreate(bundle);
        Activity activity = getActivity();
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, passed as both value and mask. This
        // is skipped when the fragment has no activity or the activity has no window.
        if (activity != null && (window = activity.getWindow()) != null) {
            window.setFlags(1024, 1024);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Window window;
        KotlinIntrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.dialog_install_jigsaw, viewGroup);
        Dialog dialog = getDialog();
        // The background is changed only when the fragment is shown as a dialog that has a window;
        // otherwise the inflated view is returned unchanged.
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            Analytics2.setWindowBackground(0, window, 1);
        }
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Activity activity = getActivity();
        // With no activity, all binding, the preference write and the event are skipped, and
        // ivClose and clInstall stay unset.
        if (activity != null) {
            View closeView = view.findViewById(R.id.iv_close);
            KotlinIntrinsics.checkNotNullExpressionValue(closeView, "view.findViewById(R.id.iv_close)");
            this.ivClose = (AppCompatImageView) closeView;
            View installView = view.findViewById(R.id.cl_install);
            KotlinIntrinsics.checkNotNullExpressionValue(installView, "view.findViewById(R.id.cl_install)");
            this.clInstall = (ConstraintLayout) installView;
            AppCompatImageView appCompatImageView = this.ivClose;
            // findViewById was checked for non-null just above, so this field is already set when
            // this check runs.
            if (appCompatImageView == null) {
                KotlinIntrinsics.throwUninitializedProperty("ivClose");
                throw null;
            }
            appCompatImageView.setOnClickListener(new JigsawDialogCloseListener(this));
            ConstraintLayout constraintLayout = this.clInstall;
            if (constraintLayout == null) {
                KotlinIntrinsics.throwUninitializedProperty("clInstallNow");
                throw null;
            }
            constraintLayout.setOnClickListener(new JigsawDialogInstallListener(this));
            KotlinIntrinsics.checkNotNullParameter(activity, "context");
            KotlinIntrinsics.checkNotNullParameter("prefHasShownJigsawDialog", "key");
            // Below API 26 the flag is written through the Prefs helper, and from API 26 on
            // through Analytics2 with the activity; either way prefHasShownJigsawDialog becomes
            // true in misc_prefs.
            if (Build.VERSION.SDK_INT < 26) {
                Prefs.putBoolean(Prefs.getPreferences("misc_prefs"), "prefHasShownJigsawDialog", true);
            } else {
                Analytics2.putBooleanPreference(activity, "misc_prefs", 0, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)", "prefHasShownJigsawDialog", true);
            }
            // No check reads the preference first, so this event is logged every time the view is
            // created while the fragment has an activity.
            Analytics.COMPANION.logEventDefault(Analytics.COMPANION, "JigsawInstall_GuideDialog_onCreate", null, 2);
        }
    }
}
