/*
 * Wraps one purchase record. The raw JSON text and its signature are stored as given, and the
 * constructor parses the text once, throwing JSONException if it is not a JSON object. The getters
 * read from that parsed object.
 */
package com.ixvonix.lib;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingClientWrapper {
    public final String originalJson;
    public final String signature;
    public final JSONObject jsonObject;

    public BillingClientWrapper(String str, String str2) throws JSONException {
        this.originalJson = str;
        this.signature = str2;
        this.jsonObject = new JSONObject(str);
    }

    public int getPurchaseState() {
        // A raw value of 4 maps to 2, and anything else maps to 1. A missing field defaults to 1,
        // so it also gives 1; for example, purchaseState 0 yields 1.
        return this.jsonObject.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    public String getPurchaseToken() {
        JSONObject jSONObject = this.jsonObject;
        // The "token" key is preferred, with "purchaseToken" as the fallback. If neither key
        // exists, the result is the empty string.
        return jSONObject.optString("token", jSONObject.optString("purchaseToken"));
    }

    public String getProductId() {
        return this.jsonObject.optString("productId");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BillingClientWrapper)) {
            return false;
        }
        BillingClientWrapper billingClientWrapper = (BillingClientWrapper) obj;
        return TextUtils.equals(this.originalJson, billingClientWrapper.originalJson) && TextUtils.equals(this.signature, billingClientWrapper.signature);
    }

    public int hashCode() {
        // Hashing only the JSON stays consistent with equals, because objects that are equal
        // always share the same JSON.
        return this.originalJson.hashCode();
    }

    public String toString() {
        String valueOf = String.valueOf(this.originalJson);
        return valueOf.length() != 0 ? "Purchase. Json: ".concat(valueOf) : new String("Purchase. Json: ");
    }

    public static class PurchasesResult {
        public final List<BillingClientWrapper> purchases;

        public PurchasesResult(BillingResult2 billingResult, List<BillingClientWrapper> list) {
            this.purchases = list;
        }
    }
}
