package com.ixvonix.lib

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.norsalix.art.activity.SearchActivity

/**
 * The icon at the end of the search field: while the field holds text it is the clear icon, and a
 * tap empties the field and opens the keyboard for a new query; on a blank field (the search icon)
 * a tap only opens the keyboard.
 */
class SearchIconClickListener(private val activity: SearchActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val field = activity.etSearchView
        if (!field.text.isNullOrBlank()) {
            field.setText("")
        }
        field.requestFocus()
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }
}
