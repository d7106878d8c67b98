package com.ixvonix.lib;

import android.graphics.Path;

/**
 * A ContentGroup that can also give its geometry as an Android Path.
 */
public interface PathProvider extends ContentGroup {
    Path getPath();
}
