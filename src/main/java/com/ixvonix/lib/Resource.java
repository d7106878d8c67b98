/*
 * Immutable result wrapper pairing a load status with optional data and an optional message.
 * isError, isLoading and isSuccess each compare the status with one LoadState constant. equals,
 * hashCode and toString all use the same three fields, so two instances with equal fields match
 * and hash alike.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class Resource<T> {
    /**
     * Never null: the constructor rejects null, while data and message may be null.
     */
    public final LoadState status;

    public final T data;

    public final String message;

    public Resource(LoadState status, T data, String message) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public final boolean isError() {
        return this.status == LoadState.ERROR;
    }

    public final boolean isLoading() {
        return this.status == LoadState.LOADING;
    }

    public final boolean isSuccess() {
        return this.status == LoadState.SUCCESS;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Resource)) {
            return false;
        } else {
            Resource resource = (Resource) other;
            // Status is compared by reference, not with equals.
            if (this.status != resource.status) {
                return false;
            } else if (!Intrinsics.areEqual(this.data, resource.data)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.message, resource.message);
            }
        }
    }

    public int hashCode() {
        int statusHash = status.hashCode();
        Object data = this.data;
        int messageHash = 0;
        int dataHash;
        if (data == null) {
            dataHash = 0;
        } else {
            dataHash = data.hashCode();
        }

        String message = this.message;
        if (message != null) {
            messageHash = message.hashCode();
        }

        // Example: status hash 5, null data and message "a" (hash 97) give (5 * 31 + 0) * 31 + 97
        // = 4902; larger values wrap on int overflow.
        return (statusHash * 31 + dataHash) * 31 + messageHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Resource(status=");
        builder.append(this.status);
        builder.append(", data=");
        builder.append(this.data);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(')');
        return builder.toString();
    }
}
