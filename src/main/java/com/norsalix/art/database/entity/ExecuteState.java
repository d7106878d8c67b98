/*
 * Stores progress for one item keyed by a string id: the executed regions, a status string, an
 * update time, a section count and a seconds value. It is read and written as JSON by its mapper,
 * and mergeFrom copies progress from another record that has the same id. Equality and hashing
 * cover all six fields.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@JsonObject
public final class ExecuteState implements Serializable {

    @JsonField(name = {"id"})
    public String id;

    @JsonField(name = {"executed_regions"})
    public String executedRegions;

    @JsonField(name = {"status"})
    public String status;

    @JsonField(name = {"updated_time"})
    public long updatedTime;

    @JsonField(name = {"section_count"})
    public int sectionCount;

    @JsonField(name = {"seconds"})
    public int seconds;

    /**
     * All three strings must be non-null or the constructor throws; the numbers are taken as
     * given.
     */
    public ExecuteState(String id, String executedRegions, String status, long updatedTime, int sectionCount, int seconds) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(executedRegions, "executedRegions");
        Intrinsics.checkNotNullParameter(status, "status");
        this.id = id;
        this.executedRegions = executedRegions;
        this.status = status;
        this.updatedTime = updatedTime;
        this.sectionCount = sectionCount;
        this.seconds = seconds;
    }

    /**
     * Copies from a non-null local only when both ids are equal, and never touches seconds. For
     * example, {id "a", seconds 30} merged with local {id "a", status "done", seconds 5} ends with
     * status "done" and seconds still 30. A local with a different id changes nothing.
     */
    public final void mergeFrom(ExecuteState local) {
        Intrinsics.checkNotNullParameter(local, "local");
        if (Intrinsics.areEqual(this.id, local.id)) {
            this.status = local.status;
            this.executedRegions = local.executedRegions;
            this.updatedTime = local.updatedTime;
            this.sectionCount = local.sectionCount;
        }
    }

    public ExecuteState() {
        // seconds defaults to -1, while every other number defaults to 0 and every string to "".
        this("", "", "", 0, 0, -1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExecuteState)) {
            return false;
        }
        ExecuteState state = (ExecuteState) o;
        if (!Intrinsics.areEqual(id, state.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(executedRegions, state.executedRegions)) {
            return false;
        }
        if (!Intrinsics.areEqual(status, state.status)) {
            return false;
        }
        if (updatedTime != state.updatedTime) {
            return false;
        }
        if (sectionCount != state.sectionCount) {
            return false;
        }
        return seconds == state.seconds;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, counting a null regions or
        // status string as 0.
        int result = id.hashCode() * 31;
        int withRegions = (result + (executedRegions == null ? 0 : executedRegions.hashCode())) * 31;
        int withStatus = (withRegions + (status == null ? 0 : status.hashCode())) * 31;
        // Long.hashCode mixes the high and low 32 bits of updatedTime before it joins the sum.
        return ((Long.hashCode(updatedTime) + withStatus) * 31 + sectionCount) * 31 + seconds;
    }

    @Override
    public String toString() {
        return new StringBuilder("ExecuteState(id=").append(id)
                .append(", executedRegions=").append(executedRegions).append(", status=").append(status)
                .append(", updatedTime=").append(updatedTime).append(", sectionCount=").append(sectionCount)
                .append(", seconds=").append(seconds).append(')').toString();
    }

}
