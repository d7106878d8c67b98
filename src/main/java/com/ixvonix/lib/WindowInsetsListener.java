/*
 * One-method callback given a view and wrapped insets, returning wrapped insets.
 */
package com.ixvonix.lib;

import android.view.View;

public interface WindowInsetsListener {
    WindowInsetsWrapper applyInsets(View view, WindowInsetsWrapper insets);
}
