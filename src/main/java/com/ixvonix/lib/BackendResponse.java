/*
 * An immutable sync result holding a status that cannot be null and the delay before the next
 * request. Both are exposed through the SyncResult getters, and equality and hashing are built
 * from the same two values.
 */
package com.ixvonix.lib;

import java.util.Objects;

public final class BackendResponse extends SyncResult {
    public final long nextRequestWaitMillis;
    public final SyncResult.Status2 status;

    public BackendResponse(SyncResult.Status2 status, long nextRequestWaitMillis) {
        // Rejecting a null status here lets equals, hashCode and toString dereference it without
        // checks.
        Objects.requireNonNull(status, "Null status");
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getRetryDelayMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public SyncResult.Status2 getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // This accepts any SyncResult, not just BackendResponse, and compares it through its
        // getters.
        if (!(o instanceof SyncResult)) {
            return false;
        }
        SyncResult that = (SyncResult) o;
        if (!this.status.equals(that.getStatus()) || this.nextRequestWaitMillis != that.getRetryDelayMillis()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long j = this.nextRequestWaitMillis;
        // The long is folded to an int by XOR-ing its high and low halves. For example, 5 gives 5
        // ^ 0 = 5, which is XOR-ed with the mixed status hash.
        return ((this.status.hashCode() ^ 1000003) * 1000003) ^ ((int) (j ^ (j >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder builder = Analytics2.startBuilder("BackendResponse{status=");
        builder.append(this.status);
        builder.append(", nextRequestWaitMillis=");
        return Analytics2.appendAndBuild(builder, this.nextRequestWaitMillis, "}");
    }
}
