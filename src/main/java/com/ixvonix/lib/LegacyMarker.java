package com.ixvonix.lib;

/**
 * Deprecated marker interface.
 */
@Deprecated
public interface LegacyMarker {}
