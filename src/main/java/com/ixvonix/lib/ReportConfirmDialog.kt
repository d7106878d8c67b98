/*
 * Built in onCreateDialog as an AlertDialog: the positive button calls onConfirm and the Android
 * cancel button calls onCancel, and either one closes the dialog.
 */
package com.ixvonix.lib

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.free.jigsaw.puzzles.games.halloween.R

/**
 * Asks whether to report a user's picture; the answer goes to the listener.
 */
class ReportConfirmDialog : DialogFragment() {

    interface Listener {
        fun onConfirm()

        fun onCancel()
    }

    /**
     * Set by the caller before show; while null, both buttons only close the dialog.
     */
    @JvmField
    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.ugc_report_confirm_message)
            .setPositiveButton(R.string.ugc_report_confirm) { _, _ -> listener?.onConfirm() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onCancel() }
            .create()
    }
}
