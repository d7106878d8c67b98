/*
 * Checked Jackson processing exception whose two constructor strings go straight to the
 * superclass.
 */
package com.ixvonix.lib;

import com.fasterxml.jackson.core.JsonProcessingException;

public class LoadException extends JsonProcessingException {
    public LoadException(String str, String str2) {
        super(str, str2);
    }
}
