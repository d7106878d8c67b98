/*
 * Contract for any object that supplies a set of string tags.
 */
package com.ixvonix.lib;

import java.util.Set;

public interface StringSetProvider {
    public abstract Set<String> getTags();
}
