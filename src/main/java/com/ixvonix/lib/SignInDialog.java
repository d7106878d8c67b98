/*
 * Shows a nine-day check-in calendar as a dialog fragment and grants one day's reward per calendar
 * day. onViewCreated binds the views, fills the end-date line from remote config and wires the
 * clicks, then calls updateClaimState and requestHintAd and logs an open event. Two values in the
 * "misc_prefs" preferences drive all of it: the last claimed day count and the date of that claim.
 * updateClaimState redraws the buttons, the day marks and the day-5 shimmer from those values.
 * claimReward grants day count + 1, writes both values back and then redraws. Rewards reach the
 * host only through SignInListener, and three CountDownTimers poll for a "hint" rewarded ad
 * through different ad managers.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.SignInDayView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SignInDialog extends BaseDialogFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Host callback set from outside. Every call site checks it for null and skips the callback,
     * but a claim is still stored and the calendar still redrawn without it.
     */
    public SignInListener listener;

    public AppCompatTextView tvDuration;

    public AppCompatImageView ivClose;

    public AppCompatTextView tvGetItButton;

    /**
     * Double-reward button. updateClaimState shows or hides it and disables it when the next day's
     * reward is type 2.
     */
    public ConstraintLayout clDoubleRewardButton;

    /**
     * Shown in place of the two claim buttons once today's claim is stored.
     */
    public AppCompatTextView tvClaimedButton;

    /**
     * Loading overlay shown while an ad is awaited. Each timer hides it through hideLoadingAd when
     * it stops.
     */
    public LoadingView loadingAdView;

    /**
     * Shimmer wrapper around the day-5 entry. updateClaimState ends every run by starting or
     * stopping it.
     */
    public ShimmerFrameLayout day5Container;

    /**
     * Day views 1 to 9 are reached by number through getDayView. The view for day N stands for day
     * N of the count stored in preferences.
     */
    public SignInDayView dayViewDay1;

    public SignInDayView dayViewDay2;

    public SignInDayView dayViewDay3;

    public SignInDayView dayViewDay4;

    public SignInDayView dayViewDay5;

    public SignInDayView dayViewDay6;

    public SignInDayView dayViewDay7;

    public SignInDayView dayViewDay8;

    public SignInDayView dayViewDay9;

    public boolean isClaimPending;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The flags go on the hosting activity's window, not the dialog's own, and only while the
        // fragment is attached.
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setFlags(1024, 1024);
            }
        }
        // setStyle is called here because a DialogFragment's style has to be set before its dialog
        // is created.
        setStyle(1, R.style.TransparentTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Window window;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.dialog_sign_in, container);
        Dialog dialog = getDialog();
        // The background helper runs only once both the dialog and its window exist; otherwise the
        // call is skipped.
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            StringUtils2.setWindowBackground(0, window, 1);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View title = view.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.tv_title)");
        AppCompatTextView titleView = (AppCompatTextView) title;
        // This end time feeds only the duration text; the claim logic below never compares dates
        // against it.
        String halloweenActivityEndTime = RemoteConfigManager.getInstance().getHalloweenActivityEndTime();
        // End time is "yyyy-MM-dd"; month and day fall back to "11" and "02" when it cannot be split
        Object endDay = "02";
        Object endMonth;
        try {
            // The month is taken before the day. If the value has a single part, get(1) throws; if
            // it has two parts, get(2) throws and the catch then overwrites the month that was
            // just read. Either way the pair is both read from config or both defaulted, and any
            // parts past the third are ignored.
            List parts = StringsKt.split(halloweenActivityEndTime, new String[]{"-"}, false, 0);
            endMonth = parts.get(1);
            endDay = parts.get(2);
        } catch (Exception ignored) {
            endMonth = "11";
        }
        View duration = view.findViewById(R.id.tv_duration);
        Intrinsics.checkNotNullExpressionValue(duration, "view.findViewById(R.id.tv_duration)");
        AppCompatTextView durationView = (AppCompatTextView) duration;
        // Each view is stored in its field and checked before its listener is attached. A missing
        // view makes this method throw, naming the findViewById call or the field, instead of
        // failing later when something is clicked.
        this.tvDuration = durationView;
        if (durationView != null) {
            // The formatted date line receives the month and the day as two separate string
            // arguments, in that order.
            durationView.setText(getString(R.string.sign_in_dialog_date, endMonth, endDay));
            View close = view.findViewById(R.id.iv_close);
            Intrinsics.checkNotNullExpressionValue(close, "view.findViewById(R.id.iv_close)");
            AppCompatImageView closeView = (AppCompatImageView) close;
            this.ivClose = closeView;
            if (closeView != null) {
                closeView.setOnClickListener(new SignInCloseClickListener(this));
                View getIt = view.findViewById(R.id.tv_get_it_btn);
                Intrinsics.checkNotNullExpressionValue(getIt, "view.findViewById(R.id.tv_get_it_btn)");
                AppCompatTextView getItView = (AppCompatTextView) getIt;
                this.tvGetItButton = getItView;
                if (getItView != null) {
                    getItView.setOnClickListener(new SignInGetItClickListener(this));
                    View doubleReward = view.findViewById(R.id.cl_double_reward_btn);
                    Intrinsics.checkNotNullExpressionValue(doubleReward, "view.findViewById(R.id.cl_double_reward_btn)");
                    ConstraintLayout doubleRewardLayout = (ConstraintLayout) doubleReward;
                    this.clDoubleRewardButton = doubleRewardLayout;
                    if (doubleRewardLayout != null) {
                        doubleRewardLayout.setOnClickListener(new SignInRewardClickListener(this));
                        View claimed = view.findViewById(R.id.tv_claimed_btn);
                        Intrinsics.checkNotNullExpressionValue(claimed, "view.findViewById(R.id.tv_claimed_btn)");
                        // The claimed button, the loading overlay and the shimmer container get no
                        // listener. Other methods only show, hide or animate them.
                        this.tvClaimedButton = (AppCompatTextView) claimed;
                        View loading = view.findViewById(R.id.loading_ad);
                        Intrinsics.checkNotNullExpressionValue(loading, "view.findViewById(R.id.loading_ad)");
                        this.loadingAdView = (LoadingView) loading;
                        View day5ContainerView = view.findViewById(R.id.day_5_container);
                        Intrinsics.checkNotNullExpressionValue(day5ContainerView, "view.findViewById(R.id.day_5_container)");
                        this.day5Container = (ShimmerFrameLayout) day5ContainerView;
                        View day1 = view.findViewById(R.id.day_1);
                        Intrinsics.checkNotNullExpressionValue(day1, "view.findViewById(R.id.day_1)");
                        this.dayViewDay1 = (SignInDayView) day1;
                        View day2 = view.findViewById(R.id.day_2);
                        Intrinsics.checkNotNullExpressionValue(day2, "view.findViewById(R.id.day_2)");
                        this.dayViewDay2 = (SignInDayView) day2;
                        View day3 = view.findViewById(R.id.day_3);
                        Intrinsics.checkNotNullExpressionValue(day3, "view.findViewById(R.id.day_3)");
                        this.dayViewDay3 = (SignInDayView) day3;
                        View day4 = view.findViewById(R.id.day_4);
                        Intrinsics.checkNotNullExpressionValue(day4, "view.findViewById(R.id.day_4)");
                        this.dayViewDay4 = (SignInDayView) day4;
                        View day5 = view.findViewById(R.id.day_5);
                        Intrinsics.checkNotNullExpressionValue(day5, "view.findViewById(R.id.day_5)");
                        this.dayViewDay5 = (SignInDayView) day5;
                        View day6 = view.findViewById(R.id.day_6);
                        Intrinsics.checkNotNullExpressionValue(day6, "view.findViewById(R.id.day_6)");
                        this.dayViewDay6 = (SignInDayView) day6;
                        View day7 = view.findViewById(R.id.day_7);
                        Intrinsics.checkNotNullExpressionValue(day7, "view.findViewById(R.id.day_7)");
                        this.dayViewDay7 = (SignInDayView) day7;
                        View day8 = view.findViewById(R.id.day_8);
                        Intrinsics.checkNotNullExpressionValue(day8, "view.findViewById(R.id.day_8)");
                        this.dayViewDay8 = (SignInDayView) day8;
                        View day9 = view.findViewById(R.id.day_9);
                        Intrinsics.checkNotNullExpressionValue(day9, "view.findViewById(R.id.day_9)");
                        this.dayViewDay9 = (SignInDayView) day9;
                        // The day-view listeners are attached only after all nine fields are
                        // assigned. Each listener is built around this dialog.
                        SignInDayView day1View = this.dayViewDay1;
                        if (day1View != null) {
                            day1View.setOnClickListener(new SignInDay1ClickListener(this));
                            SignInDayView day2View = this.dayViewDay2;
                            if (day2View != null) {
                                day2View.setOnClickListener(new SignInDay2ClickListener(this));
                                SignInDayView day3View = this.dayViewDay3;
                                if (day3View != null) {
                                    day3View.setOnClickListener(new SignInDayClickListener(this));
                                    SignInDayView day4View = this.dayViewDay4;
                                    if (day4View != null) {
                                        day4View.setOnClickListener(new SignInDay4ClickListener(this));
                                        SignInDayView day5View = this.dayViewDay5;
                                        if (day5View != null) {
                                            day5View.setOnClickListener(new SignInDay5ClickListener(this));
                                            SignInDayView day6View = this.dayViewDay6;
                                            if (day6View != null) {
                                                day6View.setOnClickListener(new SignInDay6ClickListener(this));
                                                SignInDayView day7View = this.dayViewDay7;
                                                if (day7View != null) {
                                                    day7View.setOnClickListener(new SignInDay7ClickListener(this));
                                                    SignInDayView day8View = this.dayViewDay8;
                                                    if (day8View != null) {
                                                        day8View.setOnClickListener(new SignInDay8ClickListener(this));
                                                        SignInDayView day9View = this.dayViewDay9;
                                                        if (day9View != null) {
                                                            day9View.setOnClickListener(new SignInDay9ClickListener(this));
                                                            // This must run after every field above is assigned.
                                                            // It reads the claim buttons, the day views and
                                                            // day5Container, and throws for any field that is
                                                            // still null.
                                                            updateClaimState();
                                                            // The ad is preloaded on every view creation, before
                                                            // any timer starts polling for it.
                                                            requestHintAd();
                                                            EventTracker.Companion tracker = EventTracker.COMPANION;
                                                            Bundle eventBundle = new Bundle();
                                                            Bundle arguments = getArguments();
                                                            String from;
                                                            // The "from" value is empty when the dialog has no
                                                            // arguments or no "extra_from" entry. That is the
                                                            // case when it is opened through showIfNeeded, which
                                                            // sets no arguments.
                                                            if (arguments == null || (from = arguments.getString("extra_from")) == null) {
                                                                from = "";
                                                            }
                                                            eventBundle.putString("from", from);
                                                            tracker.logEvent("Halloween_CheckInWindow_onCreate", eventBundle);
                                                            return;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("dayViewDay9");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("dayViewDay8");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("dayViewDay7");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("dayViewDay6");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("dayViewDay5");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("dayViewDay4");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("dayViewDay3");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("dayViewDay2");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("dayViewDay1");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("clDoubleRewardButton");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvGetItButton");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ivClose");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvDuration");
        throw null;
    }

    /**
     * Shows the sign-in calendar on the activity unless one is already showing there; answers the
     * one shown, so that the caller can set its listener.
     */
    public static final SignInDialog showIfNeeded(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The lookup uses the same "SignInDialog" tag that show() registers below, so the dialog
        // is found again on the next call.
        SignInDialog dialog = (SignInDialog) fragmentManager.findFragmentByTag("SignInDialog");
        if (dialog == null) {
            dialog = new SignInDialog();
            dialog.show(fragmentManager, "SignInDialog");
        }
        return dialog;
    }

    /**
     * Maps a 1-based day number to its view. Any other number, such as 0 or 10, returns null, and
     * callers treat that as no day to claim or mark. For days 1 to 9 it throws if onViewCreated
     * has not yet bound the view.
     */
    public final SignInDayView getDayView(int day) {
        switch (day) {
            case 1:
                SignInDayView day1View = this.dayViewDay1;
                if (day1View != null) {
                    return day1View;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dayViewDay1");
                throw null;
            case 2:
                SignInDayView day2View = this.dayViewDay2;
                if (day2View != null) {
                    return day2View;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dayViewDay2");
                throw null;
            case 3:
                SignInDayView day3View = this.dayViewDay3;
                if (day3View != null) {
                    return day3View;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dayViewDay3");
                throw null;
            case 4:
                SignInDayView day4View = this.dayViewDay4;
                if (day4View != null) {
                    return day4View;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dayViewDay4");
                throw null;
            case 5:
                SignInDayView day5View = this.dayViewDay5;
                if (day5View != null) {
                    return day5View;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dayViewDay5");
                throw null;
            case 6:
                SignInDayView day6View = this.dayViewDay6;
                if (day6View != null) {
                    return day6View;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dayViewDay6");
                throw null;
            case 7:
                SignInDayView day7View = this.dayViewDay7;
                if (day7View != null) {
                    return day7View;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dayViewDay7");
                throw null;
            case 8:
                SignInDayView day8View = this.dayViewDay8;
                if (day8View != null) {
                    return day8View;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dayViewDay8");
                throw null;
            case 9:
                SignInDayView day9View = this.dayViewDay9;
                if (day9View != null) {
                    return day9View;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dayViewDay9");
                throw null;
            default:
                return null;
        }
    }

    /**
     * setVisibility(0) is View.VISIBLE. The timers hide the overlay again through hideLoadingAd.
     */
    public final void showLoadingAd() {
        ViewGroup loading = this.loadingAdView;
        if (loading != null) {
            loading.setVisibility(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
            throw null;
        }
    }

    /**
     * Static and taking the dialog as a parameter, so the anonymous timers can pass their outer
     * dialog. 8 is View.GONE, so the overlay takes no layout space.
     */
    public static final void hideLoadingAd(SignInDialog dialog) {
        ViewGroup loading = dialog.loadingAdView;
        if (loading != null) {
            loading.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
            throw null;
        }
    }

    public final void onDayClicked(SignInDayView dayView) {
        String today;
        // Does nothing when the fragment is detached. The checks run in this order: already
        // claimed, claimable with a formatted date, reward type 2, and then the not-yet toast.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            try {
                today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Long.valueOf(System.currentTimeMillis()));
            } catch (Exception ignored) {
                today = null;
            }
            // A claimed day with reward type 2 reopens the special reward through the listener
            // with true and shows no toast. Any other claimed day shows the already-claimed toast.
            if (dayView.claimed) {
                if (dayView.getRewardType() == 2) {
                    SignInListener signInListener = this.listener;
                    if (signInListener != null) {
                        signInListener.onSpecialRewardClaimed(true);
                        return;
                    }
                    return;
                }
                ToastHelper.instance.createToast(activity, R.string.sign_in_dialog_already_claimed, 1).show();
            } else if (dayView.claimable && today != null) {
                claimReward(false, "tab");
            } else if (dayView.getRewardType() == 2) {
                SignInListener signInListener = this.listener;
                if (signInListener != null) {
                    signInListener.onSpecialRewardClaimed(false);
                }
            } else {
                // getDayCount comes from the tapped view, so the message names that view's day,
                // not the next claimable one.
                String message = getString(R.string.sign_in_dialog_cannot_claimed_yet, Integer.valueOf(dayView.getDayCount()));
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.sign_in_dialog_cannot_claimed_yet, dayView.getDayCount())");
                ToastHelper.instance.createTextToast(activity, message, 1).show();
            }
        }
    }

    public final void claimReward(boolean doubled, String button) {
        // Does nothing when the fragment is detached. The button argument only labels the success
        // event.
        Context context = getActivity();
        if (context == null) {
            return;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("pref2020HalloweenLastSignInDayCount", "key");
        SharedPreferences preferences = PreferenceUtils.wrapSharedPreferences(context.getApplicationContext().getSharedPreferences("misc_prefs", 0));
        Intrinsics.checkNotNullExpressionValue(preferences,
                "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
        // The count is 0 when nothing has been claimed yet, so the first claim is day 1.
        int lastDayCount = preferences.getInt("pref2020HalloweenLastSignInDayCount", 0);
        String today = null;
        try {
            today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Long.valueOf(System.currentTimeMillis()));
        } catch (Exception ignored) {
        }
        // If the date fails to format, the claim stops before anything is granted or stored.
        if (today == null) {
            return;
        }
        // Example: a stored count of 4 claims day 5. A stored 9 asks for day 10; getDayView
        // returns null, and the method returns without granting, storing or logging anything.
        int day = lastDayCount + 1;
        SignInDayView dayView = getDayView(day);
        if (dayView == null) {
            return;
        }
        int rewardCount = dayView.getRewardCount();
        // Doubling applies whatever the reward type, so a count of 30 becomes 60. The type-2
        // branch computes the count but never passes it on.
        if (doubled) {
            rewardCount *= 2;
        }
        int rewardType = dayView.getRewardType();
        // Types 0 and 1 differ only in which listener methods they call, and type 2 has its own
        // branch. Any other type returns with nothing stored and no event logged.
        if (rewardType != 0) {
            if (rewardType != 1) {
                if (rewardType != 2) {
                    return;
                }
                // Type 2 neither marks its view nor dismisses the dialog. It stores the day, the
                // date and the extra obtain flag, and updateClaimState then marks the view through
                // its past-day loop while the dialog stays open.
                SignInListener signInListener = this.listener;
                if (signInListener != null) {
                    signInListener.onSpecialRewardClaimed(true);
                }
                MiscPrefs prefs = MiscPrefs.instance;
                prefs.putInt2(context, "pref2020HalloweenLastSignInDayCount", day);
                prefs.putString2(context, "pref2020HalloweenLastSignInDayString", today);
                prefs.putBoolean2(context, "pref2020HalloweenObtain", true);
                updateClaimState();
            } else {
                SignInListener signInListener = this.listener;
                if (signInListener != null) {
                    signInListener.onItemRewarded(rewardCount);
                }
                // The view is marked before the writes. The updateClaimState call after them marks
                // it again through the past-day loop and switches to the claimed button.
                dayView.markClaimed();
                MiscPrefs prefs = MiscPrefs.instance;
                prefs.putInt2(context, "pref2020HalloweenLastSignInDayCount", day);
                prefs.putString2(context, "pref2020HalloweenLastSignInDayString", today);
                updateClaimState();
                // The second callback fires only for a single claim. A doubled claim reports only
                // onItemRewarded, with the doubled count.
                if (!doubled) {
                    SignInListener pointsListener = this.listener;
                    if (pointsListener != null) {
                        pointsListener.onPointsRewarded(rewardCount);
                    }
                }
                // dismissAllowingStateLoss still dismisses after the fragment's state has been
                // saved, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        } else {
            SignInListener signInListener = this.listener;
            if (signInListener != null) {
                signInListener.onRewardGranted(rewardCount);
            }
            dayView.markClaimed();
            MiscPrefs prefs = MiscPrefs.instance;
            prefs.putInt2(context, "pref2020HalloweenLastSignInDayCount", day);
            prefs.putString2(context, "pref2020HalloweenLastSignInDayString", today);
            updateClaimState();
            // Same rule as for type 1: onCoinRewarded follows onRewardGranted only when the claim
            // is not doubled.
            if (!doubled) {
                SignInListener coinListener = this.listener;
                if (coinListener != null) {
                    coinListener.onCoinRewarded(rewardCount);
                }
            }
            dismissAllowingStateLoss();
        }
        EventTracker.Companion tracker = EventTracker.COMPANION;
        Bundle bundle = new Bundle();
        // Only types 0 to 2 reach this point. The event records the claimed day as, for example,
        // "day5" together with the button label.
        bundle.putString("date", Intrinsics.stringPlus("day", Integer.valueOf(day)));
        bundle.putString("button", button);
        tracker.logEvent("Halloween_CheckInSuccess_onCreate", bundle);
    }

    public final void updateClaimState() {
        String today;
        boolean claimedToday;
        // Does nothing when the fragment is detached. It rebuilds the calendar from the stored
        // date and count, so it can run again after each claim and always reflects the latest
        // writes.
        Context context = getActivity();
        if (context != null) {
            try {
                today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Long.valueOf(System.currentTimeMillis()));
            } catch (Exception ignored) {
                today = null;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("pref2020HalloweenLastSignInDayString", "key");
            SharedPreferences dayStringPrefs = PreferenceUtils.wrapSharedPreferences(context.getApplicationContext().getSharedPreferences("misc_prefs", 0));
            Intrinsics.checkNotNullExpressionValue(dayStringPrefs,
                    "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
            // A missing date reads as "", which never equals a formatted date, so a first run
            // counts as not claimed today. A date that fails to format also counts as not claimed.
            String lastDayString = dayStringPrefs.getString("pref2020HalloweenLastSignInDayString", "");
            if (today == null || !Intrinsics.areEqual(today, lastDayString)) {
                claimedToday = false;
            } else {
                claimedToday = true;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("pref2020HalloweenLastSignInDayCount", "key");
            SharedPreferences dayCountPrefs = PreferenceUtils.wrapSharedPreferences(context.getApplicationContext().getSharedPreferences("misc_prefs", 0));
            Intrinsics.checkNotNullExpressionValue(dayCountPrefs,
                    "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
            int lastDayCount = dayCountPrefs.getInt("pref2020HalloweenLastSignInDayCount", 0);
            // Consecutive days are not required. Whenever the stored date is not today, the day
            // after the stored count becomes claimable, however many days have passed.
            if (!claimedToday) {
                int nextDay = lastDayCount + 1;
                SignInDayView dayView = getDayView(nextDay);
                if (dayView != null) {
                    // Only this one view is made claimable, relabelled with the today string, and
                    // shaken when its isClaimable() also agrees.
                    dayView.claimable = true;
                    TextView textView = dayView.dayText;
                    if (textView != null) {
                        textView.setText(dayView.getContext().getString(R.string.sign_in_dialog_today));
                    }
                    if (dayView.isClaimable()) {
                        dayView.shakeAnimator.start();
                    }
                }
                AppCompatTextView getItButton = this.tvGetItButton;
                if (getItButton != null) {
                    // Both claim buttons become visible.
                    getItButton.setVisibility(0);
                    ViewGroup doubleRewardButton = this.clDoubleRewardButton;
                    if (doubleRewardButton != null) {
                        doubleRewardButton.setVisibility(0);
                        ViewGroup doubleRewardButton2 = this.clDoubleRewardButton;
                        if (doubleRewardButton2 != null) {
                            SignInDayView nextDayView = getDayView(nextDay);
                            // The double button is disabled only when the next day's reward is
                            // type 2. With no view for that day, as after day 9, it stays enabled.
                            doubleRewardButton2.setEnabled(!(nextDayView != null && nextDayView.getRewardType() == 2));
                            AppCompatTextView claimedButton = this.tvClaimedButton;
                            if (claimedButton != null) {
                                // 4 is View.INVISIBLE, which hides the claimed button but keeps
                                // its layout space.
                                claimedButton.setVisibility(4);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvClaimedButton");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("clDoubleRewardButton");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("clDoubleRewardButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvGetItButton");
                    throw null;
                }
            } else {
                AppCompatTextView getItButton = this.tvGetItButton;
                if (getItButton != null) {
                    // Today's claim is already stored, so both claim buttons hide and only the
                    // claimed button shows.
                    getItButton.setVisibility(4);
                    ViewGroup doubleRewardButton = this.clDoubleRewardButton;
                    if (doubleRewardButton != null) {
                        doubleRewardButton.setVisibility(4);
                        AppCompatTextView claimedButton = this.tvClaimedButton;
                        if (claimedButton != null) {
                            claimedButton.setVisibility(0);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvClaimedButton");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("clDoubleRewardButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvGetItButton");
                    throw null;
                }
            }
            // Every day before the next claimable one is shown as claimed
            int dayLimit = lastDayCount + 1;
            int nextIndex = 1;
            if (1 < dayLimit) {
                do {
                    int current = nextIndex;
                    nextIndex++;
                    SignInDayView pastDayView = getDayView(current);
                    if (pastDayView != null) {
                        pastDayView.markClaimed();
                    }
                } while (nextIndex < dayLimit);
            }
            // The activity and the count are read a second time. If the fragment detached in
            // between, beforeDay5 stays false and the shimmer stops.
            Context currentContext = getActivity();
            boolean beforeDay5 = false;
            if (currentContext != null) {
                Intrinsics.checkNotNullParameter(currentContext, "context");
                Intrinsics.checkNotNullParameter(currentContext, "context");
                Intrinsics.checkNotNullParameter("pref2020HalloweenLastSignInDayCount", "key");
                SharedPreferences currentPrefs = PreferenceUtils.wrapSharedPreferences(currentContext.getApplicationContext().getSharedPreferences("misc_prefs", 0));
                Intrinsics.checkNotNullExpressionValue(currentPrefs,
                        "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                // Example: a count of 4 leaves day 5 unmarked by the loop above, so the shimmer
                // starts unless that view already reports claimed. A count of 5 stops it through
                // the first branch.
                if (currentPrefs.getInt("pref2020HalloweenLastSignInDayCount", 0) < 5) {
                    beforeDay5 = true;
                }
            }
            // The day-5 shimmer stops once five or more days are stored, or when day 5 already
            // shows claimed. Otherwise it runs.
            if (!beforeDay5) {
                ShimmerFrameLayout shimmer = this.day5Container;
                if (shimmer != null) {
                    shimmer.stopShimmer();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("day5Container");
                    throw null;
                }
            } else {
                SignInDayView day5View = this.dayViewDay5;
                if (day5View != null) {
                    if (day5View.claimed) {
                        ShimmerFrameLayout shimmer = this.day5Container;
                        if (shimmer != null) {
                            shimmer.stopShimmer();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("day5Container");
                            throw null;
                        }
                    } else {
                        ShimmerFrameLayout shimmer = this.day5Container;
                        if (shimmer != null) {
                            shimmer.startShimmer();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("day5Container");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dayViewDay5");
                    throw null;
                }
            }
        }
    }

    // Polls every 700 ms for up to 7 s until the hint reward video can be shown
    public final CountDownTimer rewardVideoTimer = new CountDownTimer(7000L, 700L) {
        // Shared exit for this timer. It hides the overlay and cancels, so no further ticks and no
        // onFinish follow.
        public final void hideLoadingAndCancel() {
            SignInDialog.hideLoadingAd(SignInDialog.this);
            cancel();
        }

        @Override
        public void onFinish() {
            // Runs when the 7 s are up. If the dialog is detached it returns without hiding the
            // overlay.
            FragmentActivity activity = SignInDialog.this.getActivity();
            if (activity == null) {
                return;
            }
            // A dialog that is no longer resumed gets no ad, only the exit.
            if (!SignInDialog.this.isResumed()) {
                hideLoadingAndCancel();
                return;
            }
            // This is the last check. If AdUtils has the ad loaded it is shown through AdManager
            // and recorded; otherwise the failure toast appears and "Ad is not ready" is logged.
            // Either way the overlay is then hidden.
            if (AdUtils.Holder.INSTANCE.isRewardedAdLoaded(activity)) {
                AdManager.INSTANCE.showRewardAd(activity, "hint", true);
                AdCardRecord.recordAdShown("ad_hint");
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
            } else {
                ToastHelper.instance.createToast(activity, R.string.toast_message_reward_fail, 0).show();
                Analytics2.logEventWithParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
            }
            hideLoadingAndCancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // While detached, a tick returns quietly and polling goes on.
            FragmentActivity activity = SignInDialog.this.getActivity();
            if (activity == null) {
                return;
            }
            if (!SignInDialog.this.isResumed()) {
                hideLoadingAndCancel();
                return;
            }
            // The first tick where AdUtils reports the ad loaded shows it and ends the timer, so
            // the ad is shown at most once per run.
            if (AdUtils.Holder.INSTANCE.isRewardedAdLoaded(activity)) {
                AdManager.INSTANCE.showRewardAd(activity, "hint", true);
                AdCardRecord.recordAdShown("ad_hint");
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
                hideLoadingAndCancel();
            }
        }
    };

    /**
     * Same 7 s polling as rewardVideoTimer, but it checks and shows the ad through
     * RewardAdManager and hands dayCount and rewardCount to SignInAdCallback.
     */
    public final CountDownTimer retryTimer = new CountDownTimer(7000L, 700L) {
        // Both fields start at 0. Whatever they hold when the ad is shown is what
        // SignInAdCallback receives.
        public int rewardCount;
        public int dayCount;

        public final void hideLoadingAndCancel() {
            SignInDialog.hideLoadingAd(SignInDialog.this);
            cancel();
        }

        @Override
        public void onFinish() {
            // Same flow as the first timer's onFinish, but readiness and showing go through
            // RewardAdManager.
            FragmentActivity activity = SignInDialog.this.getActivity();
            if (activity == null) {
                return;
            }
            if (!SignInDialog.this.isResumed()) {
                hideLoadingAndCancel();
                return;
            }
            RewardAdManager rewardAds = RewardAdManager.INSTANCE;
            if (rewardAds.isAdReady("hint")) {
                SignInDialog dialog = SignInDialog.this;
                int reward = this.rewardCount;
                int day = dayCount;
                // SignInAdCallback receives the dialog, then the day, then the reward, in that
                // order.
                rewardAds.showAd(activity, "hint", true, new SignInAdCallback(dialog, day, reward));
                AdCardRecord.recordAdShown("ad_hint");
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
            } else {
                ToastHelper.instance.createToast(activity, R.string.toast_message_reward_fail, 0).show();
                Analytics2.logEventWithParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
            }
            hideLoadingAndCancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A detached dialog skips the tick; a dialog that is no longer resumed stops the
            // timer.
            FragmentActivity activity = SignInDialog.this.getActivity();
            if (activity == null) {
                return;
            }
            if (!SignInDialog.this.isResumed()) {
                hideLoadingAndCancel();
                return;
            }
            RewardAdManager rewardAds = RewardAdManager.INSTANCE;
            // The first tick where RewardAdManager reports the hint ad ready shows it with the
            // callback and ends the timer.
            if (rewardAds.isAdReady("hint")) {
                SignInDialog dialog = SignInDialog.this;
                int reward = this.rewardCount;
                int day = dayCount;
                rewardAds.showAd(activity, "hint", true, new SignInAdCallback(dialog, day, reward));
                AdCardRecord.recordAdShown("ad_hint");
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
                hideLoadingAndCancel();
            }
        }
    };

    /**
     * A third variant of the same 7 s, 700 ms polling. It goes through AdPlacementManager, which
     * requestHintAd loads when isMaxAdPos("hint") is true, and shows the ad without a callback.
     */
    public final CountDownTimer hintTimer = new CountDownTimer(7000L, 700L) {
        public final void hideLoadingAndCancel() {
            SignInDialog.hideLoadingAd(SignInDialog.this);
            cancel();
        }

        @Override
        public void onFinish() {
            // Detached at the end: return without hiding the overlay.
            FragmentActivity activity = SignInDialog.this.getActivity();
            if (activity == null) {
                return;
            }
            if (!SignInDialog.this.isResumed()) {
                hideLoadingAndCancel();
                return;
            }
            AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
            // Shows the ad if it is ready; otherwise it toasts and logs the failure, then always
            // hides the overlay.
            if (placementManager.isReady("hint")) {
                placementManager.show("hint", true, null);
                AdCardRecord.recordAdShown("ad_hint");
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
            } else {
                ToastHelper.instance.createToast(activity, R.string.toast_message_reward_fail, 0).show();
                Analytics2.logEventWithParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
            }
            hideLoadingAndCancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A dialog that is no longer resumed stops the timer and hides the overlay.
            if (!SignInDialog.this.isResumed()) {
                hideLoadingAndCancel();
                return;
            }
            AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
            // The first ready tick shows the ad and ends the timer.
            if (placementManager.isReady("hint")) {
                placementManager.show("hint", true, null);
                AdCardRecord.recordAdShown("ad_hint");
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
                hideLoadingAndCancel();
            }
        }
    };

    public final void requestHintAd() {
        // Only preloads; showing is left to the timers, and nothing happens when the fragment is
        // detached. When isMaxAdPos("hint") holds, the ad is loaded through AdPlacementManager,
        // which hintTimer polls. Otherwise AdUtils loads a rewarded ad under the id named
        // "admob_reward_ad_get_hint", which rewardVideoTimer polls.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AdManager adManager = AdManager.INSTANCE;
            adManager.isAdBlocked("hint");
            if (adManager.isMaxAdPos("hint")) {
                AdPlacementManager.INSTANCE.load(activity, "hint", false, false);
            } else {
                AdUtils.Holder.INSTANCE.loadRewardedAd(activity, AdManager.getAdIdByName("admob_reward_ad_get_hint"), false);
            }
        }
    }

    /**
     * Reward callbacks. A type-0 claim calls onRewardGranted, and also onCoinRewarded when not
     * doubled. A type-1 claim calls onItemRewarded, and also onPointsRewarded when not doubled.
     * Type 2 calls onSpecialRewardClaimed: true on a claim or when a claimed day is tapped, false
     * when an unclaimed, not-claimable day is tapped.
     */
    public interface SignInListener {
        void onCoinRewarded(int amount);

        void onItemRewarded(int amount);

        void onPointsRewarded(int amount);

        void onRewardGranted(int amount);

        void onSpecialRewardClaimed(boolean claimed);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
