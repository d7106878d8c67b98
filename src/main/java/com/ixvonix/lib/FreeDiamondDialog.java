/*
 * Shows a free-diamond dialog fragment. On creation it gets a DiamondViewModel scoped to this
 * fragment, asks it to refresh, and records in misc_prefs that the dialog has been shown. After
 * the layout is inflated it binds the claim button, the count label and the close icon. The claim
 * button and the close icon each get a DismissDialogClickListener2 bound to this dialog. The view
 * model field stays null if the fragment has no activity when it is created.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.free.jigsaw.puzzles.games.halloween.R;

import kotlin.jvm.internal.Intrinsics;

public final class FreeDiamondDialog extends BaseDialogFragment {
    public static final FreeDiamondDialog Companion = null;
    public ConstraintLayout clClaim;
    public AppCompatImageView ivClose;
    public AppCompatTextView tvCount;
    public DiamondViewModel viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        Window window;
        super.onCreate(bundle);
        Activity activity = getActivity();
        if (activity != null && (window = activity.getWindow()) != null) {
            // Sets the flag on the host activity's window, not the dialog's window, and is skipped
            // when there is no activity or window.
            window.setFlags(1024, 1024);
        }
        FragmentActivity activity2 = getActivity();
        // Without an activity there is no Application for the factory, so the view model is not
        // created and the shown flag is not written.
        if (activity2 == null) {
            return;
        }
        Application application = activity2.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
        Object model = new ViewModelProvider(this, new AppContextViewModelFactory(application)).get(DiamondViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, DiamondViewModelFactory(parentActivity.application)).get(DiamondViewModel::class.java)");
        DiamondViewModel diamondViewModel = (DiamondViewModel) model;
        this.viewModel = diamondViewModel;
        AppTracker appTracker = AppTracker.INSTANCE;
        // Refresh runs each time the fragment is created, before the shown flag is stored.
        diamondViewModel.refresh();
        Intrinsics.checkNotNullParameter(activity2, "context");
        Intrinsics.checkNotNullParameter("prefFreeDiamondDialogShown", "key");
        // Below API 26 the flag is written through PrefsHelper. From 26 up it goes through
        // Analytics2.putBooleanPref with the same file name, key and value true.
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putBoolean(PrefsHelper.getPrefs("misc_prefs"), "prefFreeDiamondDialogShown", true);
        } else {
            Analytics2.putBooleanPref(activity2, "misc_prefs", 0,
                    "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)",
                    "prefFreeDiamondDialogShown", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Window window;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // With a non-null container, LayoutInflater.inflate(int, ViewGroup) attaches the layout to
        // that container and returns the container rather than the inflated root.
        View inflate = layoutInflater.inflate(R.layout.dialog_free_diamond, viewGroup);
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            Analytics2.setWindowStyle(0, window, 1);
        }
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.cl_claim_button);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.cl_claim_button)");
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById;
        this.clClaim = constraintLayout;
        constraintLayout.setOnClickListener(new DismissDialogClickListener2(this));
        View findViewById2 = view.findViewById(R.id.tv_count);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tv_count)");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById2;
        this.tvCount = appCompatTextView;
        AppTracker appTracker = AppTracker.INSTANCE;
        // The label always shows 50, set directly rather than read from the view model.
        appCompatTextView.setText(String.valueOf(50));
        View findViewById3 = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.iv_close)");
        AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById3;
        this.ivClose = appCompatImageView;
        appCompatImageView.setOnClickListener(new DismissDialogClickListener2(this));
    }
}
