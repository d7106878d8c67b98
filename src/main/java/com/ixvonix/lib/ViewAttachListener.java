/*
 * Callback pair for a view being attached to and detached from its window.
 */
package com.ixvonix.lib;

import android.view.View;

public interface ViewAttachListener {
    void onViewAttachedToWindow(View view);
    void onViewDetachedFromWindow(View view);
}
