/*
 * Interface that adds access to an OnBackPressedDispatcher on top of rf.
 */
package com.ixvonix.lib;

import androidx.activity.OnBackPressedDispatcher;

public interface BackPressOwner extends rf {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
