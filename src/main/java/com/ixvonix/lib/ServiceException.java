/*
 * An abstract base for JSON processing errors. It stores the given parser's current location in
 * the exception, or no location when the parser is null.
 */
package com.ixvonix.lib;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonParser;

public abstract class ServiceException extends JsonProcessingException {
    public static final long serialVersionUID = 1L;

    public ServiceException(JsonParser errorCode, String message) {
        super(message, errorCode == null ? null : errorCode.getLocation());
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    public ServiceException(JsonParser errorCode, String message, Throwable cause) {
        super(message, errorCode == null ? null : errorCode.getLocation(), cause);
    }
}
