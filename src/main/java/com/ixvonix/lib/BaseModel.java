/*
 * Empty abstract base type; it adds no state or behavior to subclasses.
 */
package com.ixvonix.lib;

public abstract class BaseModel {
}
