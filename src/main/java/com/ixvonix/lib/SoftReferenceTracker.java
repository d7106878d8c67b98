/*
 * Shared registry of soft references to TrackedObject instances, kept as keys of a concurrent map,
 * alongside a reference queue of the same element type. The nested holder class creates the single
 * instance when it is first accessed.
 */
package com.ixvonix.lib;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SoftReferenceTracker {

    /**
     * Holder for singleton instance.
     */
    public static final class SingletonHolder {
        public static final SoftReferenceTracker INSTANCE = new SoftReferenceTracker();
    }

    /**
     * Soft references are the keys, and ConcurrentHashMap rejects null keys and values.
     */
    public final Map<SoftReference<TrackedObject>, Boolean> refMap;
    public final ReferenceQueue<TrackedObject> refQueue;

    public SoftReferenceTracker() {
        refMap = new ConcurrentHashMap<>();
        refQueue = new ReferenceQueue<>();
    }

}
