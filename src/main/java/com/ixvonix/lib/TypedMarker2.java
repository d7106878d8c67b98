/*
 * A generic marker interface with no members.
 */
package com.ixvonix.lib;

public interface TypedMarker2<T> {

}
