/*
 * Gives ComponentContainer default a and d. a returns null when b(cls) yields null, and otherwise
 * returns that provider's get(). d casts c(cls).get() to a Set.
 */
package com.ixvonix.lib;

import java.util.Set;
import com.google.firebase.components.ComponentContainer;

public abstract class BaseComponentContainer implements ComponentContainer {
    @Override
    public <T> T a(Class<T> cls) {
        v51 provider = b(cls);
        if (provider == null) {
            return null;
        }
        return (T) provider.get();
    }

    @Override
    public <T> Set<T> d(Class<T> cls) {
        return (Set) c(cls).get();
    }
}
