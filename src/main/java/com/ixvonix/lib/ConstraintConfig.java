/*
 * Marker type with no members, passed to DataManager.getInstance when a
 * NetworkConstraintController is built.
 */
package com.ixvonix.lib;

public interface ConstraintConfig {
}
