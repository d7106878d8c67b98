/*
 * Empty generic interface with one type parameter and no members.
 */
package com.ixvonix.lib;

public interface Marker9<T> {}
