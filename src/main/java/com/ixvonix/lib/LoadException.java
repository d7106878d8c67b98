package com.ixvonix.lib;

public class LoadException extends BaseException {
    /**
     * Both strings pass unchanged to BaseException.
     */
    public LoadException(String str, String str2) {
        super(str, str2);
    }
}
