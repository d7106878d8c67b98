/*
 * Declares no fields or methods; subclasses inherit only Object behavior.
 */
package com.ixvonix.lib;

public class EmptyBase {
}
