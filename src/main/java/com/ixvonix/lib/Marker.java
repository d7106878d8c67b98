/*
 * An empty interface with no members, so implementing it adds no behavior.
 */
package com.ixvonix.lib;

public interface Marker {
}
