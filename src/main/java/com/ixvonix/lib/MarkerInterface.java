/*
 * Empty interface; implementing it adds only a type.
 */
package com.ixvonix.lib;

public interface MarkerInterface {
}
