/*
 * Component factory whose create builds an AppAuth from the container's lr0 dependency. INSTANCE
 * is one shared copy.
 */
package com.ixvonix.lib;

import com.google.firebase.components.ComponentContainer;

public final class jw0 implements ResultProducer {
    public static final ResultProducer INSTANCE = new jw0();

    @Override
    public final Object create(ComponentContainer container) {
        return new AppAuth(container.a(lr0.class));
    }
}
