package com.ixvonix.lib;

import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {
    /**
     * The instance is volatile so a lazily created singleton is seen fully built. The set drops
     * duplicate keys by equals and hashCode.
     */
    public static volatile ListenerRegistry instance;
    public final Set<ComponentSetKey> listeners = new HashSet<>();
}
