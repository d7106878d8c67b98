package com.norsalix.art.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Holds the countries for the show_splash_store setting. The mapper keeps the default list when
 * the key is absent, but sets it to null for a non-array value.
 */
@JsonObject
public final class CountryConfigResponse {
    @JsonField(name = "show_splash_store")
    public List<String> showSplashStoreList;

    /**
     * New instances start with a one-entry list of "US", and parsed responses begin from this same
     * default.
     */
    public CountryConfigResponse() {
        showSplashStoreList = CollectionsKt.listOf("US");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CountryConfigResponse)) {
            return false;
        }
        CountryConfigResponse response = (CountryConfigResponse) o;
        if (!Intrinsics.areEqual(showSplashStoreList, response.showSplashStoreList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return showSplashStoreList.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("CountryConfigResponse(showSplashStoreList=").append(showSplashStoreList).append(')').toString();
    }
}
