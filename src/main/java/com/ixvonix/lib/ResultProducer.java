/*
 * Single-method interface that produces a value of type T from a dependency container passed in.
 */
package com.ixvonix.lib;

public interface ResultProducer<T> {
    T produce(DependencyContainer container);
}
