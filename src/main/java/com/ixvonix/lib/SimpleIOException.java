/*
 * IOException that carries only a message, with no cause attached.
 */
package com.ixvonix.lib;

import java.io.IOException;

public final class SimpleIOException extends IOException {
    public SimpleIOException(String message) {
        super(message);
    }
}
