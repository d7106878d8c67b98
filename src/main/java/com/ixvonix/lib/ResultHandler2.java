package com.ixvonix.lib;

/**
 * Callback that receives a CompositionData result.
 */
public interface ResultHandler2 {
    void handle(CompositionData composition);
}
