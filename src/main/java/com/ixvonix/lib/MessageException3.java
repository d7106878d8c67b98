/*
 * A Throwable subclass whose message must not be null; the check runs after super has already
 * stored the message.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class MessageException3 extends Throwable {

    public MessageException3(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
