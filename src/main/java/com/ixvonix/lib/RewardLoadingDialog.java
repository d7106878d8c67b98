/*
 * A non-cancelable dialog fragment shown while a rewarded ad loads, for the task named by its
 * "task_preview" argument. onStart notifies the listener, starts an 8-second countdown with 400 ms
 * ticks and spins the progress image. A tick that finds the fragment resumed with the ad loaded
 * switches to the success view and logs success; other ticks refresh the countdown and disable the
 * watch buttons. If the countdown ends without a loaded ad, it shows a failure toast, dismisses
 * itself and logs failure. The task type also picks the layout, the success title and the
 * analytics event names.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.free.jigsaw.puzzles.games.halloween.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RewardLoadingDialog extends BaseDialogFragment {

    public static final RewardLoadingDialog Companion = null;
    public static final String TAG = RewardLoadingDialog.class.getSimpleName();

    /**
     * countdownText, loadingProgress, loadingDone and title are required. Reading one while it is
     * null throws UninitializedPropertyAccessException, so the timer and showUnlockSuccess depend
     * on onViewCreated having bound them.
     */
    public AppCompatTextView countdownText;
    public AppCompatImageView loadingProgress;
    public AppCompatImageView loadingDone;
    public AppCompatTextView title;
    public AppCompatImageView closeButton;
    /**
     * The views from here on may be missing from the chosen layout, so each use checks for null.
     */
    public View watchAdButton;
    public AppCompatImageView watchAdIcon;
    public AppCompatTextView watchAdText;
    public View unlockAllButton;
    public View useDiamondButton;
    public AppCompatTextView useDiamondCount;
    public View watchButton;
    public AppCompatImageView watchIcon;
    public AppCompatTextView watchText;
    public AppCompatTextView floatingDiamondCount;
    public AppCompatTextView consumeDiamondCount;
    public CardView removeAdContainer;
    public AppCompatTextView removeAdGetText;

    /**
     * May be null. Every call through it checks first, and a null listener counts as "ad not
     * loaded".
     */
    public RewardAdListener listener;
    public BillingViewModel billingViewModel;

    /**
     * A single 800 ms run from 0 to 1 whose end listener may grant the reward and then always
     * dismisses the dialog.
     */
    public final ValueAnimator progressAnimator;
    /**
     * The timer runs 8000 ms with a tick every 400 ms. The shown number is the remaining
     * milliseconds divided by 1000 as an integer: 7600 shows 7 and 999 shows 0.
     */
    public final CountDownTimer countdownTimer = new CountDownTimer(8000, 400) {

        @Override
        public void onTick(long l) {
            // Success is only taken early while the fragment is resumed. cancel() then stops
            // further ticks, and onFinish is never called.
            if (isResumed()) {
                RewardAdListener rewardAdListener2 = listener;
                if (rewardAdListener2 == null ? false : rewardAdListener2.isAdLoaded()) {
                    showUnlockSuccess(RewardLoadingDialog.this);
                    logResult(true);
                    cancel();
                    return;
                }
            }
            int i = (int) (l / 1000);
            AppCompatTextView appCompatTextView = countdownText;
            if (appCompatTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvLoadingCountdown");
                throw null;
            }
            appCompatTextView.setText(String.valueOf(i));
            AppCompatTextView appCompatTextView2 = countdownText;
            if (appCompatTextView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvLoadingCountdown");
                throw null;
            }
            appCompatTextView2.setVisibility(View.VISIBLE);
            AppCompatImageView appCompatImageView = loadingProgress;
            if (appCompatImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivLoadingProgress");
                throw null;
            }
            appCompatImageView.setVisibility(View.VISIBLE);
            AppCompatImageView appCompatImageView2 = loadingDone;
            if (appCompatImageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivLoadingDone");
                throw null;
            }
            appCompatImageView2.setVisibility(View.GONE);
            AppCompatTextView appCompatTextView3 = title;
            if (appCompatTextView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                throw null;
            }
            appCompatTextView3.setText(getString(R.string.watch_ad_loading));
            // The watch buttons stay disabled while loading, and showUnlockSuccess turns them back
            // on.
            View view = watchAdButton;
            if (view != null) {
                view.setEnabled(false);
            }
            AppCompatImageView appCompatImageView3 = watchAdIcon;
            if (appCompatImageView3 != null) {
                appCompatImageView3.setEnabled(false);
            }
            AppCompatTextView appCompatTextView4 = watchAdText;
            if (appCompatTextView4 != null) {
                appCompatTextView4.setEnabled(false);
            }
            View view2 = watchButton;
            if (view2 != null) {
                view2.setEnabled(false);
            }
            AppCompatImageView appCompatImageView4 = watchIcon;
            if (appCompatImageView4 != null) {
                appCompatImageView4.setEnabled(false);
            }
            AppCompatTextView appCompatTextView5 = watchText;
            if (appCompatTextView5 != null) {
                appCompatTextView5.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            FragmentActivity activity = getActivity();
            // When detached or not resumed at the end, nothing happens: no toast, no dismissal and
            // no result is logged.
            if (activity == null || !isResumed()) {
                return;
            }
            RewardAdListener rewardAdListener2 = listener;
            // A last check at the end, because the ad may have loaded after the final tick.
            if (rewardAdListener2 == null ? false : rewardAdListener2.isAdLoaded()) {
                showUnlockSuccess(RewardLoadingDialog.this);
                logResult(true);
            } else {
                // On failure, the toast is shown first, then the dialog is dismissed. An
                // "ErrorMessage_onCreate" event is then logged with type "Ad is not ready",
                // followed by a failed result.
                ToastHelper.COMPANION.makeText(activity, R.string.toast_message_unlock_fail_try_again, 0).show();
                dismissAllowingStateLoss();
                StringUtils2.logEventWithParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
                logResult(false);
            }
            cancel();
        }
    };

    /**
     * Builds the end-of-flow animation once per instance. The float and boolean holders are shared
     * mutable state between FlyToTargetListener and the end listener below.
     */
    public RewardLoadingDialog() {
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0f, 1f});
        ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
        ofFloat.setRepeatCount(0);
        ofFloat.setDuration(800L);
        Ref.FloatRef f = new Ref.FloatRef();
        Ref.FloatRef f2 = new Ref.FloatRef();
        Ref.FloatRef f3 = new Ref.FloatRef();
        Ref.FloatRef f4 = new Ref.FloatRef();
        Ref.BooleanRef z = new Ref.BooleanRef();
        Ref.BooleanRef z2 = new Ref.BooleanRef();
        ofFloat.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                AppCompatTextView appCompatTextView = consumeDiamondCount;
                if (appCompatTextView != null) {
                    appCompatTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                AppCompatTextView appCompatTextView = consumeDiamondCount;
                if (appCompatTextView != null) {
                    appCompatTextView.setVisibility(View.GONE);
                }
                RewardAdListener rewardAdListener;
                // The reward is granted only if z2 was set to true by the time the animation ends;
                // dismissal happens either way.
                if (z2.element) {
                    rewardAdListener = listener;
                    if (rewardAdListener != null) {
                        rewardAdListener.onRewardEarned();
                    }
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // FlyToTargetListener receives the shared holders and this dialog, and it is the only code
        // here that can set z2.
        ofFloat.addUpdateListener(new FlyToTargetListener(f, f2, this, f3, f4, z, z2));
        progressAnimator = ofFloat;
    }

    /**
     * Switches the dialog to its success view: it hides the countdown and spinner, stops the
     * rotation, shows the done icon, sets the title for the task and re-enables every watch button
     * and its parts.
     */
    public static final  void showUnlockSuccess(RewardLoadingDialog rewardLoadingDialog) {
        int titleRes;
        AppCompatTextView appCompatTextView = rewardLoadingDialog.countdownText;
        if (appCompatTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLoadingCountdown");
            throw null;
        }
        appCompatTextView.setVisibility(View.GONE);
        AppCompatImageView appCompatImageView = rewardLoadingDialog.loadingProgress;
        if (appCompatImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivLoadingProgress");
            throw null;
        }
        appCompatImageView.setVisibility(View.GONE);
        AppCompatImageView appCompatImageView2 = rewardLoadingDialog.loadingProgress;
        if (appCompatImageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivLoadingProgress");
            throw null;
        }
        appCompatImageView2.clearAnimation();
        AppCompatImageView appCompatImageView3 = rewardLoadingDialog.loadingDone;
        if (appCompatImageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivLoadingDone");
            throw null;
        }
        appCompatImageView3.setVisibility(View.VISIBLE);
        // For "unlock_pics" the title is set here and then set again below to the same string.
        if (rewardLoadingDialog.isUnlockPicsTask()) {
            AppCompatTextView appCompatTextView2 = rewardLoadingDialog.title;
            if (appCompatTextView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                throw null;
            }
            appCompatTextView2.setText(rewardLoadingDialog.getString(R.string.watch_ad_success_unlock));
        }
        String taskType = rewardLoadingDialog.getTaskPreview();
        // Title by task: "get_hint_when_painting" and "hint_store" share the jigsaw message,
        // "edge_first" has its own, and "unlock_pics", any other value or null give the unlock
        // message. areEqual handles null.
        if (Intrinsics.areEqual(taskType, "unlock_pics")) {
            titleRes = R.string.watch_ad_success_unlock;
        } else if (Intrinsics.areEqual(taskType, "get_hint_when_painting")) {
            titleRes = R.string.watch_ad_message_jigsaw;
        } else if (Intrinsics.areEqual(taskType, "edge_first")) {
            titleRes = R.string.watch_ad_message_jigsaw_edge_first;
        } else if (Intrinsics.areEqual(taskType, "hint_store")) {
            titleRes = R.string.watch_ad_message_jigsaw;
        } else {
            titleRes = R.string.watch_ad_success_unlock;
        }
        AppCompatTextView appCompatTextView3 = rewardLoadingDialog.title;
        if (appCompatTextView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }
        appCompatTextView3.setText(rewardLoadingDialog.getString(titleRes));
        View watchAd = rewardLoadingDialog.watchAdButton;
        if (watchAd != null) {
            watchAd.setEnabled(true);
        }

        AppCompatImageView appCompatImageView4 = rewardLoadingDialog.watchAdIcon;
        if (appCompatImageView4 != null) {
            appCompatImageView4.setEnabled(true);
        }

        AppCompatTextView appCompatTextView6 = rewardLoadingDialog.watchAdText;
        if (appCompatTextView6 != null) {
            appCompatTextView6.setEnabled(true);
        }

        View view = rewardLoadingDialog.watchButton;
        if (view != null) {
            view.setEnabled(true);
        }

        AppCompatImageView appCompatImageView5 = rewardLoadingDialog.watchIcon;
        if (appCompatImageView5 != null) {
            appCompatImageView5.setEnabled(true);
        }

        AppCompatTextView appCompatTextView7 = rewardLoadingDialog.watchText;
        if (appCompatTextView7 != null) {
            appCompatTextView7.setEnabled(true);
        }
    }

    /**
     * Null-safe: a missing argument gives false.
     */
    public final boolean isUnlockPicsTask() {
        return Intrinsics.areEqual(getTaskPreview(), "unlock_pics");
    }

    /**
     * Logs a click with the value str. "unlock_pics" logs RewardVideo_Window_onClick with key
     * "btn", and "get_hint_when_painting" logs PaintingTaskActivity_HintWindow_onClick with key
     * "btn_text". Any other task gives an empty event name, so nothing is logged.
     */
    public final void logButtonClick(String str) {
        String str2;
        String str3 = "";
        if (isUnlockPicsTask()) {
            str2 = "RewardVideo_Window_onClick";
        } else {
            str2 = Intrinsics.areEqual(getTaskPreview(), "get_hint_when_painting") ? "PaintingTaskActivity_HintWindow_onClick" : str3;
        }
        if (Intrinsics.areEqual(getTaskPreview(), "unlock_pics")) {
            str3 = "btn";
        } else if (Intrinsics.areEqual(getTaskPreview(), "get_hint_when_painting")) {
            str3 = "btn_text";
        }
        if (!TextUtils.isEmpty(str2)) {
            StringUtils2.logEventWithParam(str3, str, EventTracker.COMPANION, str2);
        }
    }

    /**
     * A null listener is rejected by the Kotlin null check.
     */
    public final void setListener(RewardAdListener rewardAdListener) {
        Intrinsics.checkNotNullParameter(rewardAdListener, "listener");
        listener = rewardAdListener;
    }

    /**
     * Uses the same task mapping as logButtonClick, with a "result" of "success" or "fail". Only
     * "unlock_pics" and "get_hint_when_painting" produce an event.
     */
    public final void logResult(boolean z) {
        String str;
        String str2;
        if (Intrinsics.areEqual(getTaskPreview(), "unlock_pics")) {
            str = "RewardVideo_Window_show";
        } else {
            str = Intrinsics.areEqual(getTaskPreview(), "get_hint_when_painting") ? "PaintingTaskActivity_HintWindow_onCreate" : "";
        }
        if (z) {
            str2 = "success";
        } else {
            str2 = "fail";
        }
        if (!TextUtils.isEmpty(str)) {
            EventTracker.Companion tracker = EventTracker.COMPANION;
            Bundle bundle = new Bundle();
            bundle.putString("result", str2);
            tracker.logEvent(str, bundle);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Window window2;
        super.onCreate(bundle);
        // With no activity the method returns early, so billingViewModel is never assigned.
        if (getActivity() == null) {
            return;
        }
        if (isUnlockPicsTask()) {
            // Style 1 is DialogFragment.STYLE_NO_TITLE. It and the window-created event apply only
            // to the unlock task.
            setStyle(1, R.style.TransparentTheme);
            EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "RewardVideo_Window_onCreate", null, 2);
        }
        Activity activity = getActivity();
        if (!(activity == null || (window2 = activity.getWindow()) == null)) {
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, set on the host activity's
            // window rather than the dialog's.
            window2.setFlags(1024, 1024);
        }
        // The billing ViewModel is scoped to this fragment, and purchases are observed with the
        // fragment as lifecycle owner.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        ViewModel viewModel = viewModelProvider.get(BillingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this)[BillingViewModel::class.java]");
        BillingViewModel costViewModel = (BillingViewModel) viewModel;
        billingViewModel = costViewModel;
        if (costViewModel != null) {
            costViewModel.purchasesLiveData.observe(this, new RewardBillingObserver(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        Window window;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        int layoutId;
        // The layout is chosen by hashCode, then confirmed with equals. "edge_first" gets its own
        // layout, "get_hint_when_painting" and "hint_store" share the hint layout, and everything
        // else gets the unlock layout: "unlock_pics", null, unknown values and hash collisions.
        String taskType = getTaskPreview();
        if (taskType != null) {
            switch (taskType.hashCode()) {
                case -1643208274:
                    if (taskType.equals("edge_first")) {
                        layoutId = R.layout.dialog_reward_loading_edge_first;
                        break;
                    }
                    layoutId = R.layout.dialog_reward_loading_unlock;
                    break;
                case -1216317958:
                    if (taskType.equals("get_hint_when_painting")) {
                        layoutId = R.layout.dialog_reward_loading_hint;
                        break;
                    }
                    layoutId = R.layout.dialog_reward_loading_unlock;
                    break;
                case -861649852:
                    // The equals result is ignored here, because both outcomes lead to the unlock
                    // layout.
                    taskType.equals("unlock_pics");
                    layoutId = R.layout.dialog_reward_loading_unlock;
                    break;
                case 1369635113:
                    if (taskType.equals("hint_store")) {
                        layoutId = R.layout.dialog_reward_loading_hint;
                        break;
                    }
                    layoutId = R.layout.dialog_reward_loading_unlock;
                    break;
                default:
                    layoutId = R.layout.dialog_reward_loading_unlock;
                    break;
            }
        } else {
            layoutId = R.layout.dialog_reward_loading_unlock;
        }
        view = layoutInflater.inflate(layoutId, viewGroup);

        Dialog dialog = getDialog();
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            StringUtils2.setupDialogWindow(0, window, 1);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener hears about the request before the countdown starts.
        RewardAdListener rewardAdListener = listener;
        if (rewardAdListener != null) {
            rewardAdListener.onAdRequested();
        }
        countdownTimer.start();
        // The rotation is a full turn about the view's center (type 1 is
        // Animation.RELATIVE_TO_SELF). It runs 8000 ms at constant speed so one turn matches the
        // countdown.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(8000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        AppCompatImageView appCompatImageView = loadingProgress;
        if (appCompatImageView != null) {
            appCompatImageView.startAnimation(rotateAnimation);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ivLoadingProgress");
            throw null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping cancels the countdown without calling onFinish, so a load interrupted by
        // backgrounding gives neither result. The next onStart restarts the full 8 seconds.
        countdownTimer.cancel();
        AppCompatImageView appCompatImageView = loadingProgress;
        if (appCompatImageView != null) {
            appCompatImageView.clearAnimation();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ivLoadingProgress");
            throw null;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(View view, Bundle bundle) {
        // With no activity nothing is bound and the required views stay null.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity activity2 = getActivity();
        if (activity2 == null) {
            return;
        }
        View findViewById = view.findViewById(R.id.tv_loading_countdown);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_loading_countdown)");
        countdownText = (AppCompatTextView) findViewById;
        View findViewById2 = view.findViewById(R.id.iv_loading_countdown_progress);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.iv_loading_countdown_progress)");
        loadingProgress = (AppCompatImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.iv_loading_done);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.iv_loading_done)");
        loadingDone = (AppCompatImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.tv_title)");
        title = (AppCompatTextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.iv_close)");
        closeButton = (AppCompatImageView) findViewById5;
        // Closing goes through RewardCloseClickListener. Both watch buttons below share
        // WatchAdClickListener, and unlock-all, diamond and remove-ad each get their own listener.
        closeButton.setOnClickListener(new RewardCloseClickListener(this));
        View findViewById6 = view.findViewById(R.id.cl_watch_ad);
        watchAdButton = findViewById6;
        if (findViewById6 != null) {
            findViewById6.setOnClickListener(new WatchAdClickListener(this));
        }
        watchAdIcon = (AppCompatImageView) view.findViewById(R.id.iv_watch_ad);
        watchAdText = (AppCompatTextView) view.findViewById(R.id.tv_watch_ad);
        View findViewById7 = view.findViewById(R.id.cl_unlock_all);
        unlockAllButton = findViewById7;
        if (findViewById7 != null) {
            findViewById7.setOnClickListener(new UnlockDialogClickListener(this));
        }
        View findViewById8 = view.findViewById(R.id.cl_use_diamond);
        useDiamondButton = findViewById8;
        if (findViewById8 != null) {
            findViewById8.setOnClickListener(new UseDiamondClickListener(this));
        }
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tv_use_diamond_count);
        useDiamondCount = appCompatTextView;
        if (appCompatTextView != null) {
            // 50 is the diamond cost, shown both in the button label and as "-50" in the
            // consumed-count text.
            Object[] objArr = new Object[1];
            objArr[0] = 50;
            appCompatTextView.setText(getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, objArr));
        }
        View findViewById9 = view.findViewById(R.id.cl_watch);
        watchButton = findViewById9;
        if (findViewById9 != null) {
            findViewById9.setOnClickListener(new WatchAdClickListener(this));
        }
        watchIcon = (AppCompatImageView) view.findViewById(R.id.iv_watch);
        watchText = (AppCompatTextView) view.findViewById(R.id.tv_watch);
        floatingDiamondCount = (AppCompatTextView) view.findViewById(R.id.tv_floating_diamond_count);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.tv_consume_diamond_count);
        consumeDiamondCount = appCompatTextView2;
        if (appCompatTextView2 != null) {
            StringBuilder sb = new StringBuilder();
            sb.append('-');
            sb.append(50);
            appCompatTextView2.setText(sb.toString());
        }
        removeAdContainer = (CardView) view.findViewById(R.id.card_remove_ad_container);
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) view.findViewById(R.id.tv_remove_ad_get);
        removeAdGetText = appCompatTextView3;
        if (appCompatTextView3 != null) {
            appCompatTextView3.setOnClickListener(new RemoveAdClickListener(this));
        }

        // Diamond purchase and remove-ad offers are hidden in this build
        View view2 = useDiamondButton;
        if (view2 != null) {
            view2.setVisibility(8);
        }
        AppCompatTextView appCompatTextView4 = floatingDiamondCount;
        if (appCompatTextView4 != null) {
            appCompatTextView4.setVisibility(8);
        }
        CardView cardView = removeAdContainer;
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
        // useDiamondButton has just been hidden, so this flag is true whenever the layout contains
        // that view. It is false only when the view is absent, which selects the paired styling
        // below.
        boolean useDiamondHidden = false;
        View view3 = useDiamondButton;
        if (view3 != null && view3.getVisibility() == 8) {
            useDiamondHidden = true;
        }
        // Standalone styling: the watch-ad button uses its standalone background, the light video
        // icon and the standalone text color.
        if (useDiamondHidden) {
            View widthWatchAdButton = watchAdButton;
            if (widthWatchAdButton != null) {
                widthWatchAdButton.setBackgroundResource(R.drawable.bg_unlock_reward_loading_dialog_watch_ad_button_standalone_bg);
            }
            AppCompatImageView appCompatImageView4 = watchAdIcon;
            if (appCompatImageView4 != null) {
                appCompatImageView4.setImageResource(R.drawable.img_video_light);
            }
            AppCompatTextView appCompatTextView5 = watchAdText;
            if (appCompatTextView5 != null) {
                appCompatTextView5.setTextColor(ContextCompat.getColor(activity2, R.color.reward_loading_dialog_watch_ad_standalone_text_color));
                return;
            }
            return;
        }
        // Paired styling, used when the layout has no diamond button: the regular background, the
        // dark icon and the regular text color.
        View widthoutWatchAdButton = watchAdButton;
        if (widthoutWatchAdButton != null) {
            widthoutWatchAdButton.setBackgroundResource(R.drawable.bg_unlock_reward_loading_dialog_watch_ad_button_bg);
        }
        AppCompatImageView appCompatImageView5 = watchAdIcon;
        if (appCompatImageView5 != null) {
            appCompatImageView5.setImageResource(R.drawable.img_video_dark);
        }
        AppCompatTextView appCompatTextView6 = watchAdText;
        if (appCompatTextView6 != null) {
            appCompatTextView6.setTextColor(ContextCompat.getColor(activity2, R.color.reward_loading_dialog_watch_ad_text_color));
        }
    }

    /**
     * True only for "unlock_pics", "get_hint_when_painting" and "hint_store"; "edge_first" and any
     * other value give false.
     */
    public static final boolean isRewardTaskType(String str) {
        Intrinsics.checkNotNullParameter(str, "from");
        return Intrinsics.areEqual(str, "unlock_pics") || Intrinsics.areEqual(str, "get_hint_when_painting") || Intrinsics.areEqual(str, "hint_store");
    }

    /**
     * Creates the dialog as non-cancelable and stores the task under "task_preview", which
     * getTaskPreview reads back.
     */
    public static final RewardLoadingDialog newInstance(String str) {
        Intrinsics.checkNotNullParameter(str, "from");
        RewardLoadingDialog rewardLoadingDialog = new RewardLoadingDialog();
        rewardLoadingDialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("task_preview", str);
        rewardLoadingDialog.setArguments(bundle);
        return rewardLoadingDialog;
    }

    /**
     * Null when there are no arguments or no "task_preview" key. Every caller compares it with
     * areEqual or checks it for null, so null falls through to the default task behavior.
     */
    public final String getTaskPreview() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return null;
        }
        return arguments.getString("task_preview");
    }

    /**
     * Ad callbacks for the dialog: isAdLoaded drives success and failure, onAdRequested is called
     * from onStart, and onRewardEarned is called when the animation ends with the reward flag set.
     */
    public interface RewardAdListener {
        boolean isAdLoaded();

        boolean isAdReady();

        void onAdClosed();

        void onAdFailed();

        void onAdRequested();

        void onRewardEarned();
    }
}
