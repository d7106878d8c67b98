/*
 * Settings screen that binds its layout's views, loads toggle states and thumbnails from the
 * misc_prefs preference file, and wires each row to a click or toggle listener. It also restyles
 * the page when skinning is on. onCreate does all the binding and registers prefListener on
 * misc_prefs, and onDestroy unregisters that same instance, so the two must stay paired.
 * clearCache launches ClearCacheTask on the IO dispatcher; that task calls back into
 * deleteRecursively for each target and then posts ClearCacheResultToast to the main thread. The
 * double-hints, stars, orientation, remove-ads and log-out rows are always hidden by this code.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvonix.lib.BackClickListener;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.BaseDialogFragment;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.ClearCacheClickListener;
import com.ixvonix.lib.CompletedInLibraryToggleListener;
import com.ixvonix.lib.Constants;
import com.ixvonix.lib.ContactUsClickListener;
import com.ixvonix.lib.DeveloperUnlockClickListener;
import com.ixvonix.lib.EffectClickListener;
import com.ixvonix.lib.EventTracker;
import com.ixvonix.lib.IoSchedulerProvider;
import com.ixvonix.lib.LogOutClickListener;
import com.ixvonix.lib.MiscPrefs;
import com.ixvonix.lib.NoOp;
import com.ixvonix.lib.PaintingTaskStorage;
import com.ixvonix.lib.PreferenceChangeListener;
import com.ixvonix.lib.PreferenceUtils;
import com.ixvonix.lib.PrivacyPolicyClickListener2;
import com.ixvonix.lib.RateUsClickListener;
import com.ixvonix.lib.SettingsRemoveAdsClickListener;
import com.ixvonix.lib.SettingsBackClickListener;
import com.ixvonix.lib.SettingsDialogClickListener;
import com.ixvonix.lib.SkinResManager;
import com.ixvonix.lib.AppStats;
import com.ixvonix.lib.TermsOfServiceClickListener;
import com.ixvonix.lib.VibrationChangeListener;
import com.norsalix.art.PaintingApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SettingsActivity extends BaseActivity {

    /**
     * Single Companion instance, created in the static initializer and used to build launch
     * intents.
     */
    public static final Companion launcher;
    /**
     * Holds the simple class name, "SettingsActivity".
     */
    public static final String TAG = SettingsActivity.class.getSimpleName();
    /**
     * Filled in onCreate. Views bound without a checked lookup stay null if the layout lacks their
     * id, which is why later code null-checks them.
     */
    public AppCompatImageView ivBack;
    public Toolbar toolbar;
    public AppCompatTextView tvSkin;
    public AppCompatImageView ivSkinThumb;
    public AppCompatTextView tvHighlightAreas;
    public AppCompatImageView ivHighlightAreasThumb;
    public AppCompatTextView tvVibration;
    public SwitchCompat vibrationSwitch;
    public AppCompatTextView tvDoubleHints;
    public SwitchCompat switchDoubleHints;
    public AppCompatTextView tvStars;
    public SwitchCompat switchStars;
    public AppCompatTextView tvOrientation;
    public SwitchCompat switchOrientation;
    public AppCompatTextView tvShowComplete;
    public SwitchCompat switchShowComplete;
    public AppCompatTextView tvEffect;
    public LottieAnimationView effectThumbAnim;
    /**
     * Starts false for each instance and is set when the effect-thumbnail event is logged, so
     * repeated loadEffectThumbnail calls log it only once.
     */
    public boolean animEffectReported;
    public AppCompatTextView tvRemoveAds;
    public AppCompatImageView ivVipThumb;
    public BillingViewModel billingViewModel;
    public View sectionDivider;
    public int retryCount;
    public AppCompatTextView tvClearCache;
    public AppCompatTextView tvRateUs;
    public AppCompatTextView tvContactUs;
    public AppCompatTextView tvPrivatePolicy;
    public AppCompatTextView tvTermsOfService;
    public AppCompatTextView tvLogOut;
    public AppCompatTextView tvVersion;

    /**
     * Registered on misc_prefs at the end of onCreate and unregistered in onDestroy. Both calls
     * must use this same instance, or the unregister removes nothing.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefListener = new PreferenceChangeListener(this);

    /**
     * Told when the highlight-areas dialog closes: a changed pattern shows its thumbnail.
     */
    public final BaseDialogFragment.OnResultListener settingsDialogListener = new BaseDialogFragment.OnResultListener() {
        @Override
        public void onResult(boolean changed) {
            if (changed) {
                setupHighlightAreas();
            }
        }
    };

    /**
     * Told when a dialog closes. Only a confirmed result starts sign-in from this activity, tagged
     * with the source "type_settings".
     */
    public final BaseDialogFragment.OnResultListener resultCallback = new BaseDialogFragment.OnResultListener() {
        @Override
        public void onResult(boolean confirmed) {
            if (confirmed) {
                AppStats.INSTANCE.signInFromActivity(SettingsActivity.this, "type_settings");
            }
        }
    };

    /**
     * Attaches the dialog opener to the highlight-areas row and shows the thumbnail for the stored
     * pattern. The pattern defaults to 3 when it has never been saved.
     */
    public final void setupHighlightAreas() {
        AppCompatImageView thumb;
        AppCompatTextView label = this.tvHighlightAreas;
        if (label != null) {
            label.setOnClickListener(new SettingsDialogClickListener(this));
        }

        Context context = this.getApplicationContext();

        MiscPrefs miscPrefs = MiscPrefs.instance;
        Intrinsics.checkNotNullExpressionValue(context, "context");
        int pattern = miscPrefs.getIntWithDefault(context, "prefHighlightAreaPattern", 3);
        // Pattern 1 shows the gray thumbnail, 3 the blue grid and 4 the pink grid. Any other
        // stored value, for example 2, is rewritten to 3, but the thumbnail is left as it was on
        // that call.
        if (pattern != 1) {
            switch (pattern) {
                case 3: {
                    thumb = this.ivHighlightAreasThumb;
                    if (thumb != null) {
                        thumb.setImageResource(R.drawable.icon_settings_highlight_area_grid_blue);
                    }

                    break;
                }
                case 4: {
                    thumb = this.ivHighlightAreasThumb;
                    if (thumb != null) {
                        thumb.setImageResource(R.drawable.icon_settings_highlight_area_grid_pink);
                    }

                    break;
                }
                default: {
                    miscPrefs.putInt2(context, "prefHighlightAreaPattern", 3);
                }
            }
        }
        else {
            thumb = this.ivHighlightAreasThumb;
            if (thumb != null) {
                thumb.setImageResource(R.drawable.icon_settings_highlight_area_gray);
            }
        }
    }

    @Override
    public void finish() {
        // -1 is Activity.RESULT_OK, so a caller that started this screen for a result always gets
        // OK, whatever was changed.
        this.setResult(-1);
        super.finish();
    }

    public final void hideDoubleHints() {
        // The flag is false, so the early return is never taken and the hints switch and label are
        // always hidden (8 is View.GONE).
        boolean doubleHints = Boolean.FALSE.booleanValue();

        if (doubleHints) {
            return;
        }

        SwitchCompat hintsSwitch = this.switchDoubleHints;
        if (hintsSwitch != null) {
            hintsSwitch.setVisibility(8);
        }

        AppCompatTextView hintsLabel = this.tvDoubleHints;
        if (hintsLabel != null) {
            hintsLabel.setVisibility(8);
        }
    }

    public final void setupShowComplete() {
        SwitchCompat completeSwitch = this.switchShowComplete;
        if (completeSwitch != null) {
            Context context = this.getApplicationContext();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("prefShowCompleteInLibrary", "key");
            // Mode 0 is MODE_PRIVATE. This is the same misc_prefs file that the other rows and
            // prefListener use.
            SharedPreferences prefs = PreferenceUtils.wrap(context.getSharedPreferences("misc_prefs", 0));
            Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
            // A missing key reads as false. The state is applied before the listener is attached,
            // so restoring it does not fire CompletedInLibraryToggleListener.
            completeSwitch.setChecked(prefs.getBoolean("prefShowCompleteInLibrary", false));
        }

        CompoundButton completeButton = this.switchShowComplete;
        if (completeButton != null) {
            completeButton.setOnCheckedChangeListener(new CompletedInLibraryToggleListener(this));
        }
    }

    public final void hideTreasureChest() {
        // As in hideDoubleHints, the false flag means the stars switch and label are always
        // hidden.
        boolean treasureChest = Boolean.FALSE.booleanValue();

        if (treasureChest) {
            return;
        }

        SwitchCompat starsSwitch = this.switchStars;
        if (starsSwitch != null) {
            starsSwitch.setVisibility(8);
        }

        AppCompatTextView starsLabel = this.tvStars;
        if (starsLabel != null) {
            starsLabel.setVisibility(8);
        }
    }

    public final void setupVibration() {
        Context context = getApplicationContext();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("prefFinishedVibration", "key");
        SharedPreferences prefs = PreferenceUtils.wrap(context.getSharedPreferences("misc_prefs", 0));
        Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
        // The finished-vibration flag is off by default.
        boolean vibration = prefs.getBoolean("prefFinishedVibration", false);

        SwitchCompat switchCompat = this.vibrationSwitch;
        if (switchCompat != null) {
            switchCompat.setChecked(vibration);
        }

        // The listener is attached only after setChecked above, so showing the stored state does
        // not trigger VibrationChangeListener.
        CompoundButton vibrationButton = this.vibrationSwitch;
        if (vibrationButton != null) {
            vibrationButton.setOnCheckedChangeListener(new VibrationChangeListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before the layout so the subscription check later in onCreate can use it. The
        // ViewModel is scoped to this activity and survives configuration changes.
        ViewModel viewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this)[BillingViewModel::class.java]");
        this.billingViewModel = (BillingViewModel) viewModel;
        this.setContentView(R.layout.activity_settings);
        this.ivBack = this.findViewById(R.id.iv_back);
        this.toolbar = this.findViewById(R.id.toolbar);
        this.tvSkin = this.findViewById(R.id.tv_skin);
        this.ivSkinThumb = findViewById(R.id.iv_skin_thumb);
        this.tvHighlightAreas = findViewById(R.id.tv_highlight_areas);
        this.ivHighlightAreasThumb = findViewById(R.id.iv_highlight_areas_thumb);
        this.tvVibration = findViewById(R.id.tv_vibration);
        this.vibrationSwitch = findViewById(R.id.vibration_switch);
        this.tvDoubleHints = findViewById(R.id.tv_double_hints);
        this.switchDoubleHints = findViewById(R.id.switch_double_hints);
        this.tvStars = findViewById(R.id.tv_stars);
        this.switchStars = findViewById(R.id.switch_stars);
        this.tvOrientation = findViewById(R.id.tv_orientation);
        this.switchOrientation = findViewById(R.id.switch_orientation);
        this.tvShowComplete = findViewById(R.id.tv_show_complete);
        this.switchShowComplete = findViewById(R.id.switch_show_complete);
        this.tvEffect = findViewById(R.id.tv_effect);
        this.effectThumbAnim = findViewById(R.id.tv_effect_thumb);
        this.tvRemoveAds = findViewById(R.id.tv_remove_ads);
        this.ivVipThumb = findViewById(R.id.iv_vip_thumb);
        this.sectionDivider = findViewById(R.id.section_divider);
        // The views from here down to tvVersion use checked lookups, so a layout missing any of
        // these ids throws here instead of failing later in a listener.
        View view = this.findViewById(R.id.tv_clear_cache);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_clear_cache)");
        this.tvClearCache = (AppCompatTextView) view;
        view = this.findViewById(R.id.tv_rate_us);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_rate_us)");
        this.tvRateUs = (AppCompatTextView) view;
        view = this.findViewById(R.id.tv_contact_us);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_contact_us)");
        this.tvContactUs = (AppCompatTextView) view;
        view = this.findViewById(R.id.tv_private_policy);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_private_policy)");
        this.tvPrivatePolicy = (AppCompatTextView) view;
        view = this.findViewById(R.id.tv_terms_of_service);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_terms_of_service)");
        this.tvTermsOfService = (AppCompatTextView) view;
        view = this.findViewById(R.id.tv_log_out);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_log_out)");
        this.tvLogOut = (AppCompatTextView) view;
        view = this.findViewById(R.id.tv_version);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_version)");
        this.tvVersion = (AppCompatTextView) view;
        AppCompatImageView backView = this.ivBack;
        if (backView != null) {
            backView.setOnClickListener(new SettingsBackClickListener(this));
        }

        Toolbar toolbarView = this.toolbar;
        if (toolbarView != null) {
            // The toolbar becomes the support action bar before getSupportActionBar is read below,
            // so the up-button settings apply to it.
            this.setSupportActionBar(toolbarView);
            toolbarView.setNavigationOnClickListener(new BackClickListener(this));
        }

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_settings_back);
        }

        // Each setup step reads misc_prefs and attaches its row's listener.
        this.setupHighlightAreas();
        this.setupVibration();
        this.hideDoubleHints();
        this.hideTreasureChest();
        // The orientation row is hidden unconditionally, though its switch is still tinted in the
        // skin block below.
        SwitchCompat orientationSwitch = this.switchOrientation;
        if (orientationSwitch != null) {
            orientationSwitch.setVisibility(8);
        }

        AppCompatTextView orientationLabel = this.tvOrientation;
        if (orientationLabel != null) {
            orientationLabel.setVisibility(8);
        }

        this.setupShowComplete();

        // When effects are disabled app-wide, the effect row and its animation are hidden, and no
        // thumbnail is loaded or event logged.
        if (!PaintingApplication.isEffectDisabled) {
            this.loadEffectThumbnail();
        }
        else {
            AppCompatTextView effectLabel = this.tvEffect;
            if (effectLabel != null) {
                effectLabel.setVisibility(8);
            }

            LottieAnimationView effectAnim = this.effectThumbAnim;
            if (effectAnim != null) {
                effectAnim.setVisibility(8);
            }
        }

        AppCompatTextView removeAdsLabel = this.tvRemoveAds;
        if (removeAdsLabel != null) {
            // The remove-ads label is hidden whatever the subscription state. The check below only
            // decides whether the label gets a click listener or the VIP thumbnail is shown (0 is
            // View.VISIBLE).
            removeAdsLabel.setVisibility(8);
        }

        BillingViewModel billing = this.billingViewModel;
        if (billing == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
            throw null;
        }

        if (!billing.isSubscribed()) {
            AppCompatTextView removeAds = this.tvRemoveAds;
            if (removeAds != null) {
                removeAds.setOnClickListener(new SettingsRemoveAdsClickListener(this));
            }
        }
        else {
            AppCompatImageView vipThumb = this.ivVipThumb;
            if (vipThumb != null) {
                vipThumb.setVisibility(0);
            }
        }

        AppCompatTextView textView = this.tvClearCache;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvClearCache");
            throw null;
        }
        // ClearCacheClickListener starts clearing from the row. onRequestPermissionsResult also
        // starts it once request 1001 is granted.
        textView.setOnClickListener(new ClearCacheClickListener(this));
        textView = this.tvRateUs;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvRateUs");
            throw null;
        }
        textView.setOnClickListener(new RateUsClickListener(this));
        textView = this.tvContactUs;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvContactUs");
            throw null;
        }
        textView.setOnClickListener(new ContactUsClickListener(this));
        textView = this.tvPrivatePolicy;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPrivatePolicy");
            throw null;
        }
        textView.setOnClickListener(new PrivacyPolicyClickListener2(this));
        textView = this.tvTermsOfService;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTermsOfService");
            throw null;
        }
        textView.setOnClickListener(new TermsOfServiceClickListener(this));
        textView = this.tvVersion;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvVersion");
            throw null;
        }
        // The version label serves as the developer-unlock tap target.
        textView.setOnClickListener(new DeveloperUnlockClickListener(this));
        textView = this.tvLogOut;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLogOut");
            throw null;
        }
        textView.setOnClickListener(new LogOutClickListener(this));

        try {
            AppCompatTextView versionView = this.tvVersion;
            if (versionView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvVersion");
                throw null;
            }
            // The label reads "v" followed by the package versionName. Any failure during the
            // package lookup hides the label instead.
            versionView.setText("v" + this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
        }
        catch (Exception unused) {
            AppCompatTextView versionView = this.tvVersion;
            if (versionView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvVersion");
                throw null;
            }
            versionView.setVisibility(8);
        }

        // Restyles the background, title colors, row icons and switch tints. scroll_view and
        // tv_settings_title are used without null checks, so the layout must contain both when
        // skinning is on.
        if (SkinResManager.skinEnabled) {
            ScrollView scrollView = (ScrollView) this.findViewById(R.id.scroll_view);
            SkinResManager.getSkinType();
            scrollView.setBackgroundResource(R.drawable.bg_settings_toolbar);
            TextView titleView = (TextView) this.findViewById(R.id.tv_settings_title);
            Context titleContext = this.getApplicationContext();
            SkinResManager.getSkinType();
            titleView.setTextColor(ContextCompat.getColor(titleContext, R.color.settings_title_text));
            ActionBar skinActionBar = this.getSupportActionBar();
            if (skinActionBar != null) {
                SkinResManager.getSkinType();
                skinActionBar.setHomeAsUpIndicator(R.drawable.ic_settings_back);
            }

            AppCompatTextView versionView = this.tvVersion;
            if (versionView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvVersion");
                throw null;
            }

            Context versionContext = this.getApplicationContext();
            SkinResManager.getSkinType();
            versionView.setTextColor(ContextCompat.getColor(versionContext, R.color.settings_title_text));
            AppCompatTextView itemView = this.tvSkin;
            if (itemView != null) {
                SkinResManager.getSkinType();
                itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_settings_skin, 0, 0, 0);
            }

            itemView = this.tvHighlightAreas;
            if (itemView != null) {
                SkinResManager.getSkinType();
                itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_settings_highlight_areas, 0, 0, 0);
            }

            itemView = this.tvEffect;
            if (itemView != null) {
                SkinResManager.getSkinType();
                itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_settings_effect, 0, 0, 0);
            }

            itemView = this.tvVibration;
            if (itemView != null) {
                SkinResManager.getSkinType();
                itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_settings_vibration, 0, 0, 0);
            }

            itemView = this.tvDoubleHints;
            if (itemView != null) {
                SkinResManager.getSkinType();
                itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_settings_gift, 0, 0, 0);
            }

            itemView = this.tvShowComplete;
            if (itemView != null) {
                SkinResManager.getSkinType();
                itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_settings_show_complete, 0, 0, 0);
            }

            itemView = this.tvRateUs;
            if (itemView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvRateUs");
                throw null;
            }
            SkinResManager.getSkinType();
            itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_settings_rate_us, 0, 0, 0);
            itemView = this.tvContactUs;
            if (itemView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvContactUs");
                throw null;
            }
            SkinResManager.getSkinType();
            itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_settings_contact_us, 0, 0, 0);
            itemView = this.tvPrivatePolicy;
            if (itemView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvPrivatePolicy");
                throw null;
            }
            SkinResManager.getSkinType();
            itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_settings_private_policy, 0, 0, 0);
            itemView = this.tvTermsOfService;
            if (itemView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTermsOfService");
                throw null;
            }
            SkinResManager.getSkinType();
            itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_settings_terms_of_service, 0, 0, 0);
            Resources resources = this.getResources();
            SkinResManager.getSkinType();
            // One track tint list and one thumb tint list are loaded once and shared by all four
            // switches, including the hidden ones.
            ColorStateList trackTint = resources.getColorStateList(R.color.switch_track);
            Intrinsics.checkNotNullExpressionValue(trackTint, "resources.getColorStateList(SkinResManager.getRes(R.color.switch_track))");
            resources = this.getResources();
            SkinResManager.getSkinType();
            ColorStateList thumbTint = resources.getColorStateList(R.color.switch_thumb);
            Intrinsics.checkNotNullExpressionValue(thumbTint, "resources.getColorStateList(SkinResManager.getRes(R.color.switch_thumb))");
            SwitchCompat switchView = this.vibrationSwitch;
            if (switchView != null) {
                switchView.setTrackTintList(trackTint);
            }

            switchView = this.vibrationSwitch;
            if (switchView != null) {
                switchView.setThumbTintList(thumbTint);
            }

            switchView = this.switchDoubleHints;
            if (switchView != null) {
                switchView.setTrackTintList(trackTint);
            }

            switchView = this.switchDoubleHints;
            if (switchView != null) {
                switchView.setThumbTintList(thumbTint);
            }

            switchView = this.switchOrientation;
            if (switchView != null) {
                switchView.setTrackTintList(trackTint);
            }

            switchView = this.switchOrientation;
            if (switchView != null) {
                switchView.setThumbTintList(thumbTint);
            }

            switchView = this.switchShowComplete;
            if (switchView != null) {
                switchView.setTrackTintList(trackTint);
            }

            switchView = this.switchShowComplete;
            if (switchView != null) {
                switchView.setThumbTintList(thumbTint);
            }
        }

        SharedPreferences.OnSharedPreferenceChangeListener listener = prefListener;
        Intrinsics.checkNotNullParameter(this, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        SharedPreferences prefs = PreferenceUtils.wrap(this.getApplicationContext().getSharedPreferences("misc_prefs", 0));
        Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
        prefs.registerOnSharedPreferenceChangeListener(listener);
        // stringPlus joins the parts into the event name "Settings_onCreate".
        EventTracker.Companion.logEventDefault(EventTracker.COMPANION, Intrinsics.stringPlus("Settings", "_onCreate"), null, 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SharedPreferences.OnSharedPreferenceChangeListener listener = this.prefListener;
        Intrinsics.checkNotNullParameter(this, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        SharedPreferences prefs = PreferenceUtils.wrap(this.getApplicationContext().getSharedPreferences("misc_prefs", 0));
        Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
        // Removes the listener registered in onCreate from the same misc_prefs file, so preference
        // changes no longer reach a destroyed activity.
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Clears the cache only for request code 1001 when the first result is granted (0 is
        // PERMISSION_GRANTED). An empty result from a cancelled request, a denial, or any other
        // code does nothing.
        if (requestCode != 1001 || grantResults.length == 0 || grantResults[0] != 0) {
            return;
        }

        this.clearCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The log-out row is hidden on every resume. The listener from onCreate stays attached to
        // the hidden view.
        AppCompatTextView logOutView = this.tvLogOut;
        if (logOutView != null) {
            logOutView.setVisibility(8);
            return;
        }

        Intrinsics.throwUninitializedPropertyAccessException("tvLogOut");
        throw null;
    }

    /**
     * Starts clearing and returns at once. The work runs on Dispatchers.IO in the
     * IoSchedulerProvider.instance scope, and each call gets a fresh counter, so each run's toast
     * reports only its own kilobytes.
     */
    public final void clearCache() {
        try {
            // The callees declare no IOException; this keeps the catch below legal
            if (false) {
                throw (IOException) null;
            }
            Ref.IntRef sizeTracker = new Ref.IntRef();
            // The root path comes from PaintingTaskStorage, and ClearCacheTask looks for
            // content.zip one level below it.
            File rootFile = new File(PaintingTaskStorage.getRootPath(this));

            BuildersKt.launch(IoSchedulerProvider.instance, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ClearCacheTask(rootFile, this, sizeTracker, null));
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns the total bytes of the regular files removed under file, walking subdirectories
     * depth-first. For a folder with files of 2048 and 1024 bytes and a subfolder holding 512
     * bytes, it returns 3584. ClearCacheTask then turns that into 3 kilobytes.
     */
    public final long deleteRecursively(File file) {
        try {
            long size = 0L;
            if (file.isFile()) {
                Intrinsics.stringPlus("deleteFile ", file.getName());
                try (FileInputStream input = new FileInputStream(file)) {
                    // The byte count is read with available() on a newly opened stream. The stream
                    // is closed before the delete below, so the file is not held open while it is
                    // removed.
                    size = 0L + input.available();
                }
                file.delete();
            } else {
                File[] files = file.listFiles();
                if (files == null) {
                    // Null here means the path is neither a regular file nor a listable directory,
                    // for example a missing path. It counts as zero bytes.
                    return 0L;
                }
                // Only files are deleted; directories themselves are kept
                for (int i = 0; i < files.length; i++) {
                    File child = files[i];
                    Intrinsics.checkNotNullExpressionValue(child, "fileList[i]");
                    size += deleteRecursively(child);
                }
            }
            return size;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, propagates unchanged. In ClearCacheTask it ends the
            // coroutine before the toast is launched.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Wires the effect row and plays the Lottie thumbnail that matches the stored effect flag,
     * which defaults to on.
     */
    public final void loadEffectThumbnail() {
        TextView textView = this.tvEffect;
        if (textView != null) {
            textView.setOnClickListener(new EffectClickListener(this));
        }

        String assetFolder = this.getResources().getString(R.string.settings_asset_folder_name);
        Intrinsics.checkNotNullExpressionValue(assetFolder, "resources.getString(R.string.settings_asset_folder_name)");

        boolean pref = Boolean.TRUE.booleanValue();
        Intrinsics.checkNotNullParameter(this, "context");
        Intrinsics.checkNotNullParameter("prefAnimEffectThumbnail", "key");
        SharedPreferences prefs = PreferenceUtils.wrap(this.getApplicationContext().getSharedPreferences("misc_prefs", 0));
        Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
        boolean prefOpen = prefs.getBoolean("prefAnimEffectThumbnail", pref);
        String assetName;
        // false selects settings_effect_off_file and true selects settings_effect_on_file. The
        // inner check in the else branch cannot throw, because prefOpen is true there.
        if (!prefOpen) {
            Resources resources = this.getResources();
            assetName = resources.getString(R.string.settings_effect_off_file);
        }
        else {
            if (!prefOpen) {
                throw new NoWhenBranchMatchedException();
            }
            Resources resources = this.getResources();
            assetName = resources.getString(R.string.settings_effect_on_file);
        }

        Intrinsics.checkNotNullExpressionValue(assetName, "when (MiscPref.getBoolean(this,\n            MiscPref.PREF_KEY_ANIM_EFFECT_THUMBNAIL, BuildConfig.paintAnimEffect)) {\n            false -> resources.getString(R.string.settings_effect_off_file)\n            true -> resources.getString(R.string.settings_effect_on_file)\n        }");

        LottieAnimationView lavSetting = this.effectThumbAnim;
        if (lavSetting != null) {
            lavSetting.setAnimation(assetName);
            // Image assets for the animation are loaded from the folder named by
            // settings_asset_folder_name.
            lavSetting.setImageAssetsFolder(assetFolder);
            lavSetting.playAnimation();
        }

        if (!this.animEffectReported) {
            this.animEffectReported = true;
            // The event name is "SettingsPaintAnimEffect_onCreate".
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, Intrinsics.stringPlus("Settings", "PaintAnimEffect_onCreate"), null, 2);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so nothing is converted at run time and the original
        // throwable is thrown as is. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }

    static {
        launcher = new Companion(null);
    }

    public static final class Companion {

        /**
         * The marker argument is ignored; the static initializer passes null.
         */
        public Companion(NoOp marker) {
            super();
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Explicit intent for this activity. If the caller starts it for a result, finish
            // reports RESULT_OK back.
            return new Intent(context, SettingsActivity.class);
        }
    }

}
