/*
 * Drives a "my works" screen: a ViewPager of task-list pages under four tab headers, a
 * scroll-to-top button, an achievement badge strip, settings icons and optional skin styling.
 * onViewCreated must run first, because it fills the pager, adapter, tab and icon fields that
 * every other method reads. Most later reads of an unset field throw. Page changes flow through
 * one listener that calls selectTab and updateScrollToTopButton and logs an analytics event. Pages
 * report loading more items back through pageListener, which refreshes the scroll-to-top button.
 * onActivityResult finishes an account sign-in and records the sync state through AppStats.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.model.Achievement;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class MyWorksFragment2 extends Fragment {
    public static final String TAG = MyWorksFragment2.class.getSimpleName();
    public ViewGroup container;
    public ViewPager pager;
    public LocalTaskListPagerAdapter pagerAdapter;
    /**
     * Handed to the pager adapter in onViewCreated, so that pages can ask this fragment to
     * re-evaluate the scroll-to-top button after loading more items.
     */
    public MyWorksFragment3.OnLoadMoreListener pageListener;

    public ConstraintLayout tabInProgress;
    public AppCompatTextView tabInProgressLabel;
    public ConstraintLayout tabDone;
    public AppCompatTextView tabDoneLabel;
    public AppCompatTextView tabDoneCount;
    public ConstraintLayout tabCollection;
    public AppCompatTextView tabCollectionLabel;
    public ConstraintLayout tabUpload;
    public AppCompatTextView tabUploadLabel;
    public AppCompatImageView settingsIcon;
    /**
     * Looked up without a null check and may stay null, so every use of it is guarded.
     */
    public AppCompatImageView huaweiSettingsIcon;

    public View topView;
    /**
     * Like huaweiSettingsIcon, this optional view may be null and is only touched behind a null
     * check.
     */
    public View huaweiTopView;

    public boolean achievementEnabled;
    public View topSpace;
    public RecyclerView badgeRecyclerView;
    public AchievementBadgeAdapter badgeAdapter;

    public AchievementListViewModel achievementViewModel;
    public ConstraintLayout achievementBadgeList;
    public AppCompatTextView achievementTitle;
    public AppCompatImageView achievementMoreIcon;
    public AppCompatImageView scrollToTopIcon;

    /**
     * Set in onViewCreated; onResume throws if it is still unset.
     */
    public LocalTaskListViewModel taskViewModel;
    public AppCompatImageView topViewBadge;
    public AppCompatTextView topViewBadgeEarned;
    public AppCompatImageView topViewGetAward;

    public MyWorksFragment2() {
    }

    /**
     * Scrolls the list of whichever page is current back to its start, then hides the button.
     */
    public final void scrollToTop() {
        LocalTaskListPagerAdapter pagerAdapter = this.pagerAdapter;
        // Returns quietly when called before onViewCreated has set the adapter or icon, so the
        // throwing checks below are reached only after setup.
        if (pagerAdapter == null || this.scrollToTopIcon == null) {
            return;
        }
        if (pagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        ViewPager viewPager = this.pager;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pager");
            throw null;
        }
        // Asks the adapter for the fragment at the current index. Only a MyWorksFragment3 page
        // with a recycler gets the direct jump to position 0.
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        MyWorksFragment3 myWorksFragment3 = fragment instanceof MyWorksFragment3 ? (MyWorksFragment3) fragment : null;
        if (myWorksFragment3 != null) {
            RecyclerView recyclerView = myWorksFragment3.recyclerView;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
        LocalTaskListPagerAdapter pagerAdapter2 = this.pagerAdapter;
        if (pagerAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        ViewPager pager = this.pager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pager");
            throw null;
        }
        // The same page is checked again as a PaintingTaskListFragment, which scrolls itself. Each
        // cast that matches triggers its own scroll.
        Fragment fragment2 = pagerAdapter2.getItem(pager.getCurrentItem());
        PaintingTaskListFragment adPlacements = fragment2 instanceof PaintingTaskListFragment ? (PaintingTaskListFragment) fragment2 : null;
        if (adPlacements != null) {
            adPlacements.scrollToTop();
        }
        AppCompatImageView scrollToTopIcon = this.scrollToTopIcon;
        if (scrollToTopIcon != null) {
            // 8 is View.GONE. The list is now at its top, so the button is taken out of the
            // layout.
            scrollToTopIcon.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ivScrollToTop");
            throw null;
        }
    }

    /**
     * Index i maps to tabs 0 in progress, 1 done, 2 collection and 3 upload, the same numbering as
     * the pager pages. For example, i = 1 selects only the done tab, and an index outside 0..3
     * leaves all four unselected. The selected flag is the state that state-based drawables and
     * colour lists react to.
     */
    public final void selectTab(int i) {
        ViewGroup viewGroup = this.tabInProgress;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clTabInProgress");
            throw null;
        }
        viewGroup.setSelected(i == 0);
        ViewGroup viewGroup2 = this.tabDone;
        if (viewGroup2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clTabDone");
            throw null;
        }
        viewGroup2.setSelected(i == 1);
        ViewGroup viewGroup3 = this.tabCollection;
        if (viewGroup3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clTabCollection");
            throw null;
        }
        viewGroup3.setSelected(i == 2);
        ViewGroup viewGroup4 = this.tabUpload;
        if (viewGroup4 != null) {
            viewGroup4.setSelected(i == 3);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("clTabUpload");
            throw null;
        }
    }

    /**
     * Decides from the current page's scroll position whether the scroll-to-top icon shows. The
     * parameter z controls whether a show is reported to analytics.
     */
    public final void updateScrollToTopButton(boolean z) {
        LocalTaskListPagerAdapter pagerAdapter = this.pagerAdapter;
        boolean z2 = false;
        if (pagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        ViewPager viewPager = this.pager;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pager");
            throw null;
        }
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        // A MyWorksFragment3 page counts as scrolled only when its recycler exists, is VISIBLE (0)
        // and has a nonzero vertical scroll offset. Any other page falls back to
        // PaintingTaskListFragment.isListScrolled. A page of neither type leaves z2 false, which
        // hides the icon.
        MyWorksFragment3 myWorksFragment3 = fragment instanceof MyWorksFragment3 ? (MyWorksFragment3) fragment : null;
        if (myWorksFragment3 == null) {
            LocalTaskListPagerAdapter pagerAdapter2 = this.pagerAdapter;
            if (pagerAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }
            ViewPager pager = this.pager;
            if (pager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pager");
                throw null;
            }
            Fragment fragment2 = pagerAdapter2.getItem(pager.getCurrentItem());
            PaintingTaskListFragment adPlacements = fragment2 instanceof PaintingTaskListFragment ? (PaintingTaskListFragment) fragment2 : null;
            if (adPlacements != null) {
                z2 = adPlacements.isListScrolled();
            }
        } else if (myWorksFragment3.recyclerView != null && myWorksFragment3.recyclerView.getVisibility() == 0) {
            RecyclerView recyclerView = myWorksFragment3.recyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRvPaintingTaskList");
                throw null;
            }
            if (recyclerView.computeVerticalScrollOffset() != 0) {
                z2 = true;
            }
        }
        if (z2) {
            AppCompatImageView scrollToTopIcon = this.scrollToTopIcon;
            if (scrollToTopIcon == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivScrollToTop");
                throw null;
            }
            // The icon has just been made VISIBLE, so when z is false the check below always
            // returns before logging. Only calls with z true, which come from page selection, log
            // the show event.
            scrollToTopIcon.setVisibility(0);
            if (!z) {
                AppCompatImageView scrollToTopIcon2 = this.scrollToTopIcon;
                if (scrollToTopIcon2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivScrollToTop");
                    throw null;
                }
                if (scrollToTopIcon2.getVisibility() == 0) {
                    return;
                }
            }
            ViewPager pager2 = this.pager;
            if (pager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pager");
                throw null;
            }
            int currentItem = pager2.getCurrentItem();
            // The page label is "in progress" for item 0, "achieve" for 1 and "collect" for 2, and
            // empty for any other item. It is sent as the "page" parameter of the
            // ScrollToTop_Button_show event.
            Analytics2.logEventWithParam("page", currentItem != 0 ? currentItem != 1 ? currentItem != 2 ? "" : "collect" : "achieve" : "in progress", Analytics.COMPANION, "ScrollToTop_Button_show");
            return;
        }
        AppCompatImageView scrollToTopIcon3 = this.scrollToTopIcon;
        if (scrollToTopIcon3 != null) {
            // When no scroll is detected, the icon is set to GONE (8) rather than merely made
            // invisible.
            scrollToTopIcon3.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ivScrollToTop");
            throw null;
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The sign-in callbacks below need the host activity for toasts and AppStats, so nothing
        // is handled once the fragment is detached.
        FragmentActivity hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }
        // -1 is Activity.RESULT_OK. A cancelled or failed result for either request code is
        // ignored.
        if (i == 9000 && i2 == -1) {
            AppStats.INSTANCE.isLoginEnabled();
        } else if (i == 9002 && i2 == -1) {
            // The returned Intent goes to AccountAuth. The listener it is given runs either the
            // failure toast or the sync start, depending on the outcome.
            AccountAuth.INSTANCE.handleSignInResult(hostActivity, intent, new AccountAuth.LoginListener() {
                @Override
                public void onLoggedOut() {
                    ToastHelper.COMPANION.makeText(hostActivity, MyWorksFragment2.this.getString(R.string.log_in_failed), 1).show();
                }

                @Override
                public void onLoggedIn() {
                    // The state is marked SYNCING before signIn starts. The error callback later
                    // overwrites it with FAILED, so a failed attempt does not stay recorded as in
                    // progress.
                    AppStats.INSTANCE.setLastSyncState(hostActivity, "SYNCING");
                    AppStats.INSTANCE.signIn(hostActivity, new AppStats.SyncErrorCallback() {
                        @Override
                        public void onError(Throwable th) {
                            Intrinsics.checkNotNullParameter(th, "error");
                            String str = MyWorksFragment2.TAG;
                            Intrinsics.stringPlus("check device info failed: ", th.getMessage());
                            // The user sees the same log-in-failed message whether the account
                            // step or the later sign-in step fails.
                            ToastHelper.COMPANION.makeText(hostActivity, MyWorksFragment2.this.getString(R.string.log_in_failed), 1).show();
                            AppStats.INSTANCE.setLastSyncState(hostActivity, "FAILED");
                        }
                    });
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates with attachToRoot false because the fragment machinery adds the returned view
        // to the container itself.
        return layoutInflater.inflate(R.layout.fragment_local_task_list_container, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Throws if onViewCreated never set the task view model, so resuming without a created
        // view fails at this point.
        if (this.taskViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        AppContainer.Statics.refreshResources();
    }

    @Override
    public void onStart() {
        super.onStart();
        int flags = BillingFeatureFlags.flags;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity hostActivity = getActivity();
        // Without a host activity none of the adapters, listeners or view models below can be
        // created, so the view is left unwired.
        if (hostActivity == null) {
            return;
        }
        // The container is not null-checked, and its later use in the skin branch guards against
        // null.
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.cl_container);
        this.container = viewGroup;
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "view.findViewById(R.id.pager)");
        this.pager = viewPager;
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // The adapter uses the child fragment manager, so the page fragments are owned by this
        // fragment rather than by the activity.
        LocalTaskListPagerAdapter localTaskListPagerAdapter = new LocalTaskListPagerAdapter(hostActivity, childFragmentManager);
        this.pagerAdapter = localTaskListPagerAdapter;
        // The listener passes false to updateScrollToTopButton, so loading more items can show or
        // hide the icon without logging the show event.
        this.pageListener = new MyWorksFragment3.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                MyWorksFragment2.this.updateScrollToTopButton(false);
            }
        };
        MyWorksFragment3.OnLoadMoreListener onLoadMoreListener = this.pageListener;
        // The listener is set on the adapter before the adapter is attached to the pager, so pages
        // created during attachment already have it.
        localTaskListPagerAdapter.onLoadMoreListener = onLoadMoreListener;
        ViewPager viewPager2 = this.pager;
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pager");
            throw null;
        }
        LocalTaskListPagerAdapter localTaskListPagerAdapter2 = this.pagerAdapter;
        if (localTaskListPagerAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        viewPager2.setAdapter(localTaskListPagerAdapter2);
        ViewPager viewPager3 = this.pager;
        if (viewPager3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pager");
            throw null;
        }
        viewPager3.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                String str;
                // Keeps the tab highlight in step with swipes, and re-evaluates the button for the
                // newly shown page with logging enabled.
                MyWorksFragment2.this.selectTab(i);
                MyWorksFragment2.this.updateScrollToTopButton(true);
                // The event name is built from "MyWorks", the page part and "_show". For example,
                // page 1 gives the parts "MyWorks", "_AchievePage" and "_show". For page 3 the
                // middle part is empty.
                if (i == 0) {
                    str = "_InprogressPage";
                } else if (i == 1) {
                    str = "_AchievePage";
                } else {
                    str = i == 2 ? "_CollectPage" : "";
                }
                // The collection page logs its own "onCreate" event in place of the generic show
                // event.
                if (i == 2) {
                    EventTracker.Companion analyticsCompanionInstance = Analytics.COMPANION;
                    EventTracker.Companion.logEventDefault(analyticsCompanionInstance, "MyWorks_CollectPage_onCreate", null, 2);
                } else {
                    EventTracker.Companion analyticsCompanionInstance2 = Analytics.COMPANION;
                    EventTracker.Companion.logEventDefault(analyticsCompanionInstance2, Analytics2.concat("MyWorks", str, "_show"), null, 2);
                }
            }
        });
        View findViewById = view.findViewById(R.id.tab_in_progress);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tab_in_progress)");
        this.tabInProgress = (ConstraintLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.tab_done);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tab_done)");
        this.tabDone = (ConstraintLayout) findViewById2;
        View findViewById3 = view.findViewById(R.id.tab_collection);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tab_collection)");
        this.tabCollection = (ConstraintLayout) findViewById3;
        View findViewById4 = view.findViewById(R.id.tab_upload);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.tab_upload)");
        this.tabUpload = (ConstraintLayout) findViewById4;
        ViewGroup viewGroup2 = this.tabInProgress;
        if (viewGroup2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clTabInProgress");
            throw null;
        }
        // Each tab's click listener carries the same index used by selectTab and the pager, 0
        // through 3 in layout order.
        viewGroup2.setOnClickListener(new MyWorksTabClickListener(this, 0));
        ViewGroup viewGroup3 = this.tabDone;
        if (viewGroup3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clTabDone");
            throw null;
        }
        viewGroup3.setOnClickListener(new MyWorksTabClickListener(this, 1));
        ViewGroup viewGroup4 = this.tabCollection;
        if (viewGroup4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clTabCollection");
            throw null;
        }
        viewGroup4.setOnClickListener(new MyWorksTabClickListener(this, 2));
        ViewGroup viewGroup5 = this.tabUpload;
        if (viewGroup5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clTabUpload");
            throw null;
        }
        viewGroup5.setOnClickListener(new MyWorksTabClickListener(this, 3));
        View findViewById5 = view.findViewById(R.id.tab_in_progress_label);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.tab_in_progress_label)");
        this.tabInProgressLabel = (AppCompatTextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.tab_done_label);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.tab_done_label)");
        this.tabDoneLabel = (AppCompatTextView) findViewById6;
        View findViewById7 = view.findViewById(R.id.tab_done_count);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.tab_done_count)");
        this.tabDoneCount = (AppCompatTextView) findViewById7;
        View findViewById8 = view.findViewById(R.id.tab_collection_label);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.tab_collection_label)");
        this.tabCollectionLabel = (AppCompatTextView) findViewById8;
        View findViewById9 = view.findViewById(R.id.tab_upload_label);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.tab_upload_label)");
        this.tabUploadLabel = (AppCompatTextView) findViewById9;
        ViewPager viewPager4 = this.pager;
        if (viewPager4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pager");
            throw null;
        }
        // The listener only fires when the page changes, and a new pager already sits on page 0.
        // The first tab is therefore selected and its show event logged by hand just below.
        viewPager4.setCurrentItem(0, false);
        selectTab(0);
        EventTracker.Companion analyticsCompanionInstance3 = Analytics.COMPANION;
        EventTracker.Companion.logEventDefault(analyticsCompanionInstance3, "MyWorks_InprogressPage_show", null, 2);
        View findViewById10 = view.findViewById(R.id.iv_settings);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.iv_settings)");
        this.settingsIcon = (AppCompatImageView) findViewById10;
        // The settings icon is required and the alternate one is optional, but both open the same
        // settings handler.
        findViewById10.setOnClickListener(new SettingsClickListener(hostActivity));
        this.huaweiSettingsIcon = (AppCompatImageView) view.findViewById(R.id.iv_settings_huawei);
        AppCompatImageView view2 = this.huaweiSettingsIcon;
        if (view2 != null) {
            view2.setOnClickListener(new SettingsClickListener(hostActivity));
        }
        View findViewById11 = view.findViewById(R.id.top_view);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.top_view)");
        this.topView = findViewById11;
        this.huaweiTopView = view.findViewById(R.id.top_view_huawei);
        View findViewById12 = view.findViewById(R.id.top_space);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "view.findViewById(R.id.top_space)");
        this.topSpace = findViewById12;
        if (findViewById11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vTopView");
            throw null;
        }
        // The top view is forced VISIBLE (0) and the spacer GONE (8), whatever the layout
        // declares.
        findViewById11.setVisibility(0);
        if (findViewById12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vTopSpace");
            throw null;
        }
        findViewById12.setVisibility(8);
        AppStats.INSTANCE.isLoginEnabled();
        View findViewById13 = view.findViewById(R.id.cv_account_image_container);
        // The account image container is optional in the layout and is hidden when present.
        if (findViewById13 != null) {
            findViewById13.setVisibility(8);
        }
        this.achievementBadgeList = (ConstraintLayout) view.findViewById(R.id.cl_achievement_badge_list);
        ConstraintLayout constraintLayout = this.achievementBadgeList;
        if (constraintLayout != null) {
            // The badge list background, the more icon and the top-view badge below all get the
            // same kind of listener that opens achievements.
            constraintLayout.setOnClickListener(new AchievementBadgeListClickListener(this, hostActivity));
        }
        AchievementBadgeAdapter achievementBadgeAdapter = new AchievementBadgeAdapter(hostActivity);
        this.badgeAdapter = achievementBadgeAdapter;
        // Tapping any badge opens the achievement screen with no particular achievement passed and
        // logs the honor-click event.
        achievementBadgeAdapter.onBadgeClickListener = new AchievementBadgeAdapter.OnBadgeClickListener() {
            @Override
            public void onBadgeClick(Achievement achievement) {
                Intrinsics.checkNotNullParameter(achievement, "achievement");
                MyWorksFragment2.this.startActivity(AchievementActivity.Companion.createIntent(hostActivity, null));
                EventTracker.Companion analyticsCompanionInstance4 = Analytics.COMPANION;
                EventTracker.Companion.logEventDefault(analyticsCompanionInstance4, "MyWorks_Honor_onClick", null, 2);
            }
        };
        this.badgeRecyclerView = (RecyclerView) view.findViewById(R.id.rv_achievement_badge);
        RecyclerView recyclerView = this.badgeRecyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(this.badgeAdapter);
        }

        RecyclerView recyclerView2 = this.badgeRecyclerView;
        if (recyclerView2 != null) {
            FragmentActivity hostActivity2 = getActivity();
            // A GridLayoutManager with span count 1 and orientation 0 (horizontal) lays the badges
            // out as one horizontal row.
            LinearLayoutManager gridLayoutManager = new GridLayoutManager(hostActivity2, 1);
            gridLayoutManager.setOrientation(0);
            recyclerView2.setLayoutManager(gridLayoutManager);
        }
        this.achievementTitle = (AppCompatTextView) view.findViewById(R.id.tv_achievement_title);
        this.achievementMoreIcon = (AppCompatImageView) view.findViewById(R.id.iv_achievement_more);
        AppCompatImageView appCompatImageView = this.achievementMoreIcon;
        if (appCompatImageView != null) {
            appCompatImageView.setOnClickListener(new AchievementBadgeListClickListener(this, hostActivity));
        }
        this.topViewBadge = (AppCompatImageView) view.findViewById(R.id.iv_top_view_badge);
        AppCompatImageView appCompatImageView2 = this.topViewBadge;
        if (appCompatImageView2 != null) {
            appCompatImageView2.setOnClickListener(new AchievementBadgeListClickListener(this, hostActivity));
        }
        this.topViewBadgeEarned = (AppCompatTextView) view.findViewById(R.id.tv_top_view_badge_earned);
        this.topViewGetAward = (AppCompatImageView) view.findViewById(R.id.iv_top_view_get_award);
        View findViewById15 = view.findViewById(R.id.iv_scroll_to_top);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "view.findViewById(R.id.iv_scroll_to_top)");
        this.scrollToTopIcon = (AppCompatImageView) findViewById15;
        // The click handler gets this fragment so it can act on the current page.
        findViewById15.setOnClickListener(new TabScrollToTopListener(this));
        // The task view model is built with the done-page key. Its list drives DoneCountObserver,
        // which updates this fragment.
        Object taskModel = ViewModelProviders.of(this, new LocalTaskListViewModelFactory(LocalTaskListPagerAdapter.PAGE_DONE)).get(LocalTaskListViewModel.class);
        Intrinsics.checkNotNullExpressionValue(taskModel, "of(this, LocalTaskListViewModelFactory(LocalTaskListPagerAdapter.PAGE_DONE)).get(LocalTaskListViewModel::class.java)");
        this.taskViewModel = (LocalTaskListViewModel) taskModel;
        // Observing with the view lifecycle owner stops updates once the view is destroyed, even
        // while the fragment object lives on.
        this.taskViewModel.getTaskList().observe(getViewLifecycleOwner(), new DoneCountObserver(this));
        Application application = hostActivity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
        // The achievement view model needs the Application, taken from the host activity checked
        // above.
        Object achievementModel = ViewModelProviders.of(this, new AchievementListViewModelFactory(application)).get(AchievementListViewModel.class);
        Intrinsics.checkNotNullExpressionValue(achievementModel, "of(this, AchievementListViewModelFactory(parentActivity.application)).get(AchievementListViewModel::class.java)");
        this.achievementViewModel = (AchievementListViewModel) achievementModel;
        // Updates from the achievement list go to AchievementBadgeObserver, which is given this
        // fragment.
        this.achievementViewModel.getAchievementList().observe(getViewLifecycleOwner(), new AchievementBadgeObserver(this));
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without the key keep the
            // in-progress page. A different index changes the page, which runs the page-selected
            // listener.
            int intValue = Integer.valueOf(arguments.getInt("key_move_to_subpage_int")).intValue();
            ViewPager viewPager5 = this.pager;
            if (viewPager5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pager");
                throw null;
            }
            // The jump is made without animation so the screen opens directly on the requested
            // page.
            viewPager5.setCurrentItem(intValue, false);
        }

        SkinResManager skinResManager = SkinResManager.INSTANCE;
        // Runs only when skinning is on. It restyles the backgrounds, icons and tab colours
        // already bound above. Most views needed here were bound with throwing checks, and the
        // optional ones are skipped when absent.
        if (SkinResManager.skinEnabled) {
            View view3 = this.topSpace;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vTopSpace");
                throw null;
            }
            SkinResManager.getRes();
            view3.setBackgroundResource(R.color.top_space_bg);
            AppCompatImageView tabBarBg = (AppCompatImageView) view.findViewById(R.id.iv_bg_my_work_tab_bar);
            if (tabBarBg != null) {
                SkinResManager.getRes();
                tabBarBg.setBackgroundResource(R.drawable.bg_my_work_tab_bar);
            }
            AppCompatImageView topViewTitle = (AppCompatImageView) view.findViewById(R.id.iv_top_view_title);
            if (topViewTitle != null) {
                SkinResManager.getRes();
                topViewTitle.setImageResource(R.drawable.img_my_work_top_view_title);
            }
            AppCompatImageView appCompatImageView3 = this.settingsIcon;
            if (appCompatImageView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivSettings");
                throw null;
            }
            SkinResManager.getRes();
            appCompatImageView3.setImageResource(R.drawable.icon_settings);
            AppCompatImageView appCompatImageView4 = this.huaweiSettingsIcon;
            if (appCompatImageView4 != null) {
                SkinResManager.getRes();
                appCompatImageView4.setImageResource(R.drawable.icon_settings);
            }
            // The container may be null because its lookup was not checked, so the skin background
            // is applied only when the container was found.
            ViewGroup viewGroup6 = this.container;
            if (viewGroup6 != null) {
                SkinResManager.getRes();
                viewGroup6.setBackgroundResource(R.drawable.module_fragment_bg);
            }
            View view5 = this.topView;
            if (view5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vTopView");
                throw null;
            }
            SkinResManager.getRes();
            view5.setBackgroundResource(R.drawable.bg_my_work_top_view);
            View view6 = this.huaweiTopView;
            if (view6 != null) {
                SkinResManager.getRes();
                view6.setBackgroundResource(R.drawable.bg_my_work_top_view);
            }
            ConstraintLayout constraintLayout2 = this.achievementBadgeList;
            if (constraintLayout2 != null) {
                SkinResManager.getRes();
                constraintLayout2.setBackgroundResource(R.drawable.bg_my_work_top_view_achievement_list);
            }

            AppCompatTextView appCompatTextView = this.achievementTitle;
            if (appCompatTextView != null) {
                Resources titleResources = getResources();
                SkinResManager.getRes();
                appCompatTextView.setTextColor(titleResources.getColor(R.color.my_work_achievement_list_title));
            }

            AppCompatImageView appCompatImageView5 = this.achievementMoreIcon;
            if (appCompatImageView5 != null) {
                SkinResManager.getRes();
                appCompatImageView5.setImageResource(R.drawable.ic_achievement_more);
            }

            AppCompatTextView appCompatTextView2 = this.tabDoneCount;
            if (appCompatTextView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTabDoneCount");
                throw null;
            }
            SkinResManager.getRes();
            // The done-count badge gets its own background here. Its text colour comes later from
            // the shared tab colour list.
            appCompatTextView2.setBackgroundResource(R.drawable.bg_my_work_tab_done_count);

            SkinResManager.getRes();
            ConstraintLayout constraintLayout3 = this.tabInProgress;
            if (constraintLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clTabInProgress");
                throw null;
            }
            constraintLayout3.setBackgroundResource(R.drawable.my_work_tab_indicator);
            ConstraintLayout constraintLayout4 = this.tabDone;
            if (constraintLayout4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clTabDone");
                throw null;
            }
            constraintLayout4.setBackgroundResource(R.drawable.my_work_tab_indicator);
            ConstraintLayout constraintLayout5 = this.tabCollection;
            if (constraintLayout5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clTabCollection");
                throw null;
            }
            constraintLayout5.setBackgroundResource(R.drawable.my_work_tab_indicator);
            ConstraintLayout constraintLayout6 = this.tabUpload;
            if (constraintLayout6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clTabUpload");
                throw null;
            }
            constraintLayout6.setBackgroundResource(R.drawable.my_work_tab_indicator);
            Resources resources = getResources();
            SkinResManager.getRes();
            // One ColorStateList is shared by all five tab text views, so the selected state set
            // in selectTab can drive their colour.
            ColorStateList colorStateList = resources.getColorStateList(R.color.my_work_tab_text_color);
            Intrinsics.checkNotNullExpressionValue(colorStateList, "resources.getColorStateList(SkinResManager.getRes(R.color.my_work_tab_text_color))");
            AppCompatTextView appCompatTextView3 = this.tabInProgressLabel;
            if (appCompatTextView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTabInProgressLabel");
                throw null;
            }
            appCompatTextView3.setTextColor(colorStateList);
            AppCompatTextView appCompatTextView4 = this.tabDoneLabel;
            if (appCompatTextView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTabDoneLabel");
                throw null;
            }
            appCompatTextView4.setTextColor(colorStateList);
            AppCompatTextView appCompatTextView5 = this.tabDoneCount;
            if (appCompatTextView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTabDoneCount");
                throw null;
            }
            appCompatTextView5.setTextColor(colorStateList);
            AppCompatTextView appCompatTextView6 = this.tabCollectionLabel;
            if (appCompatTextView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTabCollectionLabel");
                throw null;
            }
            appCompatTextView6.setTextColor(colorStateList);
            AppCompatTextView appCompatTextView7 = this.tabUploadLabel;
            if (appCompatTextView7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTabUploadLabel");
                throw null;
            }
            appCompatTextView7.setTextColor(colorStateList);
            Resources resources1 = getResources();
            SkinResManager.getRes();
            resources1.getColor(R.color.log_in_name_text_color);
            Resources resources2 = getResources();
            SkinResManager.getRes();
            resources2.getColor(R.color.log_in_value_text_color);
        }
        ConstraintLayout constraintLayout7 = this.tabCollection;
        if (constraintLayout7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clTabCollection");
            throw null;
        }
        // The collection and upload tabs are hidden (GONE) after any skin styling. Only the
        // in-progress and done tabs remain visible, although their click listeners and indexes
        // stay wired.
        constraintLayout7.setVisibility(8);
        ConstraintLayout constraintLayout8 = this.tabUpload;
        if (constraintLayout8 != null) {
            constraintLayout8.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("clTabUpload");
            throw null;
        }
    }
}
