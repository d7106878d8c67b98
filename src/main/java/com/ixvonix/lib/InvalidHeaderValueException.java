/*
 * Rejects a header value by naming the offending character and its code.
 */
package com.ixvonix.lib;

public final class InvalidHeaderValueException extends IllegalArgumentException {

    public InvalidHeaderValueException(String headerValue, int index) {
        // index must lie inside headerValue, or charAt throws first. The code is the char masked
        // to its low byte, so 'é' gives 233.
        super(StringUtils2.appendAndBuild(new StringBuilder().append("Header value '")
                .append(headerValue)
                .append("' contains illegal character '")
                .append(headerValue.charAt(index))
                .append("' (code "), headerValue.charAt(index) & 0xFF, ')'));
    }

}
