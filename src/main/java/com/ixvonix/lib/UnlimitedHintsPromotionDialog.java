/*
 * Promotional dialog offering unlimited hints for purchase. onCreate makes the host window
 * fullscreen, logs an open event and initializes billing. onViewCreated binds the close and buy
 * buttons, strikes through the original price, records in preferences that the dialog was shown,
 * and wires two activity-scoped view models. A billing observer pushes the unlimited-hints state
 * into the hint view model and closes the dialog once that state is true. onDestroy removes that
 * observer, so it depends on onViewCreated having run.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.free.jigsaw.puzzles.games.halloween.R;

import kotlin.jvm.internal.Intrinsics;

public final class UnlimitedHintsPromotionDialog extends BaseDialogFragment {

    public static final UnlimitedHintsPromotionDialog EMPTY = null;

    public static final String TAG = UnlimitedHintsPromotionDialog.class.getSimpleName();

    public AppCompatImageView closeButton;

    public BillingViewModel billingViewModel;

    public View buyButton;

    public AppCompatTextView originalPriceView;

    public boolean isReady;

    public HintRewardViewModel hintRewardViewModel;

    /**
     * Kept as one instance so onDestroy can remove exactly the observer that onViewCreated
     * registered.
     */
    public final BillingObserver billingObserver = new BillingObserver();

    private final class BillingObserver implements Observer {

        @Override
        public void onChanged(Object value) {
            Boolean isAdFree = (Boolean) value;
            // A null state is ignored, leaving the hints and the dialog unchanged.
            if (isAdFree != null) {
                HintRewardViewModel hintRewardViewModel = UnlimitedHintsPromotionDialog.this.hintRewardViewModel;
                if (hintRewardViewModel == null) {
                    // Not reached in normal order, since onViewCreated assigns the hint view model
                    // before registering this observer.
                    Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
                    throw null;
                }
                hintRewardViewModel.setHintEnabled(isAdFree);

                //close this dialog
                if (isAdFree) {
                    // Allows state loss so the dismissal does not throw when the update arrives
                    // after the fragment state has been saved.
                    dismissAllowingStateLoss();
                }
            }
        }
    }

    public UnlimitedHintsPromotionDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Activity activity = getActivity();
        if (activity != null) {
            final Window window = activity.getWindow();
            if (window != null) {
                // Applies to the host activity's window, not the dialog's own window, which
                // onCreateView configures.
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "UnlimitedHint_Window_onCreate", null, 2);

        Activity currentActivity = getActivity();
        if (currentActivity != null) {
            // The repository lookup uses the application context, but the billing init call
            // receives the activity itself.
            IabRepository.Companion companion = IabRepository.INSTANCE;
            Context applicationContext = currentActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "this.applicationContext");
            companion.getInstance(applicationContext).initHuaweiBilling(currentActivity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View rootView = inflater.inflate(R.layout.dialog_unlimited_hints_promotion, container);

        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                StringUtils2.configureWindow(0, dialogWindow, 1);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Precondition: billingViewModel must have been set in onViewCreated; if that step never
        // ran, this throws.
        final BillingViewModel billingViewModel = this.billingViewModel;
        if (billingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        billingViewModel.unlimitedHintsState.removeObserver(billingObserver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        //Bind event listener
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Without an activity nothing is bound, no preference is written and no observers are
            // added.
            return;
        }

        View closeView = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(closeView, "view.findViewById(R.id.iv_close)");
        closeButton = (AppCompatImageView) closeView;
        closeButton.setOnClickListener(new PromotionCloseClickListener(this));

        View buttonView = view.findViewById(R.id.cl_button);
        Intrinsics.checkNotNullExpressionValue(buttonView, "view.findViewById(R.id.cl_button)");
        buyButton = buttonView;
        buttonView.setOnClickListener(new PromotionBuyClickListener(this));

        View priceTextView = view.findViewById(R.id.tv_price);
        Intrinsics.checkNotNullExpressionValue(priceTextView, "view.findViewById(R.id.tv_price)");
        AppCompatTextView priceView = (AppCompatTextView) priceTextView;

        View originalPriceTextView = view.findViewById(R.id.tv_original_price);
        Intrinsics.checkNotNullExpressionValue(originalPriceTextView, "view.findViewById(R.id.tv_original_price)");
        originalPriceView = (AppCompatTextView) originalPriceTextView;
        // ORs in the strike-through bit so the existing paint flags are kept.
        originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter("prefUnlimitedHintsPromotionDialogShown", "key");
        // Records that the promotion was shown under one key in the misc_prefs file; devices below
        // API 26 use PrefsHelper, and others use the activity-based helper.
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putBoolean(PrefsHelper.getPrefs("misc_prefs"), "prefUnlimitedHintsPromotionDialogShown", true);
        } else {
            StringUtils2.putBooleanPref(activity, "misc_prefs", 0, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)", "prefUnlimitedHintsPromotionDialogShown", true);
        }

        // Looked up again; isReady and the view models are set only when an activity is still
        // attached.
        final FragmentActivity currentActivity = getActivity();
        if (currentActivity != null) {
            isReady = true;

            final Application application = currentActivity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "activity.application");
            HintRewardViewModelFactory factory = new HintRewardViewModelFactory(application);
            // Scoped to the activity, so fragments of the same activity share this hint view
            // model; the factory supplies the application it needs.
            ViewModel hintViewModel = new ViewModelProvider(currentActivity, factory).get(HintRewardViewModel.class);
            Intrinsics.checkNotNullExpressionValue(hintViewModel, "ViewModelProvider(activity, HintRewardViewModelFactory(activity.application)).get(HintRewardViewModel::class.java)");
            hintRewardViewModel = (HintRewardViewModel) hintViewModel;
            // Uses the default factory, so BillingViewModel is built without extra arguments.
            ViewModel billingModel = new ViewModelProvider(currentActivity).get(BillingViewModel.class);
            Intrinsics.checkNotNullExpressionValue(billingModel, "ViewModelProvider(activity)[BillingViewModel::class.java]");
            BillingViewModel billingViewModel = (BillingViewModel) billingModel;
            this.billingViewModel = billingViewModel;
            // Observing with the fragment as owner delivers updates only while it is at least
            // started, and stops them when it is destroyed.
            billingViewModel.unlimitedHintsState.observe(this, billingObserver);
            final BillingViewModel billingViewModel2 = this.billingViewModel;
            if (billingViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                throw null;
            }
            // Price details arrive on a separate state, handled by PromotionBillingStateObserver.
            billingViewModel2.skuDetailsState.observe(this, new PromotionBillingStateObserver(this));
        }

        // Runs even when the second activity lookup was null, using the activity captured at the
        // start.
        AppStats.INSTANCE.signInAndRecord(activity, "type_shared_preference");
    }
}
