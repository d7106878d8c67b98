/*
 * Type that exposes a SavedStateRegistry in addition to whatever LifecycleHost requires.
 */
package com.ixvonix.lib;

import androidx.savedstate.SavedStateRegistry;

public interface SavedStateOwner extends LifecycleHost {
    SavedStateRegistry getSavedStateRegistry();
}
