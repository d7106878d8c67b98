package com.ixvonix.lib;

import android.view.View;

/**
 * Callback receiving a view and four int values l, t, r and b.
 */
public interface LayoutChangeListener {
    void onLayoutChange(View view, int l, int t, int r, int b);
}
