/*
 * Single interface type combining both the primary and secondary callback contracts.
 */
package com.ixvonix.lib;

public interface CompositeCallback extends PrimaryCallback, SecondaryCallback {
}
