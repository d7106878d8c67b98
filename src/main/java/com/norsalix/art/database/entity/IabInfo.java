/*
 * Holds four values read from and written to JSON: two strings keyed sku_id and purchase_token,
 * and two ints keyed auto_renewing and purchase_state. It also supports Java serialization, and
 * equals and hashCode use all four fields.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@JsonObject
public final class IabInfo implements Serializable {

    @JsonField(name = {"sku_id"})
    public String skuId;

    @JsonField(name = {"purchase_token"})
    public String purchaseToken;

    @JsonField(name = {"auto_renewing"})
    public int autoRenewing;

    @JsonField(name = {"purchase_state"})
    public int purchaseState;

    /**
     * Both strings must be non-null or the constructor throws.
     */
    public IabInfo(String skuId, String purchaseToken, int autoRenewing, int purchaseState) {
        Intrinsics.checkNotNullParameter(skuId, "id");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        this.skuId = skuId;
        this.purchaseToken = purchaseToken;
        this.autoRenewing = autoRenewing;
        this.purchaseState = purchaseState;
    }

    /**
     * Supplies the starting state the mapper fills in: empty strings and zeros.
     */
    public IabInfo() {
        this("", "", 0, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IabInfo)) {
            return false;
        }
        IabInfo info = (IabInfo) o;
        // areEqual also treats two nulls as equal, so public fields set to null still compare.
        if (!Intrinsics.areEqual(skuId, info.skuId)) {
            return false;
        }
        if (!Intrinsics.areEqual(purchaseToken, info.purchaseToken)) {
            return false;
        }
        if (autoRenewing != info.autoRenewing) {
            return false;
        }
        return purchaseState == info.purchaseState;
    }

    @Override
    public int hashCode() {
        // Builds ((skuHash*31 + tokenHash)*31 + autoRenewing)*31 + purchaseState, counting a null
        // token as 0; for example empty strings, autoRenewing 1 and purchaseState 2 give (0 +
        // 1)*31 + 2 = 33.
        int result = skuId.hashCode() * 31;
        return ((result + (purchaseToken == null ? 0 : purchaseToken.hashCode())) * 31 + autoRenewing) * 31 + purchaseState;
    }

    @Override
    public String toString() {
        return new StringBuilder("IabInfo(id=").append(skuId)
                .append(", purchaseToken=").append(purchaseToken).append(", autoRenewing=").append(autoRenewing)
                .append(", purchaseState=").append(purchaseState).append(')').toString();
    }

}
