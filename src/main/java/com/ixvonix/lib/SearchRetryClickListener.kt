package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.SearchActivity

/**
 * The search screen's "try again" button (shown when a search failed): runs the last keyword's
 * search again at once (a deliberate tap is not held back by the one-second repeat guard).
 */
class SearchRetryClickListener(private val activity: SearchActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.lastClickTime = 0
        activity.performSearch(activity.lastSearchKeyword)
    }
}
