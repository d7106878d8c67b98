/*
 * Three constants naming a thread-safety mode: synchronized, publication or none.
 */
package com.ixvonix.lib;

public enum ThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;
}
