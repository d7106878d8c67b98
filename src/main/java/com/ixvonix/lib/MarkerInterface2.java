package com.ixvonix.lib;

/**
 * Interface with no members; implementing it only tags a type.
 */
public interface MarkerInterface2 {
}
