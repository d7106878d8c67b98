/*
 * Declares one operation that links a Chainable to another.
 */
package com.ixvonix.lib;

public interface Chainable {
    void link(Chainable chainable);
}
