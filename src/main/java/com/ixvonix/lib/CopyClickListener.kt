package com.ixvonix.lib

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface

/**
 * "COPY" of the developer screen's value dialog: puts the value on the clipboard.
 */
class CopyClickListener(private val holder: RemoteConfigAdapter.ValueViewHolder, private val value: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val clipboard = holder.itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(holder.keyView.text, value))
    }
}
