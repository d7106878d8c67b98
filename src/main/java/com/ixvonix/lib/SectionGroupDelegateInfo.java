/*
 * Value holder pairing a section group id with its delegate color. Equality and hashing use both
 * ints.
 */
package com.ixvonix.lib;

public final class SectionGroupDelegateInfo {

    public final int id;

    public final int delegateColor;

    /**
     * The first argument is the id, and the second is the delegate color.
     */
    public SectionGroupDelegateInfo(int i, int i2) {
        this.id = i;
        this.delegateColor = i2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SectionGroupDelegateInfo)) {
            return false;
        }
        SectionGroupDelegateInfo other = (SectionGroupDelegateInfo) obj;
        if (id != other.id) {
            return false;
        }
        if (delegateColor == other.delegateColor) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal objects always get equal hashes. Example: id 2 and color 5 give 2*31+5 = 67.
        return (id * 31) + delegateColor;
    }

    @Override
    public String toString() {
        StringBuilder builder = uv.G("SectionGroupDelegateInfo(id=");
        builder.append(id);
        builder.append(", delegateColor=");
        return uv.z(builder, delegateColor, ')');
    }
}
