/*
 * Shows a splash screen with a loading animation and a percentage label, then leaves it by opening
 * a full-screen ad, opening the task list, or simply closing. onCreate binds the views into
 * SplashLoadingView and records the launch time. onStart applies an optional "bonus" deep link to
 * the task list state and then starts the countdown. onStop cancels the countdown, and
 * onActivityResult starts it again. The timer pushes progress to the loading view and ends in
 * openFullScreenAd or navigateToNextScreen, which both finish this activity. The
 * "key_end_and_finish" extra marks a launch that must not open the task list.
 */
package com.norsalix.art.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.sdk.AppLovinSdk;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.BaseActivity2;
import com.ixvonix.lib.DeepLinkObserver;
import com.ixvonix.lib.DeepLinkRequest;
import com.ixvonix.lib.EventTracker;
import com.ixvonix.lib.FontLoader;
import com.ixvonix.lib.NoOp;
import com.ixvonix.lib.PaintingTaskListFragment;
import com.ixvonix.lib.PaintingTaskManager;
import com.ixvonix.lib.PreferenceUtils;
import com.ixvonix.lib.PrefsHelper;
import com.ixvonix.lib.SdkInitCallback;
import com.ixvonix.lib.SplashLoadingView;
import com.ixvonix.lib.StringUtils2;
import com.ixvonix.lib.AppStats;
import com.ixvonix.lib.TaskListContainerFragment;
import com.ixvonix.lib.TaskListPages;
import com.ixvonix.lib.TaskResourceLoader2;
import com.norsalix.art.PaintingApplication;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.util.concurrent.TimeUnit;

public final class SplashActivity extends BaseActivity {
    /**
     * Holder with no members, created once in the static block.
     */
    public static final Companion Companion;
    /**
     * Total countdown length of 3000 ms; it is also the divisor when the timer converts time left
     * into a percentage.
     */
    public static final long durationMillis;
    /**
     * Time that must pass before a tick may leave the splash; at 3000 ms it equals durationMillis,
     * so the tick check compares against 0.
     */
    public static final long thresholdMillis;
    /**
     * Assigned by startCountdown, then cancelled and set to null in onStop.
     */
    public CountDownTimer countDownTimer;
    /**
     * Holds the splash views bound in onCreate; every use checks it for null first.
     */
    public SplashLoadingView loadingViews;

    static {
        Companion = new Companion(null);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        durationMillis = timeUnit.toMillis(3L);
        thresholdMillis = timeUnit.toMillis(3L);
    }

    /**
     * Copies every extra of the launching intent to ShowFullScreenAdActivity. A present
     * key_end_and_finish is put again as boolean true whatever its original value. The splash is
     * then finished so it does not stay on the back stack.
     */
    public static final void openFullScreenAd(SplashActivity activity) {
        if (activity.getIntent().hasExtra("key_end_and_finish")) {
            Intrinsics.checkNotNullParameter(activity, "context");
            activity.startActivity(new Intent(activity, ShowFullScreenAdActivity.class)
                    .putExtras(activity.getIntent()).putExtra("key_end_and_finish", true));
        } else {
            Intrinsics.checkNotNullParameter(activity, "context");
            activity.startActivity(new Intent(activity, ShowFullScreenAdActivity.class)
                    .putExtras(activity.getIntent()));
        }
        activity.finish();
    }

    /**
     * Runs from both onStart and onActivityResult, so it can run more than once; each call stores
     * a new timer in countDownTimer. The AppLovin SDK is initialized only when the device is not
     * blocked.
     */
    public final void startCountdown() {
        Intrinsics.checkNotNullParameter(this, "activity");
        if (!PaintingApplication.isBlockedDevice) {
            AppLovinSdk.getInstance(this).setMediationProvider("max");
            AppLovinSdk.getInstance(this).initializeSdk(SdkInitCallback.INSTANCE);
        }
        BaseActivity2.AdSettings adSettings = BaseActivity2.companion;
        final boolean showAd;
        // An ad is allowed only when shouldShowAd passes and the Halloween promotion is not due on
        // launch, so a due promotion suppresses the splash ad.
        if (adSettings.shouldShowAd(this, false)) {
            Boolean showSplashStore = Boolean.FALSE;
            Intrinsics.checkNotNullExpressionValue(showSplashStore, "showSplashStore");
            showAd = !HalloweenPromotionActivity.shouldShowOnLaunch(this);
        } else {
            showAd = false;
        }
        // Preloading at the start gives the splash ads the whole countdown to load before the
        // timer checks for them.
        if (showAd) {
            AdManager.INSTANCE.preloadAds(this, "splash", adSettings.getAdPlacements());
        }

        SplashLoadingView splashLoadingView = loadingViews;
        if (splashLoadingView != null) {
            Intrinsics.checkNotNullParameter(this, "activity");
            LottieAnimationView lottieAnimationView = splashLoadingView.loadingAnimation;
            if (lottieAnimationView != null) {
                lottieAnimationView.playAnimation();
            }
        }
        long duration = durationMillis;
        // 3000 / 50 gives a 60 ms interval, so the label updates about fifty times.
        long interval = duration / 50;
        this.countDownTimer = new CountDownTimer(duration, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                long durationNow = durationMillis;
                // Progress rises from 0 toward 100; for example, 1500 ms left of 3000 gives 100 -
                // 50 = 50.
                int progress = 100 - (int) (100 * millisUntilFinished / durationNow);
                SplashLoadingView splashLoadingView = loadingViews;
                if (splashLoadingView != null) {
                    splashLoadingView.updateLoadingText(SplashActivity.this, progress);
                }

                // With both values at 3000 ms this reads millisUntilFinished <= 0, so the early
                // exits below fire only on a tick with no time left.
                if (millisUntilFinished <= durationNow - thresholdMillis) {
                    if (showAd) {
                        // hasFirstReadyAd is checked here, while onFinish uses hasReadyAd;
                        // cancel() stops further ticks and keeps onFinish from acting a second
                        // time.
                        if (AdManager.INSTANCE.hasFirstReadyAd(
                                SplashActivity.this, BaseActivity2.companion.getAdPlacements())) {
                            SplashActivity.openFullScreenAd(SplashActivity.this);
                            cancel();
                        }
                    }

                    // With no ad to wait for, the splash navigates at once and cancels, so
                    // onFinish cannot navigate again.
                    if (!showAd) {
                        SplashActivity.navigateToNextScreen(SplashActivity.this);
                        cancel();
                    }
                }
            }

            @Override
            public void onFinish() {
                final SplashLoadingView splashLoadingView = loadingViews;
                if (splashLoadingView != null) {
                    // The last tick can stop below 100, so the label is forced to 100 here.
                    splashLoadingView.updateLoadingText(SplashActivity.this, 100);
                }

                // This check does not look at showAd, so a ready ad is opened even when showAd was
                // false.
                if (AdManager.INSTANCE.hasReadyAd(
                        SplashActivity.this, BaseActivity2.companion.getAdPlacements())) {
                    SplashActivity.openFullScreenAd(SplashActivity.this);
                    return;
                }
                SplashActivity.navigateToNextScreen(SplashActivity.this);
            }
        }.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts a fresh countdown after returning from an activity launched from here.
        startCountdown();
    }

    /**
     * The empty body ignores the back button, so the user stays until the countdown ends.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // The root and the three text views are checked non-null after lookup; the animation view
        // is not, so every later use of it checks for null.
        loadingViews = new SplashLoadingView();
        SplashLoadingView splashLoadingView = loadingViews;
        if (splashLoadingView != null) {
            Intrinsics.checkNotNullParameter(this, "activity");
            View findViewById = findViewById(R.id.v_splash_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById, "activity.findViewById(R.id.v_splash_layout)");
            splashLoadingView.root = (ConstraintLayout) findViewById;
            splashLoadingView.loadingAnimation = (LottieAnimationView) findViewById(R.id.la_anim);

            // One typeface is loaded once and applied to all three text views.
            Typeface typeface = FontLoader.loadTypeface(this, "Exo2-Black.ttf");
            View findViewById2 = findViewById(R.id.tv_loading);

            Intrinsics.checkNotNullExpressionValue(findViewById2, "activity.findViewById(R.id.tv_loading)");
            splashLoadingView.tvLoading = (AppCompatTextView) findViewById2;

            splashLoadingView.tvLoading.setTypeface(typeface);
            View findViewById3 = findViewById(R.id.tv_loading_progress);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "activity.findViewById(R.id.tv_loading_progress)");
            splashLoadingView.tvProgress = (AppCompatTextView) findViewById3;

            splashLoadingView.tvProgress.setTypeface(typeface);
            View findViewById4 = findViewById(R.id.tv_loading_progress_percentage);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "activity.findViewById(R.id.tv_loading_progress_percentage)");
            splashLoadingView.tvHint = (AppCompatTextView) findViewById4;

            splashLoadingView.tvHint.setTypeface(typeface);
        }
        // Saves the launch time in "misc_prefs" under prefAppLastLaunchTimestamp. Below API 26 it
        // is written through PrefsHelper; from API 26 it goes through the application context's
        // private preferences wrapped by PreferenceUtils.
        long currentTimeMillis = System.currentTimeMillis();
        Intrinsics.checkNotNullParameter(this, "context");
        Intrinsics.checkNotNullParameter("prefAppLastLaunchTimestamp", "key");
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putLong(PrefsHelper.getPrefs("misc_prefs"), "prefAppLastLaunchTimestamp", currentTimeMillis);
        } else {
            SharedPreferences wrap = PreferenceUtils.wrap(getApplicationContext().getSharedPreferences("misc_prefs", 0));
            Intrinsics.checkNotNullExpressionValue(wrap,
                    "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
            wrap.edit().putLong("prefAppLastLaunchTimestamp", currentTimeMillis).apply();
        }
        AppStats.INSTANCE.signInFromActivity(this, "type_shared_preference");

        Boolean useHwIap = Boolean.FALSE;
        Intrinsics.checkNotNullExpressionValue(useHwIap, "useHWIAP");

        TaskResourceLoader2.loadTaskIds(this, null);
    }

    @Override
    public void onDestroy() {
        // Stops the animation and empties the root container. If the holder exists but its root
        // was never bound, an UninitializedPropertyAccessException is thrown before
        // super.onDestroy, so onCreate must have bound the views.
        SplashLoadingView splashLoadingView = loadingViews;
        if (splashLoadingView != null) {
            LottieAnimationView lottieAnimationView = splashLoadingView.loadingAnimation;
            if (lottieAnimationView != null) {
                lottieAnimationView.cancelAnimation();
            }

            ViewGroup viewGroup = splashLoadingView.root;
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("allContainer");
                throw null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start with the same intent, so the deep link is applied again each time
        // the activity returns to the foreground.
        Intent intent = getIntent();
        if (intent != null) {
            String dataString = intent.getDataString();
            if (dataString != null) {
                Uri parse = Uri.parse(dataString);
                Intrinsics.checkNotNullExpressionValue(parse, "parse(it)");
                String queryParameter = parse.getQueryParameter("bonus");
                if (queryParameter != null) {
                    int index = 0;
                    // Tracks the position of each tab. The index < 0 check catches int overflow
                    // past Integer.MAX_VALUE.
                    for (Object next : TaskListPages.load(this)) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Pair<String, String> pair = (Pair<String, String>) next;
                        // A tab matches by its fixed id or by its title equalling the gift tab
                        // name, ignoring case. If several tabs match, the last one wins; if none
                        // match, currentTabIndex keeps its old value.
                        if (Intrinsics.areEqual(pair.getFirst(), "GTHPUJq1d-")
                                || StringsKt.equals(pair.getSecond(), getString(R.string.task_list_tab_name_gift), true)) {
                            TaskListContainerFragment.Companion companion = TaskListContainerFragment.Companion;
                            TaskListContainerFragment.currentTabIndex = index;
                        }
                        index = nextIndex;
                    }
                    PaintingTaskListFragment.Companion companion3 = PaintingTaskListFragment.Companion;
                    // Tells the task list to reload and filter by the bonus value the next time it
                    // shows.
                    PaintingTaskListFragment.sNeedRefresh = true;
                    Intrinsics.checkNotNullParameter(queryParameter, "<set-?>");
                    PaintingTaskListFragment.sFilterTag = queryParameter;

                    PaintingTaskManager manager = PaintingTaskManager.INSTANCE;
                    Intrinsics.checkNotNullParameter(queryParameter, "id");
                    // DeepLinkRequest runs on the shared single-thread scheduler, and
                    // DeepLinkObserver receives its result on the main thread.
                    Single.create(
                            new DeepLinkRequest(queryParameter))
                            .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeepLinkObserver(queryParameter));
                } else {
                    // A link without a "bonus" parameter is recorded as a non-fatal exception that
                    // includes the whole URI.
                    FirebaseCrashlytics.getInstance().recordException(new Exception(Intrinsics.stringPlus("DeepLink invalid : ", parse)));
                    Intrinsics.stringPlus("DeepLink invalid : ", parse);
                }
            }
        }
        // The countdown starts only after the deep-link state is set, so the next screen sees it.
        startCountdown();
    }

    @Override
    public void onStop() {
        super.onStop();
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            // Cancelling keeps a background timer from navigating or opening an ad; onStart
            // creates a new one.
            countDownTimer.cancel();
        }
        this.countDownTimer = null;
    }

    /**
     * Handles three outcomes. With key_end_and_finish it only closes. If the promotion is due, it
     * opens the task list with key_show_promotion. Otherwise it opens the task list after handling
     * any local push. The splash finishes in every case.
     */
    public static final void navigateToNextScreen(SplashActivity activity) {
        if (activity.getIntent().hasExtra("key_end_and_finish")) {
            activity.finish();
            return;
        }

        if (HalloweenPromotionActivity.shouldShowOnLaunch(activity)) {
            Intrinsics.checkNotNullParameter(activity, "context");
            Intent intent = new Intent(activity, PaintingTaskListActivity.class);
            intent.putExtra("key_show_promotion", true);
            activity.startActivity(intent.putExtras(activity.getIntent()));
        } else {
            Boolean showSplashStore = Boolean.FALSE;
            Intrinsics.checkNotNullExpressionValue(showSplashStore, "showSplashStore");
            // The push info must be "name kind", separated by a space; fewer than two tokens makes
            // split.get(1) throw. For example "Welcome PushTypeInactive3Days" gives targetType 70,
            // the fixed targetValue and user "3day". An unknown kind sets no target and logs user
            // as an empty string.
            if (activity.getIntent().hasExtra("EXTRA_LOCAL_PUSH_INFO")) {
                String stringExtra = activity.getIntent().getStringExtra("EXTRA_LOCAL_PUSH_INFO");
                Intrinsics.checkNotNull(stringExtra);
                Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(EXTRA_LOCAL_PUSH_INFO)!!");
                List split = StringsKt.split(stringExtra, new String[]{" "}, false, 0);
                // The extra is removed so a reused intent does not log the same push click twice.
                activity.getIntent().removeExtra("EXTRA_LOCAL_PUSH_INFO");
                String pushName = (String) split.get(0);
                String pushKind = (String) split.get(1);
                String userType = "";
                if (Intrinsics.areEqual(pushKind, "PushTypeAllUser")) {
                    activity.getIntent().putExtra("targetType", 70);
                    activity.getIntent().putExtra("targetValue", "wIotLOsZwO");
                    userType = "all";
                } else if (Intrinsics.areEqual(pushKind, "PushTypeInactive3Days")) {
                    activity.getIntent().putExtra("targetType", 70);
                    activity.getIntent().putExtra("targetValue", "wIotLOsZwO");
                    userType = "3day";
                } else if (Intrinsics.areEqual(pushKind, "PushTypeInactive5Days")) {
                    activity.getIntent().putExtra("targetType", 70);
                    activity.getIntent().putExtra("targetValue", "");
                    userType = "5day";
                }
                Intrinsics.stringPlus("click ", pushName);
                EventTracker.COMPANION.logEvent("LocalPush_onClick", StringUtils2.createBundle("type", pushName, "user", userType));
            }
            // Cleared before the task list opens.
            BaseActivity2.showSplashAd = false;
            // All extras of the current intent are forwarded, including the targetType and
            // targetValue set above.
            activity.startActivity(PaintingTaskListActivity.Companion.createBaseIntent(activity).putExtras(activity.getIntent()));
        }
        activity.finish();
    }

    public static final class Companion {
        public Companion(NoOp marker) {
        }
    }
}
