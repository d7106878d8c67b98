/*
 * Callback receiving one Refreshable and two RefreshState values in a single call.
 */
package com.ixvonix.lib;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface ItemPairCallback {
    void onPairReady(Refreshable item, RefreshState list, RefreshState selectedIndices);
}
