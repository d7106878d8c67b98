/*
 * Immutable pair of an expected type and a response object, with equality, hashing and text all
 * based on both values.
 */
package com.ixvonix.lib;

public final class HttpResponseContainer {

    public final TypeInfo expectedType;


    public final Object response;

    public HttpResponseContainer(TypeInfo expectedType, Object response) {
        this.expectedType = expectedType;
        this.response = response;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HttpResponseContainer)) {
            return false;
        }
        HttpResponseContainer that = (HttpResponseContainer) other;
        // areEqual treats two nulls as equal, so comparing null fields does not throw.
        if (!Intrinsics.areEqual(this.expectedType, that.expectedType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.response, that.response)) {
            return false;
        }
        return true;
    }

    public int hashCode() {

        // Combines the two field hashes with a multiplier of 31 and calls hashCode on both fields
        // directly.
        int result = ((expectedType.hashCode() * 31) + response.hashCode());
        return result;
    }

    public String toString() {

        return "HttpResponseContainer(expectedType=" + this.expectedType + ", response=" + this.response + ')';
    }
}
