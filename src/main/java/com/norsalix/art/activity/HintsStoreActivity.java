/*
 * Builds a hints store screen. initLayout inflates the layout, requires each purchase button and
 * the loading overlay to be present, and sets up the toolbar's up navigation. It then hands four
 * buttons to the inherited bindMerchandiseClick, each with a product id and a product kind. While
 * a hint ad is requested, the overlay is shown and the ProgressTracker is attached and started;
 * hideHintLoading hides the overlay and stops the tracker. The overlay lives in loadView, so
 * initLayout must run before either loading callback.
 */
package com.norsalix.art.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.free.jigsaw.puzzles.games.halloween.R;
import androidx.appcompat.app.ActionBar;
import com.ixvonix.lib.HintRewardBaseActivity;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.NavigationClickListener;
import com.ixvonix.lib.NoOpTouchListener;
import com.ixvonix.lib.ProgressTracker;

public final class HintsStoreActivity extends HintRewardBaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Created with the activity and reused for every ad request, so each start here is matched by
     * a stop in hideHintLoading.
     */
    public ProgressTracker loadingHelper = new ProgressTracker();

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_hints_store);
        Toolbar toolbar = findViewById(R.id.toolbar);
        View purchaseWeekly = findViewById(R.id.get_12_hints);
        // Each check throws when its view id is missing from the layout, so a broken layout fails
        // here rather than at a later click.
        Intrinsics.checkNotNullExpressionValue(purchaseWeekly, "findViewById(R.id.get_12_hints)");
        Intrinsics.checkNotNullExpressionValue(findViewById(R.id.get_5_hints), "findViewById(R.id.get_5_hints)");
        View purchaseOneTime = findViewById(R.id.get_1_hint);
        Intrinsics.checkNotNullExpressionValue(purchaseOneTime, "findViewById(R.id.get_1_hint)");
        View subscribeWeekly = findViewById(R.id.subscribe_weekly);
        Intrinsics.checkNotNullExpressionValue(subscribeWeekly, "findViewById(R.id.subscribe_weekly)");
        View subscribeMonthly = findViewById(R.id.subscribe_monthly);
        Intrinsics.checkNotNullExpressionValue(subscribeMonthly, "findViewById(R.id.subscribe_monthly)");
        View loading = findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(loading, "findViewById(R.id.loading)");
        // Must be stored before the touch listener and the loading callbacks, which all read it
        // through getLoadView and would throw if it were unset.
        setLoadView(loading);
        getLoadView().setOnTouchListener(NoOpTouchListener.INSTANCE);
        // Without a toolbar, none is installed as the action bar, and the block below runs only if
        // getSupportActionBar still returns one.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
        // The two subscription buttons pass the kind "subs" and the get_12_hints button passes
        // "inapp"; the single-hint button passes null for both id and kind.
        bindMerchandiseClick(subscribeWeekly, "4.99usd_week", "subs");
        bindMerchandiseClick(subscribeMonthly, "12.99usd_month", "subs");
        bindMerchandiseClick(purchaseWeekly, "1.99usd_12hints", "inapp");
        bindMerchandiseClick(purchaseOneTime, (String)null, (String)null);
    }

    @Override
    public HintRewardBaseActivity.ResultCallback createResultCallback() {
        return null;
    }

    @Override
    public String getScreenTag() {
        return "HintStore";
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public void onBackPressed() {
        this.logCancelClick();
        this.finish();
    }

    @Override
    public void onHintAdRequested() {
        // 0 is View.VISIBLE; the tracker is attached before it is started.
        this.getLoadView().setVisibility(0);
        this.loadingHelper.attach(this);
        this.loadingHelper.start(this);
    }

    @Override
    public void hideHintLoading() {
        this.getLoadView().setVisibility(View.GONE);
        this.loadingHelper.stop();
    }

    @Override
    public void grantHints(int count) {
    }

    /**
     * Throws UninitializedPropertyAccessException if called before setLoadView, that is, before
     * initLayout has run.
     */
    public final View getLoadView() {
        View loadView = this.loadView;
        if (loadView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadView");
            throw null;
        }

        return loadView;
    }

    public final void setLoadView(View loadView) {
        // Rejects null, so once set, the overlay can't be cleared through this setter.
        Intrinsics.checkNotNullParameter(loadView, "<set-?>");
        this.loadView = loadView;
    }

    public View loadView;
}
