package com.ixvonix.lib;

import android.content.res.Resources;
import android.os.MessageQueue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Idle handler that wires the fragment's tabs to its pager once the main queue is idle. It then
 * styles each tab and reselects the saved tab.
 */
public final class TabLayoutIdleHandler implements MessageQueue.IdleHandler {
    public final TaskListContainerFragment host;

    @Override // android.os.MessageQueue.IdleHandler
    public final boolean queueIdle() {
        TaskListContainerFragment taskListContainerFragment = this.host;
        TaskListContainerFragment.Companion companion = TaskListContainerFragment.Companion;
        NullChecks.checkParameterIsNotNull(taskListContainerFragment, "this$0");
        TabLayout tabLayout = taskListContainerFragment.tabLayout;
        if (tabLayout != null) {
            ViewPager viewPager = taskListContainerFragment.pager;
            if (viewPager != null) {
                tabLayout.setupWithViewPager(viewPager);
                TabLayout tabLayout2 = taskListContainerFragment.tabLayout;
                if (tabLayout2 != null) {
                    TabLayout.d dVar = (TabLayout.d) taskListContainerFragment.tabSelectedListener.getValue();
                    // The check comes before the add, so running this again does not register the
                    // same listener twice.
                    if (!tabLayout2.N.contains(dVar)) {
                        tabLayout2.N.add(dVar);
                    }
                    TabLayout tabLayout3 = taskListContainerFragment.tabLayout;
                    if (tabLayout3 != null) {
                        int tabCount = tabLayout3.getTabCount();
                        // Indices run from 0 through tabCount inclusive, and a null tab at any
                        // index is skipped.
                        if (tabCount >= 0) {
                            int i = 0;
                            while (true) {
                                int i2 = i + 1;
                                TabLayout tabLayout4 = taskListContainerFragment.tabLayout;
                                if (tabLayout4 != null) {
                                    TabLayout.g h = tabLayout4.h(i);
                                    if (h != null) {
                                        // The custom layout is set before the styling below, which
                                        // looks for text1 in the tab's view.
                                        h.b(R.layout.view_tab_indicator);
                                    }
                                    TabStyleConfig tabStyleConfig = TabStyleConfig.INSTANCE;
                                    // Background and text colour are applied only when
                                    // customTabStyle is on. Otherwise the tab keeps the look of
                                    // its layout.
                                    if (TabStyleConfig.customTabStyle) {
                                        TabLayout tabLayout5 = taskListContainerFragment.tabLayout;
                                        if (tabLayout5 != null) {
                                            TabLayout.g h2 = tabLayout5.h(i);
                                            if (h2 != null) {
                                                View view = h2.e;
                                                if (view != null) {
                                                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                                                    if (textView != null) {
                                                        TabStyleConfig.prepare();
                                                        textView.setBackgroundResource(R.drawable.bg_tab_indicator);
                                                    }
                                                }
                                                View view2 = h2.e;
                                                if (view2 != null) {
                                                    TextView textView2 = (TextView) view2.findViewById(android.R.id.text1);
                                                    if (textView2 != null) {
                                                        Resources resources = taskListContainerFragment.getResources();
                                                        TabStyleConfig.prepare();
                                                        textView2.setTextColor(resources.getColorStateList(R.color.tab_indicator_text_color));
                                                    }
                                                }
                                            }
                                        } else {
                                            NullChecks.throwUninitializedPropertyAccess("tabLayout");
                                            throw null;
                                        }
                                    }
                                    if (i == tabCount) {
                                        break;
                                    }
                                    i = i2;
                                } else {
                                    NullChecks.throwUninitializedPropertyAccess("tabLayout");
                                    throw null;
                                }
                            }
                        }
                        TabLayout tabLayout6 = taskListContainerFragment.tabLayout;
                        if (tabLayout6 != null) {
                            // currentTabIndex is static, so the selected index is shared across
                            // fragment instances.
                            TabLayout.g h3 = tabLayout6.h(TaskListContainerFragment.currentTabIndex);
                            if (h3 != null) {
                                HorizontalScrollView horizontalScrollView = taskListContainerFragment.tabLayout;
                                if (horizontalScrollView != null) {
                                    // Selection is posted to the tab layout rather than done here,
                                    // so it runs after the setup above has been processed.
                                    horizontalScrollView.post(new SelectTabRunnable(h3));
                                } else {
                                    NullChecks.throwUninitializedPropertyAccess("tabLayout");
                                    throw null;
                                }
                            }
                        } else {
                            NullChecks.throwUninitializedPropertyAccess("tabLayout");
                            throw null;
                        }
                    } else {
                        NullChecks.throwUninitializedPropertyAccess("tabLayout");
                        throw null;
                    }
                } else {
                    NullChecks.throwUninitializedPropertyAccess("tabLayout");
                    throw null;
                }
            } else {
                NullChecks.throwUninitializedPropertyAccess("pager");
                throw null;
            }
        } else {
            NullChecks.throwUninitializedPropertyAccess("tabLayout");
            throw null;
        }
        // Returning false removes this handler from the MessageQueue, so it runs only once.
        return false;
    }

    public TabLayoutIdleHandler(TaskListContainerFragment taskListContainerFragment) {
        this.host = taskListContainerFragment;
    }
}
