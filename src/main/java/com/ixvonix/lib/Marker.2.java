package com.ixvonix.lib;

/**
 * An empty interface with no members, so it adds no behaviour of its own.
 */
public interface Marker {}
