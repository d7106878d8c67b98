/*
 * Holder for a volatile shared instance and a mutable HashSet of LibraryVersion entries; HashSet
 * is not synchronized, so concurrent writers need their own locking.
 */
package com.ixvonix.lib;

import java.util.HashSet;
import java.util.Set;
import com.google.firebase.platforminfo.LibraryVersion;

public class ListenerRegistry {
    public static volatile ListenerRegistry instance;
    public final Set<LibraryVersion> listeners = new HashSet<>();
}
