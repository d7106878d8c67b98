/*
 * Renders a given model into a bitmap through a single method.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;

public interface BitmapRenderer {
    Bitmap render(Model model);
}
