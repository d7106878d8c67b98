/*
 * Mutable serializable holder for a long whose string form is the bare number.
 */
package com.ixvonix.lib;

import java.io.Serializable;

public final class LongValue implements Serializable {
    public long value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
