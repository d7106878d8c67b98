/*
 * Drives a SavedStateRegistry on behalf of its owner. performRestore must run once, while the
 * owner's lifecycle is still INITIALIZED: it adds a Recreator and the registry's lifecycle
 * observer, takes the registry's part of the saved bundle and marks the registry as restored.
 * performSave writes the restored entries, overlaid with each registered provider's saveState
 * output, under the same bundle key.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry$1;

import java.util.Map;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateController {
    public final SavedStateOwner owner;
    public final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();

    public SavedStateController(SavedStateOwner savedStateOwner) {
        this.owner = savedStateOwner;
    }

    public void performRestore(Bundle bundle) {
        LifecycleBase lifecycle = owner.getLifecycle();
        if (((LifecycleRegistryBase) lifecycle).state != LifecycleBase.State.INITIALIZED) {
            // Calling this after initialization fails here, before any observer is added.
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.addObserver(new Recreator(owner));
        SavedStateRegistry savedStateRegistry2 = this.savedStateRegistry;
        if (savedStateRegistry2.restored) {
            // A second call while the lifecycle is still INITIALIZED passes the first check but
            // fails here.
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (bundle != null) {
            savedStateRegistry2.restoredState = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.addObserver(new SavedStateRegistry$1(savedStateRegistry2));
        savedStateRegistry2.restored = true;
    }

    public void performSave(Bundle bundle) {
        SavedStateRegistry savedStateRegistry2 = this.savedStateRegistry;
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = savedStateRegistry2.restoredState;
        if (bundle3 != null) {
            // Restored entries are copied first so that providers overwrite entries with the same
            // key, while entries whose providers have not registered again are kept.
            bundle2.putAll(bundle3);
        }
        IterableMap.EntryIterator entries = savedStateRegistry2.components.entryIterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            bundle2.putBundle((String) entry.getKey(), ((SavedStateRegistry.StateProvider) entry.getValue()).saveState());
        }
        // This key must match the one read in performRestore, or the saved state is lost when the
        // owner is recreated.
        bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle2);
    }
}
