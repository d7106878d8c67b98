/*
 * Empty abstract base class that declares no fields, constructors or methods of its own.
 */
package com.ixvonix.lib;

public abstract class BaseState {
}
