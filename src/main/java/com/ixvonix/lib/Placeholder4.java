/*
 * Declares an empty public class with no members and no behaviour.
 */
package com.ixvonix.lib;

public class Placeholder4 {
}
