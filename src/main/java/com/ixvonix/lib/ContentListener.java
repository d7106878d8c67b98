/*
 * Marker interface that adds no members to BaseListener.
 */
package com.ixvonix.lib;

public interface ContentListener extends BaseListener {
}
