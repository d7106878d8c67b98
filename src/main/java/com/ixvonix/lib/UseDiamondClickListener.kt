package com.ixvonix.lib

import android.view.View

/**
 * "Use diamonds" on the reward dialog: the -50 label flies to the diamond count; on the way the
 * owner is asked whether the diamonds could be paid, and at the end of the flight a paid unlock is
 * rewarded (RewardLoadingDialog's progressAnimator and FlyToTargetListener).
 */
class UseDiamondClickListener(private val dialog: RewardLoadingDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.logButtonClick("diamond")
        if (!dialog.progressAnimator.isRunning) {
            dialog.progressAnimator.start()
        }
    }
}
