/*
 * Pairs an id with an optional unlock_by string, mapped to JSON by LoganSquare and usable with
 * Java serialization; equals, hashCode and toString cover both fields.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@JsonObject
public final class UnlockTaskInfo implements Serializable {
    @JsonField(name = "id")
    public String id;
    @JsonField(name = "unlock_by")
    public String unlockBy;

    /**
     * Throws if id is null; unlockBy may be null.
     */
    public UnlockTaskInfo(String id, String unlockBy) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.unlockBy = unlockBy;
    }

    public UnlockTaskInfo() {
        // The default id is "", which passes the non-null check.
        this("", null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnlockTaskInfo)) {
            return false;
        }
        UnlockTaskInfo unlockTaskInfo = (UnlockTaskInfo) obj;
        if (!Intrinsics.areEqual(this.id, unlockTaskInfo.id)) {
            return false;
        }
        // areEqual counts two nulls as equal and otherwise calls equals.
        return Intrinsics.areEqual(this.unlockBy, unlockTaskInfo.unlockBy);
    }

    @Override
    public int hashCode() {
        // Example: id "a" (hash 97) with a null unlockBy gives 97 * 31 + 0 = 3007.
        int hashCode = this.id.hashCode() * 31;
        String str = this.unlockBy;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UnlockTaskInfo(id=");
        sb.append(this.id);
        sb.append(", unlockBy=");
        sb.append(this.unlockBy);
        sb.append(')');
        return sb.toString();
    }
}
