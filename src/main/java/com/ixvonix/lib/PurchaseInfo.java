/*
 * Value object that pairs a nullable sku id and a nullable type with a required Merchandise.
 * Equality, hashing and the text form all cover these three fields.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseInfo {
    public final Merchandise merchandise;
    public final String skuId;
    public final String type;

    public PurchaseInfo(String str, String str2, Merchandise merchandise) {
        // Only merchandise is checked; a null skuId or type is accepted.
        Intrinsics.checkNotNullParameter(merchandise, "merchandise");
        this.skuId = str;
        this.type = str2;
        this.merchandise = merchandise;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseInfo)) {
            return false;
        }
        PurchaseInfo purchaseInfo = (PurchaseInfo) obj;
        if (!Intrinsics.areEqual(this.skuId, purchaseInfo.skuId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, purchaseInfo.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.merchandise, purchaseInfo.merchandise)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null string hashes as 0, which agrees with equals treating two nulls as equal. With
        // both strings null, the result is merchandise.hashCode() alone.
        int i;
        String str = this.skuId;
        int i3 = 0;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        String str2 = this.type;
        if (str2 != null) {
            i3 = str2.hashCode();
        }
        return (((i * 31) + i3) * 31) + this.merchandise.hashCode();
    }

    @Override
    public String toString() {
        // Null strings print as null, e.g. Purchase(skuId=null, type=null, merchandise=...).
        return StringUtils2.newBuilder("Purchase(skuId=").append((Object) this.skuId).append(", type=")
                .append((Object) this.type).append(", merchandise=").append(this.merchandise).append(')').toString();
    }
}
