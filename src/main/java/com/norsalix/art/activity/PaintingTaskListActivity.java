/*
 * Hosts a main screen whose bottom tabs each show one page fragment, and builds the intents that
 * open it on a given page. Intents built by the companion put key_move_to_page and sub-page
 * extras. moveToPage reads these extras on creation and on each new intent, then calls showPage.
 * showPage finds or creates the fragment tagged by its page index, hides the rest and records
 * currentPage. Tab taps also go through showPage. currentPage is saved with the instance state, so
 * a recreated activity returns to the same page.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.android.material.tabs.TabLayout;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.HintViewModelFactory;
import com.ixvonix.lib.PreferenceUtils;
import com.ixvonix.lib.RewardHintViewModel;
import com.norsalix.art.PaintingApplication;

/**
 * The main screen: bottom tabs hosting Library, Events, Daily, Community (UGC), Explorer and My
 * Works. The page opened comes from key_move_to_page (default Library); the extras of the intent
 * go to that page's fragment as its arguments (key_move_to_subpage_key/_int, key_from,
 * targetValue, themeKey...).
 */
public class PaintingTaskListActivity extends BaseActivity {
    /**
     * Page indexes double as tab positions and as indexes into PAGE_FRAGMENTS and PAGE_TITLES, so
     * the three must stay in the same order.
     */
    public static final int PAGE_LIBRARY = 0;
    public static final int PAGE_EVENTS = 1;
    public static final int PAGE_DAILY = 2;
    public static final int PAGE_UGC = 3;
    public static final int PAGE_EXPLORER = 4;
    public static final int PAGE_MY_WORKS = 5;

    /** Fragment class of each page, by page index. */
    public static final String[] PAGE_FRAGMENTS = {
            "com.ixvonix.lib.TaskListContainerFragment",
            "com.ixvonix.lib.EventListFragment",
            "com.ixvonix.lib.DailyListFragment",
            "com.ixvonix.lib.MyWorksFragment",
            "com.ixvonix.lib.ModuleListFragment",
            "com.ixvonix.lib.MyWorksFragment2",
    };
    /** The subscription page opened on launch when the splash asks for it (key_show_promotion). */
    public static final String PROMOTION_ACTIVITY = "com.norsalix.art.activity.HalloweenPromotionActivity";
    /**
     * Tabs are added in this order in onCreate, so a tab's position equals its page index.
     */
    public static final int[] PAGE_TITLES = {
            R.string.main_tab_library,
            R.string.main_tab_events,
            R.string.main_tab_daily,
            R.string.main_tab_ugc,
            R.string.main_tab_explorer,
            R.string.main_tab_my_works,
    };

    /**
     * The four static fields all point at this one instance.
     */
    public static final Companion Companion = new Companion();
    public static final Companion COMPANION = Companion;
    public static final Companion companion = Companion;
    public static final Companion launcher = Companion;

    /**
     * -1 means no page has been shown yet; moveToPage then falls back to Library.
     */
    public int currentPage = -1;
    public TabLayout tabLayout;
    public AppCompatImageView collectAnimation;
    public BillingViewModel mBillingViewModel;
    public RewardHintViewModel hintRewardViewModel;
    public boolean adFree;
    public boolean diamondFillEnabled;
    public boolean periodicalDiamondFillEnabled;
    public boolean diamondFillFallback;
    /** Whether the diamond reward (fill) is offered: any of the three fill flags. */
    public boolean diamondRewardAvailable;

    /**
     * Every builder starts from createBaseIntent, so any intent it returns targets this activity.
     */
    public static final class Companion {
        public final Intent createBaseIntent(Context context) {
            return new Intent(context, PaintingTaskListActivity.class);
        }

        public final Intent createIntent(Context context) {
            return createBaseIntent(context);
        }

        public final Intent newIntent(Context context) {
            return createBaseIntent(context);
        }

        public final Intent newIntent(Context context, String from) {
            return createIntent(context, from, null, false);
        }

        public final Intent createIntent(Context context, String from, String key) {
            return createIntent(context, from, key, false);
        }

        /**
         * A theme key opens Explorer on that theme; a category key opens the Library on that
         * category; with no key Explorer opens (e.g. "explore_more").
         */
        public final Intent createIntent(Context context, String from, String key, boolean isTheme) {
            // When isTheme is true it wins over the key check, so a theme intent always opens
            // Explorer, even with a null key.
            Intent intent = createBaseIntent(context).putExtra("key_from", from);
            if (isTheme) {
                return intent.putExtra("key_move_to_page", PAGE_EXPLORER).putExtra("key_move_to_sub_theme_key", key);
            }
            if (key != null) {
                // With isTheme false, a non-null key selects a Library category; a null key falls
                // through to plain Explorer.
                return intent.putExtra("key_move_to_page", PAGE_LIBRARY).putExtra("key_move_to_subpage_key", key);
            }
            return intent.putExtra("key_move_to_page", PAGE_EXPLORER);
        }

        /** createIntent with defaults: mask bit 2 drops key, bit 3 drops isTheme. */
        public static Intent createIntentDefaults(Companion companion, Context context, String from, String key,
                                                  boolean isTheme, int mask) {
            // Example: with mask 4 the key is dropped, so createIntent(context, from, null,
            // isTheme) opens Explorer. With mask 12 the theme flag is also forced false.
            return companion.createIntent(context, from, (mask & 4) != 0 ? null : key, (mask & 8) == 0 && isTheme);
        }

        /** My Works on a sub-page (1 = done, 3 = upload; null keeps the first). */
        public final Intent createMyWorksIntent(Context context, Integer subPage) {
            // With a null subPage no sub-page extra is put, so the fragment gets only
            // key_move_to_page in its arguments.
            Intent intent = createBaseIntent(context).putExtra("key_move_to_page", PAGE_MY_WORKS);
            if (subPage != null) {
                intent.putExtra("key_move_to_subpage_int", subPage.intValue());
            }
            return intent;
        }

        public final Intent createModuleIntent(Context context, String from) {
            return createBaseIntent(context).putExtra("key_move_to_page", PAGE_EXPLORER).putExtra("key_from", from);
        }

        public final Intent createLibraryIntent(Context context, String key) {
            return createBaseIntent(context).putExtra("key_move_to_page", PAGE_LIBRARY)
                    .putExtra("key_move_to_subpage_key", key);
        }
    }

    public static Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }

    public static Intent createIntent(Context context, String from, String key) {
        return Companion.createIntent(context, from, key);
    }

    public static Intent createIntent(Context context, String from, String key, boolean isTheme) {
        return Companion.createIntent(context, from, key, isTheme);
    }

    public static Intent newIntent(Context context) {
        return Companion.newIntent(context);
    }

    public static Intent newIntent(Context context, String from) {
        return Companion.newIntent(context, from);
    }

    public static Intent createMyWorksIntent(Context context, Integer subPage) {
        return Companion.createMyWorksIntent(context, subPage);
    }

    public static Intent createModuleIntent(Context context, String from) {
        return Companion.createModuleIntent(context, from);
    }

    public static Intent createLibraryIntent(Context context, String key) {
        return Companion.createLibraryIntent(context, key);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_painting_task_list);
        collectAnimation = findViewById(R.id.iv_collect_animation);
        mBillingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        hintRewardViewModel = new ViewModelProvider(this, new HintViewModelFactory(getApplication()))
                .get(RewardHintViewModel.class);
        periodicalDiamondFillEnabled = mBillingViewModel.isSubscribed();
        // Recomputes diamondRewardAvailable now that periodicalDiamondFillEnabled has just been
        // set.
        checkPeriodicalDiamondFill();
        tabLayout = findViewById(R.id.tab_main);
        for (int title : PAGE_TITLES) {
            // Tabs are added unselected, and the listener is attached only later, so no tab event
            // fires before moveToPage has chosen the page.
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        if (savedInstanceState != null) {
            // On recreation the saved page becomes the default, and moveToPage is given null so
            // the old intent's extras are not applied again.
            currentPage = savedInstanceState.getInt("key_current_page", -1);
        }
        // On a restored instance showPage returns early, because page equals currentPage and
        // arguments are null; only the tab is reselected.
        moveToPage(savedInstanceState == null ? getIntent() : null);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition(), null);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Checking savedInstanceState keeps the promotion from opening again when the activity is
        // recreated.
        if (getIntent().getBooleanExtra("key_show_promotion", false) && savedInstanceState == null) {
            startActivity(new Intent().setClassName(this, PROMOTION_ACTIVITY)
                    .putExtra("from", PaintingApplication.isFirstLaunch ? "first_open" : "openscreen"));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent lets later getIntent calls, such as the promotion check, see
        // the new extras.
        setIntent(intent);
        moveToPage(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate; -1 is saved if no page was ever shown.
        outState.putInt("key_current_page", currentPage);
    }

    /** Shows the page the intent asks for (key_move_to_page), handing it the intent's extras. */
    public final void moveToPage(Intent intent) {
        // Without a key_move_to_page extra the current page is kept, or Library on first show.
        int page = currentPage >= 0 ? currentPage : PAGE_LIBRARY;
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null && extras.containsKey("key_move_to_page")) {
            page = extras.getInt("key_move_to_page", PAGE_LIBRARY);
        }
        // Out-of-range values fall back to Library; for example, key_move_to_page 9 opens page 0.
        if (page < 0 || page >= PAGE_FRAGMENTS.length) {
            page = PAGE_LIBRARY;
        }
        // Any intent that carries extras passes them on, even without key_move_to_page. Such an
        // intent makes showPage rebuild the current page with those extras as arguments.
        showPage(page, extras);
        TabLayout.Tab tab = tabLayout.getTabAt(page);
        // Selecting the tab fires onTabSelected, which calls showPage(page, null). That call
        // returns at once because currentPage was already set by the call above.
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }

    /**
     * Shows the page's fragment, creating it on first use. Arguments (if any) are given to a new
     * fragment; a page already created is recreated with them.
     */
    public final void showPage(int page, Bundle arguments) {
        // A repeated show with no new arguments does nothing. Any non-null arguments always
        // rebuild the page, even when it is the current one.
        if (page == currentPage && arguments == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        String tag = "page_" + page;
        Fragment fragment = manager.findFragmentByTag(tag);
        // An existing fragment is removed so a fresh one can receive the new arguments; fragment
        // arguments are set only at creation.
        if (fragment != null && arguments != null) {
            transaction.remove(fragment);
            fragment = null;
        }
        // Every other visible fragment is hidden instead of removed, so pages visited earlier keep
        // their state.
        for (Fragment other : manager.getFragments()) {
            if (other != fragment && !other.isHidden()) {
                transaction.hide(other);
            }
        }
        if (fragment == null) {
            fragment = manager.getFragmentFactory().instantiate(getClassLoader(), PAGE_FRAGMENTS[page]);
            // The extras are copied into a new Bundle, and a page opened by a tap gets an empty
            // Bundle rather than null.
            fragment.setArguments(arguments != null ? new Bundle(arguments) : new Bundle());
            transaction.add(R.id.fl_task_list_content, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // commitNow applies the change at once, so findFragmentByTag and getPageFragment see the
        // page right after this call returns.
        transaction.commitNow();
        currentPage = page;
    }

    public final Fragment getPageFragment(int page) {
        // Uses the same "page_" tag as showPage; it returns null for a page never shown or one
        // removed for re-creation.
        return getSupportFragmentManager().findFragmentByTag("page_" + page);
    }

    /**
     * A heart flies from the collected card (screen x, y) to the My Works tab, then hides.
     */
    public final void playCollectAnimation(float x, float y) {
        final AppCompatImageView view = collectAnimation;
        if (view == null) {
            return;
        }
        // Example: the icon is 52 dp square, and subtracting half its size below centres it on the
        // tapped point.
        int size = (int) PreferenceUtils.dpToPx(52.0f);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
        view.setX(x - size / 2f);
        view.setY(y - size / 2f);
        view.setVisibility(View.VISIBLE);
        float targetX = x;
        float targetY = y;
        // The target is the centre of the My Works tab in window coordinates. If that tab's view
        // is missing, the target stays at the start point, so the heart shows for 500 ms without
        // moving.
        TabLayout.Tab tab = tabLayout.getTabAt(PAGE_MY_WORKS);
        if (tab != null && tab.view != null) {
            int[] location = new int[2];
            tab.view.getLocationInWindow(location);
            targetX = location[0] + tab.view.getWidth() / 2f;
            targetY = location[1] + tab.view.getHeight() / 2f;
        }
        view.animate().x(targetX - size / 2f).y(targetY - size / 2f).setDuration(500L)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The end action hides the view again, so repeated calls reuse one icon
                        // and it never stays on screen.
                        view.setVisibility(View.GONE);
                    }
                }).start();
    }

    /** The diamond fill is offered while any fill flag is set. */
    public final void updateDiamondReward() {
        // Example: with only a subscription, periodicalDiamondFillEnabled is true, so the fill is
        // offered even while the other two flags are false.
        diamondRewardAvailable = diamondFillEnabled || periodicalDiamondFillEnabled || diamondFillFallback;
    }

    /** Re-evaluates the fill after a subscription change (periodicalDiamondFillEnabled). */
    public final void checkPeriodicalDiamondFill() {
        // Only the stored flags are recombined; the subscription is not queried again here.
        updateDiamondReward();
    }
}
