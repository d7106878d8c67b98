/*
 * Holds either a value or an error; each constructor sets one and leaves the other null.
 */
package com.ixvonix.lib;

import java.util.Arrays;

public final class Result3<V> {
    public final Throwable error;

    public final V value;

    public Result3(V value) {
        this.value = value;
        this.error = null;
    }

    public Result3(Throwable error) {
        this.error = error;
        this.value = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Result3)) {
            return false;
        }
        Result3 other = (Result3) o;
        V value = this.value;
        // Equal when this value is non-null and equals the other's, or both errors have the same
        // toString; two results holding a null value and no error are unequal unless they are the
        // same object.
        if (value != null && value.equals(other.value)) {
            return true;
        }
        Throwable error = this.error;
        if (error != null && other.error != null) {
            return error.toString().equals(other.error.toString());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the error by its toString to match equals.
        return Arrays.hashCode(new Object[]{value, error == null ? null : error.toString()});
    }
}
