/*
 * Three states for a load: succeeded, failed, or still running.
 */
package com.ixvonix.lib;

public enum LoadState {
    SUCCESS,
    ERROR,
    LOADING
}
