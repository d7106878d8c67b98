/*
 * Marker interface adding no members beyond those of um3.
 */
package com.ixvonix.lib;

public interface SubMarker extends um3 {
}
