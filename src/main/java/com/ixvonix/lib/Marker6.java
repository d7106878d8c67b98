package com.ixvonix.lib;

/**
 * Marker interface with no members.
 */
public interface Marker6 {
}
