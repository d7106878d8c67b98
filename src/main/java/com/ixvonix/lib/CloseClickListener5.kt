package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.AchievementFinishActivity

/**
 * Close button of the achievement finish screen: leaves without claiming (the level stays
 * achieved and can be collected on the achievement screen).
 */
class CloseClickListener5(private val activity: AchievementFinishActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
