/*
 * Holds a network type and a mobile subtype as an immutable pair, with equality and hashing based
 * on both fields.
 */
package com.ixvonix.lib;

public final class NetworkConnectionInfo extends NetworkInfo2 {

    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public NetworkType getNetworkType() {
        return networkType;
    }

    @Override
    public MobileSubtype getMobileSubtype() {
        return mobileSubtype;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any NetworkInfo2 and compares through its getters, so this equals another
        // implementation holding the same values; a null field matches only null.
        if (o instanceof NetworkInfo2) {
            NetworkInfo2 that = (NetworkInfo2) o;
            return (networkType == null
                    ? that.getNetworkType() == null : networkType.equals(that.getNetworkType()))
                            && (mobileSubtype == null
                                    ? that.getMobileSubtype() == null
                                    : mobileSubtype.equals(that.getMobileSubtype()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and xors in one field's hash, with null as 0; with both
        // fields null, int overflow gives 1000003 * 1000003 = -721379959.
        int h = 1;
        h *= 1000003;
        h ^= (networkType == null) ? 0 : networkType.hashCode();
        h *= 1000003;
        h ^= (mobileSubtype == null) ? 0 : mobileSubtype.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "NetworkConnectionInfo{"
                + "networkType=" + networkType + ", "
                + "mobileSubtype=" + mobileSubtype
                + "}";
    }
}
