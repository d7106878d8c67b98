package com.ixvonix.lib

import android.widget.TextView
import androidx.lifecycle.Observer
import com.norsalix.art.activity.ModuleEventDetailActivity
import com.norsalix.art.activity.TaskFinishedActivity

/**
 * Shows the diamond balance in a screen's diamond counter (the finished screen's, when its layout
 * has one; the module event detail's).
 */
class DiamondObserver private constructor(private val countText: () -> TextView?) : Observer<Int> {
    constructor(activity: TaskFinishedActivity) : this({ activity.tvDiamondCount })

    constructor(activity: ModuleEventDetailActivity) : this({ activity.tvDiamondCount })

    constructor(activity: com.norsalix.art.activity.CoinBonusActivity) : this({ activity.diamondCountView })

    override fun onChanged(count: Int?) {
        countText()?.text = (count ?: 0).toString()
    }
}
