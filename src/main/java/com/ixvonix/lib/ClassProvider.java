package com.ixvonix.lib;

/**
 * A declaration container that can also return its target class.
 */
public interface ClassProvider extends DeclarationContainer {

	Class<?> getTargetClass();
}
