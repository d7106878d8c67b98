package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

/**
 * An InvalidDataException that requires a non-null message; a null message is rejected after the
 * super call.
 */
public class MessageException2 extends InvalidDataException {
    public MessageException2(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
