package com.ixvonix.lib

import com.free.jigsaw.puzzles.games.halloween.R
import com.smartcross.app.model.PushMsgContentSmartCrossList

/**
 * The app's listener of cross-promotion online interactions (set on OnlineInteractManager): a
 * content that arrives is shown in a PushAlertDialog over the activity in front, if there is one.
 */
class AppOnlineInteractListener : OnlineInteractManager.OnlineInteractListener {
    override fun onContentReceived(content: PushMsgContentSmartCrossList) {
        val activity = AppStateHolder.current() ?: return
        if (activity.isFinishing) {
            return
        }
        val dialog = PushAlertDialog(activity, R.style.PushAlertDialog)
        dialog.content = content
        dialog.show()
    }
}
