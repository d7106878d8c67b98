/*
 * Serves as a value key that pairs a class with a boolean, so that two keys match only when both
 * the class and the flag are equal.
 */
package com.ixvonix.lib;

public class ClassFlagKey {
    public final boolean flag;
    public final Class<?> type;

    /**
     * Only the class and the flag are stored, and the marker argument plays no part in equality or
     * hashing.
     */
    public ClassFlagKey(Class<?> cls, boolean z, FlagKeyMarker flagKeyMarker) {
        this.type = cls;
        this.flag = z;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ClassFlagKey)) {
            return false;
        }
        ClassFlagKey classFlagKey = (ClassFlagKey) obj;
        if (!classFlagKey.type.equals(this.type) || classFlagKey.flag != this.flag) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the class hash and the flag hash into one value with the same multiplier, so keys
        // that are equal always hash alike.
        return ((1000003 ^ this.type.hashCode()) * 1000003) ^ Boolean.valueOf(this.flag).hashCode();
    }
}
