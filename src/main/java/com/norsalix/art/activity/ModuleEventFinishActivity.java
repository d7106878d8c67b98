/*
 * Reads the module id, subtitle, diamond count and group name from the launching intent, binds the
 * result views, and collapses the description, light and diamond views to zero scale so a
 * three-stage animation can grow them in. initAnimation builds one AnimatorSet in onCreate.
 * onStart starts it and onStop cancels it, so the sequence plays from the beginning each time the
 * screen becomes visible. Two view models come from ViewModelProvider, and the ModuleViewModel is
 * built with the module id. A touch either finishes the screen, when claimed is set, or runs
 * ClaimTask on a background scheduler and hands its Integer result to FinishResultObserver on the
 * main thread.
 */
package com.norsalix.art.activity;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AppContextViewModelFactory;
import com.ixvonix.lib.BaseActivity;
import io.reactivex.internal.operators.single.SingleFromCallable;
import com.ixvonix.lib.ClaimTask;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.FinishResultObserver;
import com.ixvonix.lib.GiftAnimatorListener;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.LightRotationListener;
import com.ixvonix.lib.ModuleFinishAnimationListener;
import com.ixvonix.lib.ModuleViewModel;
import com.ixvonix.lib.ModuleViewModelFactory;
import com.ixvonix.lib.ScaleUpdateListener;
import com.ixvonix.lib.SchedulerHolder;
import com.ixvonix.lib.Schedulers2;
import com.ixvonix.lib.StringUtils;
import com.ixvonix.lib.TitleGradientRunnable;
import androidx.lifecycle.ViewModelProvider;

/**
 * Shows the finished module event and lets the user claim the diamond reward.
 */
public final class ModuleEventFinishActivity extends BaseActivity {

    public static final ModuleEventFinishActivity Companion = null;
    public ModuleViewModel viewModel;
    public DiamondViewModel diamondViewModel;
    public AnimatorSet animatorSet;
    public String moduleId;
    public String subtitleText;
    public String groupName;
    public AppCompatTextView tvTitle;
    public AppCompatTextView tvSubtitle;
    public AppCompatImageView ivAnimationGift;
    public AppCompatImageView ivAnimationLight;
    public AppCompatImageView ivAnimationDiamond;
    public AppCompatTextView tvDescription;
    /**
     * Default reward of 30, kept until onCreate reads extra_diamond_count, which also falls back
     * to 30 when the extra is absent.
     */
    public int diamondCount = 30;
    /**
     * Decides what a touch does: when true, a touch closes the screen instead of running the claim
     * again.
     */
    public boolean claimed;

    /**
     * Packs the four values under the keys onCreate reads back. A null moduleId, subtitle or
     * groupName is stored as null and turned into an empty string on read, while a count that was
     * never written reads as 30.
     */
    public static final Intent createIntent(Context context, String moduleId,
                                      String subtitle, int diamondCount, String groupName) {
        return new Intent(context, ModuleEventFinishActivity.class).
            putExtra("extra_module_theme_id", moduleId).
            putExtra("extra_subtitle", subtitle).
            putExtra("extra_diamond_count", diamondCount).
            putExtra("extra_group_name", groupName).
            addFlags(65536);
    }

    /**
     * Builds three animators that play one after another: a one-second value swinging 0→1→0→1→0
     * for ScaleUpdateListener and GiftAnimatorListener, a half-second 0→1 pass for
     * ModuleFinishAnimationListener, then a 2.5-second linear 0→1 loop for LightRotationListener.
     */
    private void initAnimation() {
        ValueAnimator scaleToClosedScene = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F, 0.0F, 1.0F, 0.0F});
        scaleToClosedScene.addUpdateListener(new ScaleUpdateListener(this));
        scaleToClosedScene.addListener(new GiftAnimatorListener(this));
        scaleToClosedScene.setDuration(1000L);
        ValueAnimator scaleXY = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        scaleXY.addUpdateListener(new ModuleFinishAnimationListener(this));
        scaleXY.setDuration(500L);
        ValueAnimator lightRotation = ValueAnimator.ofFloat(0.0F, 1.0F);
        lightRotation.addUpdateListener(new LightRotationListener(this));
        lightRotation.setDuration(2500L);
        lightRotation.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 is ValueAnimator.INFINITE, so the final stage never ends by itself
        // and the set only stops when onStop cancels it.
        lightRotation.setRepeatCount(-1);
        animatorSet = new AnimatorSet();
        // With sequential play, the rotation loop begins 1.5 seconds after start, once the 1000 ms
        // and 500 ms stages have both finished.
        animatorSet.playSequentially(scaleToClosedScene, scaleXY, lightRotation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(2053);
        // A missing extra becomes an empty string, so the view model factory below never receives
        // a null module id.
        String stringExtra = getIntent().getStringExtra("extra_module_theme_id");
        if (stringExtra == null) {
            stringExtra = "";
        }
        moduleId = stringExtra;
        diamondCount = getIntent().getIntExtra("extra_diamond_count", 30);
        stringExtra = getIntent().getStringExtra("extra_group_name");
        if (stringExtra == null) {
            stringExtra = "";
        }
        groupName = stringExtra;
        setContentView(R.layout.activity_module_event_finish);
        View findViewById = findViewById(R.id.tv_title);
        tvTitle = (AppCompatTextView) findViewById;
        findViewById = findViewById(R.id.tv_subtitle);
        tvSubtitle = (AppCompatTextView) findViewById;
        findViewById = findViewById(R.id.iv_animation_gift);
        ivAnimationGift = (AppCompatImageView) findViewById;
        findViewById = findViewById(R.id.iv_animation_light);
        ivAnimationLight = (AppCompatImageView) findViewById;
        findViewById = findViewById(R.id.iv_animation_diamond);
        ivAnimationDiamond = (AppCompatImageView) findViewById;
        findViewById = findViewById(R.id.tv_description);
        tvDescription = (AppCompatTextView) findViewById;
        findViewById = findViewById(R.id.tv_claim);
        final AppCompatTextView claimTextView = (AppCompatTextView) findViewById;
        findViewById = findViewById(R.id.iv_close);
        final AppCompatImageView closeImageView = (AppCompatImageView) findViewById;
        ((View) tvTitle).post(new TitleGradientRunnable(this));
        stringExtra = getIntent().getStringExtra("extra_subtitle");
        if (stringExtra == null) {
            stringExtra = "";
        }
        subtitleText = stringExtra;
        // An empty subtitle, including a missing extra, hides the view with GONE so it takes no
        // space. Otherwise the view is shown with the text.
        if (((CharSequence) subtitleText).length() == 0) {
            tvSubtitle.setVisibility(View.GONE);
        } else {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(subtitleText);
        }

        // The count fills the description's format argument, for example 30 when the launch passed
        // no count.
        tvDescription.setText(getString(R.string.module_event_finish_description, new Object[]{diamondCount}));
        Application application = getApplication();
        ViewModelProvider.Factory factory = new ModuleViewModelFactory(application, moduleId);
        // ViewModelProvider returns the same ModuleViewModel for this activity across
        // configuration changes, so the factory and its moduleId are only used on first creation.
        viewModel = new ViewModelProvider(this, factory).get(ModuleViewModel.class);
        ViewModelProvider.Factory factory1 = new AppContextViewModelFactory(application);
        diamondViewModel = new ViewModelProvider(this, factory1).get(DiamondViewModel.class);
        // Start state for the animation: the gift is visible at its resting position with 0.9
        // vertical scale, and the description, light and diamond sit at zero scale until the
        // animator listeners grow them.
        this.ivAnimationGift.setVisibility(View.VISIBLE);
        this.ivAnimationGift.setTranslationY(0.0F);
        this.ivAnimationGift.setScaleY(0.9F);
        this.tvDescription.setScaleX(0.0F);
        this.tvDescription.setScaleY(0.0F);
        this.ivAnimationLight.setScaleX(0.0F);
        this.ivAnimationLight.setScaleY(0.0F);
        this.ivAnimationDiamond.setScaleX(0.0F);
        this.ivAnimationDiamond.setScaleY(0.0F);
        // Has to come after the view lookups and initial scales, because onStart dereferences
        // animatorSet and the listeners receive this activity.
        initAnimation();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs the set from its first stage every time the activity becomes visible.
        animatorSet.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling stops the endlessly repeating light rotation, which would otherwise keep
        // running while the activity is hidden.
        animatorSet.cancel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Zero enter and exit animations, so a finish call below closes the screen without a
        // transition.
        overridePendingTransition(0, 0);
        if (claimed) {
            finish();
        } else {
            // SingleFromCallable runs ClaimTask only once subscribed. The chain executes it on
            // SchedulerHolder.singleScheduler and delivers its Integer result or error to
            // FinishResultObserver on the main scheduler.
            SingleFromCallable<Integer> claimRewardObservable = new SingleFromCallable<>(new ClaimTask(this));
            claimRewardObservable.subscribeOn(SchedulerHolder.singleScheduler)
                    .observeOn(Schedulers2.getMainScheduler())
                    .subscribe(new FinishResultObserver(this));
        }
        // Returning true marks the event as handled, so later events of the same gesture are also
        // delivered to this method.
        return true;
    }
}
