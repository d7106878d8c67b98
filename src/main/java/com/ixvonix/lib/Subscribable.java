/*
 * Source that accepts a collector through subscribe, which may throw any Exception.
 */
package com.ixvonix.lib;

public interface Subscribable<T> {
    void subscribe(TypedMarker<T> collector) throws Exception;
}
