// Stand-in for the check whether the UT mix SDK (an outside SDK, not served) is in the app: it is not.
// Only the member callers read (AchievementListAdapter's header).
package com.ixvonix.lib;

public final class UtMixAvailableUtil {
    public static final boolean isUtMixAvailable = false;

    private UtMixAvailableUtil() {
    }
}
