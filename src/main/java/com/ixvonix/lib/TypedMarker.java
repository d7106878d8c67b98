/*
 * Empty generic marker interface declaring no members, only a type parameter.
 */
package com.ixvonix.lib;

public interface TypedMarker<T> {
}
