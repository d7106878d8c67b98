package com.ixvonix.lib;

import com.free.jigsaw.puzzles.games.halloween.R;

/**
 * Resource ids used by this package.
 */
public final class ResourceIds {

  /**
   * Id of the view tree lifecycle owner.
   */
  public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
}
