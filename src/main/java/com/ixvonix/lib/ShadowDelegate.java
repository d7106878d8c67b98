/*
 * Interface with no members, passed to FabLollipopImpl's constructor.
 */
package com.ixvonix.lib;

public interface ShadowDelegate {
}
