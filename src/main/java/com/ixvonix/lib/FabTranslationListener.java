/*
 * Callback that, when fired for a floating action button, moves the button sideways to the value
 * BottomAppBar's A gives for the stored position, then calls the button's m with true and a nested
 * callback that passes the bar to BottomAppBar.w.
 */
package com.ixvonix.lib;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabTranslationListener extends FloatingActionButton.a {

  public final BottomAppBar bottomAppBar;

  /**
   * Fixed at construction, so each listener always targets the same position.
   */
  public final int position;

  public FabTranslationListener(BottomAppBar bottomAppBar, int position) {
    this.bottomAppBar = bottomAppBar;
    this.position = position;
  }

  @Override
  public void a(FloatingActionButton fab) {
    // Shift the button to the bar's offset for this position.
    fab.setTranslationX(bottomAppBar.A(position));
    fab.m(
        new FloatingActionButton.a() {
          @Override
          public void b(FloatingActionButton fab) {
            BottomAppBar.w(bottomAppBar);
          }
        },
        true);
  }
}
