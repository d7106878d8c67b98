/*
 * Concrete subclass of PlaceholderBase that adds no fields or behaviour of its own.
 */
package com.ixvonix.lib;

public final class ObfuscatedPlaceholder extends PlaceholderBase {
}
