package com.norsalix.art.activity

import com.ixvonix.lib.BaseActivity

/**
 * The finished screen with the recommended pictures (FS9). Only what its callers in the launcher
 * chain use is here so far: the continue action leaves the screen, back to where the picture was
 * opened from.
 */
class TaskFinishedWithRecommendListActivity : BaseActivity() {

    companion object {
        @JvmField
        val TAG: String = TaskFinishedWithRecommendListActivity::class.java.simpleName
    }

    fun onContinueClick() {
        finish()
    }
}
