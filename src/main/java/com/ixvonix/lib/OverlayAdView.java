/*
 * Base for full-screen AppLovin ad views: the constructor builds an opaque black container that
 * fills its parent and centres content. addAdView turns a control into a square of size plus
 * extraSize plus padding, places its icon, of side size, at the given gravity inside it, then adds
 * the control to the container with side and top margins.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinFullscreenActivity;

public abstract class OverlayAdView {
    public final AppLovinFullscreenActivity activity;
    public final AdViewConfig adConfig;
    public final ViewGroup container;
    /**
     * -1 is MATCH_PARENT for both width and height, and 17 is Gravity.CENTER.
     */
    public final FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-1, -1, 17);
    public final AdFetchContext settings;

    public OverlayAdView(AdViewConfig adConfig, AppLovinFullscreenActivity activity, AdFetchContext settings) {
        this.adConfig = adConfig;
        this.settings = settings;
        this.activity = activity;
        FrameLayout frameLayout = new FrameLayout(activity);
        this.container = frameLayout;
        // -16777216 is 0xFF000000, fully opaque black.
        frameLayout.setBackgroundColor(-16777216);
        frameLayout.setLayoutParams(this.frameParams);
    }

    public void addAdView(AdViewConfig.ControlProperties properties, int gravity, AdControlView view) {
        int size = properties.size;
        int extraSize = properties.extraSize;
        int padding = properties.padding;
        // With size 30, extraSize 10 and padding 5 the control becomes a 45 by 45 square.
        int total = size + extraSize + padding;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = total;
            layoutParams.width = total;
        } else {
            view.setLayoutParams(new FrameLayout.LayoutParams(total, total));
        }
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(size, size, gravity);
        // The bottom margin is zero, so padding only pushes the icon in from the left, top and
        // right.
        iconParams.setMargins(padding, padding, padding, 0);
        view.iconView.setLayoutParams(iconParams);
        view.iconView.applySize(size);
        // Copies the square size just set, so the container entry keeps it and adds the margins
        // and gravity.
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(view.getLayoutParams());
        int sideMargin = properties.sideMargin;
        viewParams.setMargins(sideMargin, properties.topMargin, sideMargin, 0);
        viewParams.gravity = gravity;
        this.container.addView(view, viewParams);
    }
}
