/*
 * A class with no fields or methods, so its instances carry no state.
 */
package com.ixvonix.lib;

public class EmptyHolder {
}
