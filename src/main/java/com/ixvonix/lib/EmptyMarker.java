/*
 * Declares no members, so implementing it adds only a type.
 */
package com.ixvonix.lib;

public interface EmptyMarker {
}
