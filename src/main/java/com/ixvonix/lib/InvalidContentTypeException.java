/*
 * Checked exception whose message puts "Bad Content-Type format: " before the rejected value.
 */
package com.ixvonix.lib;

public final class InvalidContentTypeException extends Exception {

    public InvalidContentTypeException(String value) {
        super(Checks.concat("Bad Content-Type format: ", value));
    }

}
