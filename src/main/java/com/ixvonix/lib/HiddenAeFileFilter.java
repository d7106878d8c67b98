/*
 * Accepts any file whose name starts with ".ae", ignoring the directory; one shared instance is
 * provided.
 */
package com.ixvonix.lib;

import java.io.File;
import java.io.FilenameFilter;

public final class HiddenAeFileFilter implements FilenameFilter {
    public static final HiddenAeFileFilter instance = new HiddenAeFileFilter();

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(".ae");
    }
}
