/*
 * Builds a ComponentProvider from the container's set of LibraryVersion instances and one
 * process-wide ListenerRegistry, which is created the first time it is needed.
 */
package com.ixvonix.lib;

import java.util.Set;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.platforminfo.LibraryVersion;

public final class ComponentProviderFactory implements ResultProducer {
    public static final ComponentProviderFactory INSTANCE = new ComponentProviderFactory();

    @Override
    public Object produce(ComponentContainer sl) {
        Set set = sl.getSetInstances(LibraryVersion.class);
        // The unlocked read is the fast path once a registry exists. The second read under the
        // class lock means only one of several threads that saw null installs a new registry.
        ListenerRegistry listenerRegistry = ListenerRegistry.instance;
        if (listenerRegistry == null) {
            synchronized (ListenerRegistry.class) {
                listenerRegistry = ListenerRegistry.instance;
                if (listenerRegistry == null) {
                    listenerRegistry = new ListenerRegistry();
                    ListenerRegistry.instance = listenerRegistry;
                }
            }
        }
        return new ComponentProvider(set, listenerRegistry);
    }
}
