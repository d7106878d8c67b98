package com.ixvonix.lib

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Back key of the detail dialog: closes it the same way the close button does (loader hidden,
 * exported video deleted, replay stopped). Other keys go on to the dialog.
 */
class DialogKeyListener(private val dialog: TaskDetailDialogFragment) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }
        if (event.action == KeyEvent.ACTION_UP) {
            dialog.dismissAllowingStateLoss()
        }
        return true
    }
}
