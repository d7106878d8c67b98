/*
 * Three fixed states whose ordinals follow declaration order, suspended first.
 */
package com.ixvonix.lib;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
