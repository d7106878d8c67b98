package com.ixvonix.lib;

/**
 * Single-method callback that receives an AdResult.
 */
public interface ResultCallback {
    void onResult(AdResult adResult);
}
