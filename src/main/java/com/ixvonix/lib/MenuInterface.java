/*
 * Adds nothing to Android's Menu contract; it only renames it.
 */
package com.ixvonix.lib;

import android.view.Menu;

public interface MenuInterface extends Menu {
}
