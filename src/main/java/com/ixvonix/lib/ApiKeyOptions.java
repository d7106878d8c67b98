/*
 * Holds a non-empty API key as options for a Google Play services API. Equality and hashing depend
 * only on the key, and copy() returns a fresh instance built through clone().
 */
package com.ixvonix.lib;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

public final class ApiKeyOptions extends ApiOptions implements Api.ApiOptions.HasOptions {
    public final String apiKey;

    public ApiKeyOptions(String apiKey, RemoteClientBuilder builder) {
        // Rejects a null or empty key at construction. The builder argument is not stored, so two
        // instances with the same key are equal.
        this.apiKey = Preconditions.checkNotEmpty(apiKey, "A valid API key must be provided");
    }

    @Override
    public final ApiOptions copy() {
        try {
            // clone() declares CloneNotSupportedException, and rethrow passes any throwable on
            // without copy() having to declare a checked exception.
            return (ApiKeyOptions) clone();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        String str = Preconditions.checkNotEmpty(apiKey);
        // Builds a new instance from the key instead of copying fields, so the key is checked as
        // non-empty again.
        return new ApiKeyOptions(str, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKeyOptions)) {
            return false;
        }
        ApiKeyOptions apiKeyOptions = (ApiKeyOptions) obj;
        return Objects.equal(apiKey, apiKeyOptions.apiKey);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(apiKey);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
