/*
 * An Error that carries only a message, which must not be null.
 */
package com.ixvonix.lib;

public final class MessageError extends Error {
    public MessageError(String message) {
        super(message);
        RuntimeChecks.checkParameterNotNull(message, "message");
    }
}
