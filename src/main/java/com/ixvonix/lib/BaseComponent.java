/*
 * Empty abstract base class; it declares no members for subclasses to inherit.
 */
package com.ixvonix.lib;

public abstract class BaseComponent {
}
