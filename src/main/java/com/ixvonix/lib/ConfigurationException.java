/*
 * Unchecked exception for configuration failures that can be built from a message, a cause or
 * both, so callers need not declare it.
 */
package com.ixvonix.lib;

public class ConfigurationException extends RuntimeException {
    public static final long serialVersionUID = -4086729973971783390L;

    public ConfigurationException(String str) {
        super(str);
    }

    public ConfigurationException(String str, Throwable th) {
        super(str, th);
    }

    public ConfigurationException(Throwable th) {
        super(th);
    }
}
