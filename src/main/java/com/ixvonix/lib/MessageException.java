/*
 * Checked exception whose message must be non-empty. The constructors that take a message reject
 * null or empty text through Preconditions.checkNotEmpty before calling super.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.internal.Preconditions;

public class MessageException extends Exception {

    /**
     * Leaves the message null, outside the non-empty rule.
     */
    @Deprecated
    public MessageException() {
        super();
    }

    public MessageException(String message) {
        super(Preconditions.checkNotEmpty(message, "Detail message must not be empty"));
    }

    public MessageException(String message, Throwable cause) {
        super(Preconditions
            .checkNotEmpty(message, "Detail message must not be empty"), cause);
    }
}
