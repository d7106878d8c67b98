/*
 * Identifies a view's window. Tokens are equal when their WindowId values are equal and the hash
 * also comes from the WindowId, so tokens taken from views in the same window match.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.WindowId;

public class WindowToken implements Token {

  public final WindowId windowId;

  public WindowToken(View view) {
    windowId = view.getWindowId();
  }

  @Override
  public boolean equals(Object obj) {
    return (obj instanceof WindowToken)
      && (((WindowToken) obj).windowId.equals(windowId));
  }

  @Override
  public int hashCode() {
    return windowId.hashCode();
  }
}
