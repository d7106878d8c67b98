package com.ixvonix.lib;

public interface ItemPairCallback {
    /**
     * Receives an item together with its list state and its selected-indices state.
     */
    void onPairReady(Refreshable item, ItemState list, ItemState selectedIndices);
}
