/*
 * Lottie content element that can return an android.graphics.Path.
 */
package com.ixvonix.lib;

import android.graphics.Path;
import com.airbnb.lottie.animation.content.Content;

public interface PathProvider extends Content {
    Path getPath();
}
