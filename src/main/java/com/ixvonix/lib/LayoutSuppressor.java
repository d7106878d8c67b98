package com.ixvonix.lib;

import android.os.Build;
import android.view.ViewGroup;

public class LayoutSuppressor {
    /**
     * Static, so one NoSuchMethodError turns off the attempt for every view group.
     */
    public static boolean suppressSupported = true;

    /**
     * Suppresses or resumes layout passes on the given view group.
     *
     * @param suppress true to suppress layout, false to resume.
     */
    public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
        // From API 29 the call is made directly. Below that it is tried until the method turns out
        // to be missing.
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(suppress);
        } else if (suppressSupported) {
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                // The method is missing on this platform; don't try again.
                suppressSupported = false;
            }
        }
    }
}
