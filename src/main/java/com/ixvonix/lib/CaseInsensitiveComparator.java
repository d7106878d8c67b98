/*
 * Orders strings while ignoring case; both arguments must be String, or the casts throw
 * ClassCastException.
 */
package com.ixvonix.lib;

import java.util.Comparator;

public final class CaseInsensitiveComparator implements Comparator {
    @Override // java.util.Comparator
    public int compare(Object left, Object right) {
        return ((String) left).compareToIgnoreCase((String) right);
    }
}
