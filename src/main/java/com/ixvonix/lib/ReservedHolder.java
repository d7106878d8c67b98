/*
 * Declares an empty final class with no fields or methods.
 */
package com.ixvonix.lib;

public final class ReservedHolder {
}
