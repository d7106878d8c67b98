/*
 * Empty class: no fields or methods beyond the implicit constructor.
 */
package com.ixvonix.lib;

public class Placeholder {
}
