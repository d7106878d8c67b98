/*
 * Mutable pair of two values of the same type; both start as null.
 */
package com.ixvonix.lib;

public class Pair2<T> {
    public T first;
    public T second;
    
    public Pair2() {
        super();
    }
}
