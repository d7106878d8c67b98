/*
 * Records a gift by string id and a long update time, mapped to JSON by its mapper and usable with
 * Java serialization. Two gifts are equal only when both id and time match.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@JsonObject
public final class Gift implements Serializable {
    @JsonField(name = {"id"})
    public String id;

    @JsonField(name = {"updated_time"})
    public long updatedTime;

    /**
     * Throws if id is null.
     */
    public Gift(String id, long updatedTime) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.updatedTime = updatedTime;
    }

    public Gift() {
        this("", 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Gift)) {
            return false;
        }
        Gift gift = (Gift) o;
        if (!Intrinsics.areEqual(id, gift.id)) {
            return false;
        }
        return updatedTime == gift.updatedTime;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode() * 31;
        // Computes id.hashCode()*31 + Long.hashCode(updatedTime); for example an empty id and time
        // 5 give 0*31 + 5 = 5.
        return Long.hashCode(updatedTime) + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("Gift(id=").append(id).append(", updateTime=").append(updatedTime)
                .append(')').toString();
    }
}
