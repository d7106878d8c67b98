package com.ixvonix.lib

import android.view.View
import com.norsalix.art.view.MultipleTextViewGroup

/** A tap on one of the recent queries of the search screen: that query is searched again. */
class QueryItemClickListener(
    private val holder: SearchResultAdapter.QueryViewHolder,
    private val queries: List<String>
) : MultipleTextViewGroup.OnMultipleTVItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        val query = queries.getOrNull(position) ?: return
        holder.listener?.onQuerySelected(query)
        EventTracker.logEvent("Search_History_onClick")
    }
}
