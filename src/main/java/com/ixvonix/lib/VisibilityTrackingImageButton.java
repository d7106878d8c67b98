/*
 * ImageButton that keeps userSetVisibility as the last visibility requested from outside, apart
 * from changes made through the untracked path.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class VisibilityTrackingImageButton extends ImageButton {

    public int userSetVisibility;

    /**
     * Always applies i. When z is true, i is also recorded as user-set; when z is false, the view
     * changes but the record does not.
     */
    public final void setVisibilityTracked(int i, boolean z) {
        super.setVisibility(i);
        if (z) {
            userSetVisibility = i;
        }
    }

    public final int getUserSetVisibility() {
        return userSetVisibility;
    }

    /**
     * Every ordinary setVisibility call counts as user-set.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        userSetVisibility = visibility;
    }

    protected VisibilityTrackingImageButton() {
        super(null);
    }
}
