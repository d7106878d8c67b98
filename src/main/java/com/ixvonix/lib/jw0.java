package com.ixvonix.lib;

public final class jw0 implements ResultProducer {
    public static final ResultProducer INSTANCE = new jw0();

    @Override
    public final Object create(tw0 container) {
        // Builds AppAuth from the lr0 taken from the container.
        return new AppAuth(container.a(lr0.class));
    }
}
