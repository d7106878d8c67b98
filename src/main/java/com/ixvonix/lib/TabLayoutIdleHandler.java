/*
 * Finishes setting up the tab strip of TaskListContainerFragment when the message queue goes idle.
 * It links the TabLayout to the ViewPager and adds the fragment's tab listener. It gives each tab
 * a custom indicator view and, when theming is enabled, restyles that view's text. Finally it
 * posts a runnable for the tab at the saved index. Each step re-reads the fragment's lateinit
 * fields, and any unset field throws UninitializedPropertyAccessException.
 */
package com.ixvonix.lib;

import android.content.res.Resources;
import android.os.MessageQueue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferring to an idle moment makes this work run only after the messages already queued on that
 * looper have been processed.
 */
public final class TabLayoutIdleHandler implements MessageQueue.IdleHandler {
    public final TaskListContainerFragment host;

    @Override // android.os.MessageQueue.IdleHandler
    public final boolean queueIdle() {
        TaskListContainerFragment taskListContainerFragment = this.host;
        TaskListContainerFragment.Companion companion = TaskListContainerFragment.Companion;
        Intrinsics.checkNotNullParameter(taskListContainerFragment, "this$0");
        TabLayout tabLayout = taskListContainerFragment.tabLayout;
        if (tabLayout != null) {
            ViewPager viewPager = taskListContainerFragment.pager;
            if (viewPager != null) {
                // setupWithViewPager rebuilds the tabs from the pager's adapter when it has one,
                // so the tab count read below reflects the pager's pages.
                tabLayout.setupWithViewPager(viewPager);
                TabLayout tabLayout2 = taskListContainerFragment.tabLayout;
                if (tabLayout2 != null) {
                    TabLayout.OnTabSelectedListener dVar = taskListContainerFragment.getTabListener();
                    // addOnTabSelectedListener skips a listener already added, so running this again
                    // does not register the same listener twice.
                    tabLayout2.addOnTabSelectedListener(dVar);
                    TabLayout tabLayout3 = taskListContainerFragment.tabLayout;
                    if (tabLayout3 != null) {
                        // The loop visits indexes 0 through tabCount inclusive. getTabAt returns
                        // null outside 0 to tabCount - 1. With 3 tabs, index 3 gives null and the
                        // null checks skip it. With 0 tabs, index 0 is visited and skipped the
                        // same way.
                        int tabCount = tabLayout3.getTabCount();
                        if (tabCount >= 0) {
                            int i = 0;
                            while (true) {
                                int i2 = i + 1;
                                TabLayout tabLayout4 = taskListContainerFragment.tabLayout;
                                if (tabLayout4 != null) {
                                    TabLayout.Tab h = tabLayout4.getTabAt(i);
                                    if (h != null) {
                                        // Replaces each tab's content with the view_tab_indicator
                                        // layout. The theme block below looks up
                                        // android.R.id.text1 inside this view.
                                        h.setCustomView(R.layout.view_tab_indicator);
                                    }
                                    ThemeConfig tabStyleConfig = ThemeConfig.INSTANCE;
                                    // Styling is applied only when ThemeConfig is enabled.
                                    // Otherwise the custom views keep their layout's look.
                                    if (ThemeConfig.getEnabled()) {
                                        TabLayout tabLayout5 = taskListContainerFragment.tabLayout;
                                        if (tabLayout5 != null) {
                                            TabLayout.Tab h2 = tabLayout5.getTabAt(i);
                                            if (h2 != null) {
                                                View view = h2.getCustomView();
                                                if (view != null) {
                                                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                                                    if (textView != null) {
                                                        ThemeConfig.currentTheme();
                                                        textView.setBackgroundResource(R.drawable.bg_tab_indicator);
                                                    }
                                                }
                                                View view2 = h2.getCustomView();
                                                if (view2 != null) {
                                                    TextView textView2 = (TextView) view2.findViewById(android.R.id.text1);
                                                    if (textView2 != null) {
                                                        Resources resources = taskListContainerFragment.getResources();
                                                        ThemeConfig.currentTheme();
                                                        // A ColorStateList lets the text color change with
                                                        // the view's state.
                                                        textView2.setTextColor(resources.getColorStateList(R.color.tab_indicator_text_color));
                                                    }
                                                }
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                                            throw null;
                                        }
                                    }
                                    if (i == tabCount) {
                                        break;
                                    }
                                    i = i2;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                                    throw null;
                                }
                            }
                        }
                        TabLayout tabLayout6 = taskListContainerFragment.tabLayout;
                        if (tabLayout6 != null) {
                            // currentTabIndex is static, so every fragment instance shares it. If
                            // it names no tab, getTabAt returns null and nothing is posted.
                            TabLayout.Tab h3 = tabLayout6.getTabAt(TaskListContainerFragment.currentTabIndex);
                            if (h3 != null) {
                                HorizontalScrollView horizontalScrollView = taskListContainerFragment.tabLayout;
                                if (horizontalScrollView != null) {
                                    // TabLayout is a HorizontalScrollView. Posting to it queues
                                    // the runnable on the view's message queue, so the runnable
                                    // runs after this idle callback returns, not inside it.
                                    horizontalScrollView.post(new SelectTabRunnable(h3));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pager");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
        // Returning false tells the MessageQueue to remove this handler, so it does not run again
        // on later idle periods.
        return false;
    }

    public TabLayoutIdleHandler(TaskListContainerFragment taskListContainerFragment) {
        this.host = taskListContainerFragment;
    }
}
