/*
 * Handles a tap on one aspect ratio option in the crop screen: reads the ratio from the option's
 * first child, applies it to the activity's crop view, then moves the selection highlight to the
 * tapped option.
 */
package com.ixvonix.lib

import android.view.View
import android.view.ViewGroup

import com.norsalix.art.activity.CropActivity
import com.yalantis.ucrop.view.widget.AspectRatioTextView

class CropAspectRatioClickListener(val activity: CropActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val selectedAspectRatio = (v as ViewGroup).getChildAt(0) as AspectRatioTextView
        // The selected state is read before the highlight moves, so it tells whether this option
        // was already chosen.
        val aspectRatio = selectedAspectRatio.getAspectRatio(v.isSelected)
        activity.mGestureCropImageView.setTargetAspectRatio(aspectRatio)
        activity.mGestureCropImageView.setImageToWrapCropBounds(true)
        if (!v.isSelected()) {
            val aspectRatioViews = activity.aspectRatioViews
            val count = aspectRatioViews.size
            for (index in 0 until count) {
                val group = aspectRatioViews.get(index)
                group.setSelected(group === v)
            }
        }
    }
}
