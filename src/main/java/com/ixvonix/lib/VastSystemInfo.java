/*
 * Value holder for a name and version pair. Equality, hashing and the text form all use both
 * fields, and either field may be null.
 */
package com.ixvonix.lib;

public class VastSystemInfo {

    public String name;

    public String version;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VastSystemInfo)) {
            return false;
        }
        VastSystemInfo vastSystemInfo = (VastSystemInfo) obj;
        String str = this.name;
        // Null-safe comparison: two nulls match, and a null never matches a non-null.
        if (str != null ? str.equals(vastSystemInfo.name) : vastSystemInfo.name == null) {
            String str2 = this.version;
            String str3 = vastSystemInfo.version;
            if (str2 != null) {
                return str2.equals(str3);
            }
            if (str3 == null) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        String str = this.name;
        int i = 0;
        // The hash is 31 times the name hash plus the version hash, with null counting as 0. For
        // example, a null name and a null version hash to 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.version;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder b = CommonHelpers.builderOf("VastSystemInfo{name='");
        CommonHelpers.appendParts(b, this.name, '\'', ", version='");
        b.append(this.version);
        b.append('\'');
        b.append('}');
        return b.toString();
    }
}
