/*
 * Wraps one ActiveScope reference, fixed at construction and never reassigned.
 */
package com.ixvonix.lib;

public final class PayloadHolder {
    public final ActiveScope payload;

    public PayloadHolder(ActiveScope payload) {
        this.payload = payload;
    }

}
