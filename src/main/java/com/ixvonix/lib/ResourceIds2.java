/*
 * Holds one integer resource id constant.
 */
package com.ixvonix.lib;

public final class ResourceIds2 {
  public static final int view_tree_saved_state_registry_owner = 2131297755;
}
