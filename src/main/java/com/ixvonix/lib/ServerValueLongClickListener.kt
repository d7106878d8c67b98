package com.ixvonix.lib

import android.view.View

/**
 * Long press on a server value of the developer screen: opens the value dialog, from which it can
 * be copied.
 */
class ServerValueLongClickListener(private val holder: RemoteConfigAdapter.ValueViewHolder) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        holder.showValueDialog(holder.serverValueView.text.toString())
        return true
    }
}
