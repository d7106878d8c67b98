package com.ixvonix.lib

import android.view.View

/**
 * While the detail dialog is shown, the host's system bars are hidden again whenever they come
 * back (2053 = immersive | hide navigation | fullscreen, as the finish screens set it).
 */
class SystemUiVisibilityListener(private val dialog: TaskDetailDialogFragment) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            dialog.activity?.window?.decorView?.systemUiVisibility = 2053
        }
    }
}
