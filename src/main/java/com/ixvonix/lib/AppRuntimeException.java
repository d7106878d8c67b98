/*
 * Unchecked exception that carries only a message, passed to RuntimeException.
 */
package com.ixvonix.lib;

public class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String str) {
        super(str);
    }
}
