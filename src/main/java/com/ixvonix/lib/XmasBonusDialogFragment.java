/*
 * Shows a full-screen dialog where a token balance is exchanged for hints and diamonds across six
 * cost tiers, with a countdown and two task buttons. onCreate gets four fragment-scoped view
 * models, and onViewCreated binds the views, wires listeners, fills the description and tiers,
 * starts a countdown coroutine and observes token and purchase data. A tier tap goes to
 * onExchangeViewClick, which checks the balance and opens a confirm dialog. Its callback deducts
 * tokens, grants rewards and plays a reward animation. The unlimitedHints flag decides which
 * rewards, tier list and images are used, and onDestroyView stops the coroutine and animation.
 */
package com.ixvonix.lib;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.view.XmasFestivalExchangeView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import android.util.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog for exchanging Christmas tokens for hints and diamonds.
 */
public final class XmasBonusDialogFragment
        extends BaseDialogFragment {

    public static final XmasBonusDialogFragment Companion = null;

    /**
     * Callback pair a host can register through the listener field.
     */
    public interface ExchangeListener {

        void onConfirm();

        void onDismiss();
    }

    /**
     * Read by updateDescription, updateExchangeViews and the confirm callback. If true, an
     * exchange grants only the tier's diamondOnlyCount diamonds and shows the hint-variant images.
     */
    public boolean unlimitedHints;
    /**
     * Holds the token balance: it gates exchanges, is rewritten after one, and is observed to
     * refresh the balance shown.
     */
    public PointsViewModel xmasTokenViewModel;
    public DiamondViewModel diamondViewModel;
    public HintRewardViewModel hintViewModel;
    public BillingViewModel billingViewModel;

    public AppCompatImageView ivClose;
    public AppCompatTextView tvTitle;
    public AppCompatTextView tvCountdownDayCount;
    public AppCompatTextView tvCountdownDay;
    public AppCompatTextView tvCountdownTime;
    public AppCompatTextView tvDescriptionDiamondCount;
    public AppCompatTextView tvDescriptionHintCount;
    public AppCompatImageView ivDescriptionHint;
    public AppCompatTextView tvTaskGo;
    public AppCompatTextView tvTaskGoShare;
    public AppCompatTextView tvRewardCurrentCount;
    public AppCompatImageView ivExchangeAnimation;
    public XmasFestivalExchangeView exchangeView5;
    public XmasFestivalExchangeView exchangeView50;
    public XmasFestivalExchangeView exchangeView100;
    public XmasFestivalExchangeView exchangeView150;
    public XmasFestivalExchangeView exchangeView200;
    public XmasFestivalExchangeView exchangeView250;

    /**
     * One set reused for every exchange; it is cancelled before each new run and in onDestroyView.
     */
    public final AnimatorSet animatorSet = new AnimatorSet();

    /**
     * Launched in GlobalScope, so nothing ties it to the fragment's lifecycle except the cancel in
     * onDestroyView.
     */
    public Job countdownJob;
    /**
     * 0 means unset; onViewCreated fills it once, and as a field it outlives a view recreation
     * while this instance lives.
     */
    public long countdownStartMillis;
    public ExchangeListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag goes on the host activity's window, not on the dialog's window.
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        // setStyle takes effect only if called before the dialog is built, which is why it sits in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme);

        Activity parentActivity = getActivity();
        // Without an activity, all four view models stay null; onViewCreated returns early in the
        // same case.
        if (parentActivity == null) {
            return;
        }

        // These view models use the fragment's own store, so they live and die with this dialog
        // rather than being shared with the activity.
        xmasTokenViewModel = new ViewModelProvider(getViewModelStore(), new PaintingViewModelFactory(
                parentActivity.getApplication())).get(PointsViewModel.class);

        billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);

        diamondViewModel = new ViewModelProvider(getViewModelStore(), new AppContextViewModelFactory(
                parentActivity.getApplication())).get(DiamondViewModel.class);

        hintViewModel = new ViewModelProvider(getViewModelStore(), new HintRewardViewModelFactory(
                parentActivity.getApplication())).get(HintRewardViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_xmas_token_exchange, container);

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                StringUtils2.setWindowBackground(0, window, 1);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Without this cancel the GlobalScope coroutine would keep running after the view is gone;
        // the animator cancel stops the listeners from driving ivExchangeAnimation.
        Job job = countdownJob;
        if (job != null) {
            job.cancel(null);
        }

        animatorSet.cancel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        // Returning here leaves every view field null.
        if (activity == null) {
            return;
        }

        // Views
        ivClose = (AppCompatImageView) view
                .findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CloseClickListener(this));

        tvTitle = (AppCompatTextView) view
                .findViewById(R.id.tv_title);
        // post queues the runnable behind pending layout work, so TitleLayoutRunnable runs after
        // the title has been laid out.
        tvTitle.post(new TitleLayoutRunnable(this, activity));

        tvCountdownDayCount = (AppCompatTextView) view
                .findViewById(R.id.tv_countdown_day_count);
        tvCountdownDay = (AppCompatTextView) view
                .findViewById(R.id.tv_countdown_day);
        tvCountdownTime = (AppCompatTextView) view
                .findViewById(R.id.tv_countdown_time);

        tvDescriptionDiamondCount = (AppCompatTextView) view
                .findViewById(R.id.tv_description_2_1);
        tvDescriptionHintCount = (AppCompatTextView) view
                .findViewById(R.id.tv_description_2_2);
        ivDescriptionHint = (AppCompatImageView) view
                .findViewById(R.id.iv_description_2_2);

        tvTaskGo = (AppCompatTextView) view
                .findViewById(R.id.tv_task_1_go);
        tvTaskGo.setOnClickListener(new TaskGoClickListener(this));

        tvTaskGoShare = (AppCompatTextView) view
                .findViewById(R.id.tv_task_2_share);
        tvTaskGoShare.setOnClickListener(new TaskShareClickListener(this));

        // Sharing is allowed once per day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Day string in year-month-day form, in the default time zone, so the stored set is
        // compared against the local calendar day.
        String currentDate = simpleDateFormat.format(new Date());
        SharedPreferences preferences = PreferenceUtils.wrapSharedPreferences(
                activity.getApplicationContext().getSharedPreferences("misc_prefs", 0));
        // A missing key yields an empty set, leaving the button enabled. If today's string is
        // stored, the button is disabled and relabelled.
        Set<String> shareDateSet = preferences.getStringSet("pref2020XmasFestivalShareDateSet",
                                                            new LinkedHashSet<>());
        if (new HashSet<>(shareDateSet).contains(currentDate)) {
            tvTaskGoShare.setEnabled(false);
            tvTaskGoShare.setText(getString(R.string.festival_dialog_task_share_button_disable));
        }

        tvRewardCurrentCount = (AppCompatTextView) view
                .findViewById(R.id.tv_reward_current_count);

        ivExchangeAnimation = (AppCompatImageView) view
                .findViewById(R.id.iv_exchange_animation);
        exchangeView5 = (XmasFestivalExchangeView) view
                .findViewById(R.id.exchange_view_5);
        exchangeView50 = (XmasFestivalExchangeView) view
                .findViewById(R.id.exchange_view_50);
        exchangeView100 = (XmasFestivalExchangeView) view
                .findViewById(R.id.exchange_view_100);
        exchangeView150 = (XmasFestivalExchangeView) view
                .findViewById(R.id.exchange_view_150);
        exchangeView200 = (XmasFestivalExchangeView) view
                .findViewById(R.id.exchange_view_200);
        exchangeView250 = (XmasFestivalExchangeView) view
                .findViewById(R.id.exchange_view_250);
        // Each of the six tier views gets its own listener class holding this fragment.
        exchangeView5.setOnClickListener(new Exchange5ClickListener(this));
        exchangeView50.setOnClickListener(new Exchange50ClickListener(this));
        exchangeView100.setOnClickListener(new Exchange100ClickListener(this));
        exchangeView150.setOnClickListener(new Exchange150ClickListener(this));
        exchangeView200.setOnClickListener(new Exchange200ClickListener(this));
        exchangeView250.setOnClickListener(new Exchange250ClickListener(this));

        // Both read unlimitedHints, so they reflect its value at the time the view is created.
        updateDescription();
        updateExchangeViews();

        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null) {
            // A value already set, for example before a view recreation, is kept rather than
            // recomputed.
            if (countdownStartMillis == 0L) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(2021, 0, 6, 0, 0, 0);
                long nextMillis = calendar.getTimeInMillis();
                countdownStartMillis = nextMillis;
            }

            // Runs on the main dispatcher so the coroutine may touch views. Its Job is kept so
            // onDestroyView can cancel it.
            countdownJob = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                              (Function2) new CountdownTickCoroutine(this, hostActivity, null));

        }

        // Both observers use the fragment itself as lifecycle owner.
        xmasTokenViewModel.getTokenLiveData().observe(this, new TokenCountObserver(this));
        billingViewModel.purchasesLiveData.observe(this, new BillingObserver(this));

        EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "ChristmasBonus_Window_onCreate", null, 2);
    }

    public final void onExchangeViewClick(XmasFestivalExchangeView exchangeView) {
        FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }

        // The cost comes from the tapped view, and the same value later picks the reward image.
        int consumeCount = exchangeView.getConsumeCount();

        Bundle clickParams = new Bundle();
        clickParams.putString("btn", String.valueOf(consumeCount));
        EventTracker.COMPANION.logEvent("ChristmasBonus_Window_onClick", clickParams);

        Integer tokenCount = (Integer) xmasTokenViewModel.getTokenLiveData().getValue();
        // A null balance counts as 0. With 40 tokens, tapping the 50 tier gives 40 < 50 and the
        // insufficient-tokens toast, while the 5 tier opens the non-cancelable confirm dialog.
        if ((tokenCount != null ? tokenCount : 0) >= consumeCount) {
            ExchangeConfirmDialog dialog = new ExchangeConfirmDialog();
            dialog.setCancelable(false);
            Bundle arguments = new Bundle();
            arguments.putInt("extra_consume_count", consumeCount);
            dialog.setArguments(arguments);
            dialog.listener = new ExchangeConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Deduct the token.
                    Integer currentTokens = (Integer) xmasTokenViewModel.getTokenLiveData().getValue();
                    int tokenLeft = currentTokens != null ? currentTokens : 0;
                    if (tokenLeft >= consumeCount) {
                        // With 120 tokens and a cost of 100, 20 is written to the global pref and
                        // then posted to the holder's LiveData.
                        tokenLeft -= consumeCount;

                        if (tokenLeft >= 0) {
                            XmasTokenHolder xmasTokenHolder =
                                    PromotionTiers.INSTANCE.getConfig();
                            Objects.requireNonNull(xmasTokenHolder);
                            // Persisting before setting the LiveData means observers only ever see
                            // a balance that is already saved.
                            MiscPrefs.instance.putGlobalInt("pref2020XmasTokenCount", tokenLeft);
                            xmasTokenHolder.tokenCount.setValue(tokenLeft);
                        }
                    }

                    Pair<Integer, Integer> reward;
                    // Unlimited users get 0 hints and the tier's diamondOnlyCount diamonds, and
                    // others get the view's hintCount and diamondCount. A zero value skips its add
                    // call below.
                    if (unlimitedHints) {
                        reward = new Pair<>(0, exchangeView.diamondOnlyCount);
                    } else {
                        reward = new Pair<>(exchangeView.hintCount,
                                            exchangeView.diamondCount);
                    }

                    int hintCount = reward.first.intValue();
                    int diamondCount = reward.second.intValue();

                    if (hintCount > 0) {
                        hintViewModel.addHints(hintCount);
                    }

                    if (diamondCount > 0) {
                        diamondViewModel.addDiamonds(diamondCount);
                    }

                    boolean isUnlimitedHintsUser = unlimitedHints;

                    // Cancelling first lets a second quick exchange restart the animation from
                    // scale 0 instead of running on top of the first.
                    animatorSet.cancel();

                    int drawableResId;
                    if (isUnlimitedHintsUser) {
                        // The image is chosen by cost, and any cost other than the five listed
                        // falls through to the sixth image.
                        switch (consumeCount) {
                            case 5:
                                drawableResId = R.drawable.img_congratulations_reward_1_hint;
                                break;
                            case 50:
                                drawableResId = R.drawable.img_congratulations_reward_2_hint;
                                break;
                            case 100:
                                drawableResId = R.drawable.img_congratulations_reward_3_hint;
                                break;
                            case 150:
                                drawableResId = R.drawable.img_congratulations_reward_4_hint;
                                break;
                            case 200:
                                drawableResId = R.drawable.img_congratulations_reward_5_hint;
                                break;
                            case 250:
                            default:
                                drawableResId = R.drawable.img_congratulations_reward_6_hint;
                                break;
                        }
                    } else {
                        switch (consumeCount) {
                            case 5:
                                drawableResId = R.drawable.img_congratulations_reward_1;
                                break;
                            case 50:
                                drawableResId = R.drawable.img_congratulations_reward_2;
                                break;
                            case 100:
                                drawableResId = R.drawable.img_congratulations_reward_3;
                                break;
                            case 150:
                                drawableResId = R.drawable.img_congratulations_reward_4;
                                break;
                            case 200:
                                drawableResId = R.drawable.img_congratulations_reward_5;
                                break;
                            case 250:
                            default:
                                drawableResId = R.drawable.img_congratulations_reward_6;
                                break;
                        }
                    }
                    ivExchangeAnimation.setImageResource(drawableResId);
                    // Starts fully hidden. The first animator drives 0 to 1 over 240 ms, then
                    // after an 800 ms delay the second drives 1 to 0 over 480 ms, about 1520 ms in
                    // total.
                    ivExchangeAnimation.setScaleX(0.0F);
                    ivExchangeAnimation.setScaleY(0.0F);
                    ivExchangeAnimation.setAlpha(0.0F);

                    ivExchangeAnimation.setVisibility(View.VISIBLE);

                    ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                    scaleAnimator.addUpdateListener(new ExchangeIconAnimationListener(
                            XmasBonusDialogFragment.this));
                    scaleAnimator.setDuration(240L);

                    ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
                    alphaAnimator.addUpdateListener(new ExchangeAnimationListener(
                            XmasBonusDialogFragment.this));
                    alphaAnimator.setStartDelay(800L);
                    alphaAnimator.setDuration(480L);

                    // playSequentially starts the fade only after the scale-up ends, and the
                    // fade's start delay counts from that point.
                    animatorSet.playSequentially(scaleAnimator, alphaAnimator);
                    animatorSet.start();

                    Bundle exchangeParams = new Bundle();
                    exchangeParams.putString("btn", String.valueOf(consumeCount));
                    EventTracker.COMPANION.logEvent("ChristmasBonus_Exchange_onCreate", exchangeParams);
                }
            };
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Shown on the activity's fragment manager, not this dialog's child manager, with the
            // tag "festival".
            dialog.show(fragmentManager, "festival");
        } else {
            ToastHelper.INSTANCE.makeText(activity,
                                   R.string.festival_dialog_insufficient,
                                   1).show();
        }
    }

    public final void updateExchangeViews() {
        // Fixed order of the six tiers; each is told the current unlimitedHints value so it can
        // switch what it shows.
        Iterable<XmasFestivalExchangeView> exchangeViews = CollectionsKt.listOf(new XmasFestivalExchangeView[]{
                exchangeView5, exchangeView50, exchangeView100, exchangeView150, exchangeView200, exchangeView250
        });
        Iterator<XmasFestivalExchangeView> exchangeViewIterator = exchangeViews.iterator();
        while (exchangeViewIterator.hasNext()) {
            XmasFestivalExchangeView exchangeView = exchangeViewIterator.next();

            exchangeView.setIsUnlimitedHints(unlimitedHints);
        }
    }

    public final void updateDescription() {
        // The description shows the rewards of the last tier.
        TokenReward topReward = CollectionsKt.last(PromotionTiers.INSTANCE.getTiers(unlimitedHints));

        tvDescriptionDiamondCount.setText(
                getString(R.string.festival_dialog_description_2_1, topReward.rewardDiamondCount));

        int rewardHintCount = topReward.rewardHintCount;
        // A zero hint reward hides both the hint text and its icon. Otherwise both are set visible
        // again, undoing an earlier hide.
        if (rewardHintCount == 0) {
            tvDescriptionHintCount.setVisibility(View.GONE);
            ivDescriptionHint.setVisibility(View.GONE);
        } else {
            tvDescriptionHintCount.setText(
                    getString(R.string.festival_dialog_description_2_2, rewardHintCount));
            tvDescriptionHintCount.setVisibility(View.VISIBLE);
            ivDescriptionHint.setVisibility(View.VISIBLE);
        }
    }

}
