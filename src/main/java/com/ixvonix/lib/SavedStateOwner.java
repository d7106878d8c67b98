package com.ixvonix.lib;

/**
 * Lifecycle host that also exposes a registry for saved state.
 */
public interface SavedStateOwner extends LifecycleHost {
    StateRegistry getSavedStateRegistry();
}
