package com.ixvonix.lib

import com.google.android.material.tabs.TabLayout

/**
 * The Library's category tabs: selecting a tab moves the pager (the TabLayout is set up with it);
 * tapping the tab already selected expands the header and scrolls its list back to the top.
 */
class TabSelectedListener(private val fragment: TaskListContainerFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        fragment.expandAndScrollToTop()
    }
}
