/*
 * Empty interface: implementing it adds no methods or constants.
 */
package com.ixvonix.lib;

public interface Marker5 {
}
