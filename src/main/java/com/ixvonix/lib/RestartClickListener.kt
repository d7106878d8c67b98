package com.ixvonix.lib

import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * Restart button. On the detail dialog it asks for confirmation first (RestartConfirmDialog, whose
 * RestartTaskHandler restarts the task); on that confirm dialog it passes the choice to the
 * dialog's listener and closes it.
 */
class RestartClickListener private constructor(
        private val activity: FragmentActivity?,
        private val dialog: TaskDetailDialogFragment?,
        private val confirmDialog: RestartConfirmDialog?
) : View.OnClickListener {

    constructor(activity: FragmentActivity, dialog: TaskDetailDialogFragment) : this(activity, dialog, null)

    constructor(confirmDialog: RestartConfirmDialog) : this(null, null, confirmDialog)

    override fun onClick(view: View) {
        if (confirmDialog != null) {
            confirmDialog.listener?.onRestart()
            confirmDialog.dismissAllowingStateLoss()
            return
        }
        val fragmentManager = activity!!.supportFragmentManager
        val restartDialog = RestartConfirmDialog()
        restartDialog.listener = RestartTaskHandler(dialog!!, fragmentManager)
        restartDialog.show(fragmentManager, "restart_confirm")
    }
}
