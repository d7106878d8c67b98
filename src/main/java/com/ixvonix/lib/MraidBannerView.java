/*
 * A RelativeLayout that holds an MraidListener. It provides the three standard view constructors,
 * so it can be built in code or inflated from XML.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MraidBannerView extends RelativeLayout {

    public MraidListener mraidListener;

    public MraidBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MraidBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MraidBannerView(Context context) {
        super(context);
    }

    private Activity getActivity() {
        Context context = getContext();
        // Returns null when the view's own context is not an Activity, such as when it was built
        // with the application context.
        return context instanceof Activity ? (Activity) context : null;
    }

    public OxMraid getOxMraid() {
        return null;
    }

    public void setOxMraid(OxMraid oxMraid) {
    }

    public MraidListener getMraidListener() {
        return mraidListener;
    }

    public void setBannerListener(BannerListener listener) {
        // Each call replaces the stored listener with a new, empty anonymous one.
        mraidListener = new MraidListener() {
        };
    }
}
