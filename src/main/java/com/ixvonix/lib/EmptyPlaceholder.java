/*
 * An empty class with no state and only a no-argument constructor.
 */
package com.ixvonix.lib;

public class EmptyPlaceholder {
    public EmptyPlaceholder(){}
}
