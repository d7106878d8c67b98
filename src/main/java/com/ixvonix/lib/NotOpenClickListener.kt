package com.ixvonix.lib

import android.view.View

/** The "not open yet" panel of an event detail group row: tells the listener it was tapped. */
class NotOpenClickListener(private val listener: EventDetailAdapter.OnTaskActionListener) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.onNotOpenClick()
    }
}
