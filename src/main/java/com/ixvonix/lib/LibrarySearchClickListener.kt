package com.ixvonix.lib

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norsalix.art.activity.SearchActivity

/** Tap on the search icon of the Library header: opens the search screen. */
class LibrarySearchClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.startActivity(Intent(activity, SearchActivity::class.java))
    }
}
