/*
 * Supplies a config, a list of elements and a ready flag.
 */
package com.ixvonix.lib;

import java.util.List;

public interface ElementSource {
    ListenerMarker getConfig();

    List<ElementItem> getElementList();

    boolean isReady();
}
