/*
 * Opens a dialog asking for an IP address, built from the dialog_input_ip layout; the EditText
 * goes to IpAddressDialogListener so the Ok button reads whatever was typed when pressed, while
 * Cancel has no listener and only closes the dialog.
 */
package com.ixvonix.lib

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.activity.DeveloperActivity

class DeveloperIpDialogListener(val activity: DeveloperActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val alertDialog = AlertDialog.Builder(activity)
        alertDialog.setTitle("Please enter IP")
        alertDialog.setMessage("")
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogLayout = inflater.inflate(R.layout.dialog_input_ip, null)
        val input = dialogLayout.findViewById<View>(R.id.input_box) as EditText
        alertDialog.setView(dialogLayout)
        alertDialog.setPositiveButton("Ok", IpAddressDialogListener(input))
        alertDialog.setNegativeButton("Cancel", null)
        alertDialog.create().show()
    }
}
