package com.ixvonix.lib

import android.app.AlertDialog
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

/**
 * Long press on a server value of the developer screen: opens the force-value dialog for the row's
 * key, prefilled with the value shown. FORCE stores the edited text as the key's forced value
 * (ForceValueDialogListener), CLEAR removes it (ClearForceValueListener); both take effect after a
 * restart. A plain click still opens the value dialog, from which it can be copied.
 */
class ServerValueLongClickListener(private val holder: RemoteConfigAdapter.ValueViewHolder) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val input = AppCompatEditText(view.context)
        input.setText(holder.serverValueView.text)
        AlertDialog.Builder(view.context)
            .setTitle(holder.keyView.text.toString())
            .setView(input)
            .setPositiveButton("FORCE", ForceValueDialogListener(holder, input))
            .setNeutralButton("CLEAR", ClearForceValueListener(holder))
            .setNegativeButton("CANCEL", null)
            .show()
        return true
    }
}
