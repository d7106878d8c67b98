/*
 * Holds one achievement record with a numeric id, a collect level and a string data set. It is
 * read and written as JSON through its generated mapper and can go through Java serialization.
 * Equality and hashing use all three fields.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@JsonObject
public final class AchievementInfo implements Serializable {

    @JsonField(name = {"id"})
    public int id;

    @JsonField(name = {"achieve_achieve_data_set"})
    public String achieveAchieveDataSet;

    @JsonField(name = {"collect_level"})
    public int collectLevel;

    /**
     * Rejects a null data set by throwing, although the public field can still be assigned null
     * directly.
     */
    public AchievementInfo(int id, String achieveAchieveDataSet, int collectLevel) {
        Intrinsics.checkNotNullParameter(achieveAchieveDataSet, "achieveAchieveDataSet");
        this.id = id;
        this.achieveAchieveDataSet = achieveAchieveDataSet;
        this.collectLevel = collectLevel;
    }

    /**
     * Supplies the starting state the mapper fills in: id 0, an empty data set and level 0.
     */
    public AchievementInfo() {
        this(0, "", 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AchievementInfo)) {
            return false;
        }
        AchievementInfo info = (AchievementInfo) o;
        if (id != info.id) {
            return false;
        }
        // Intrinsics.areEqual treats two null data sets as equal.
        if (!Intrinsics.areEqual(achieveAchieveDataSet, info.achieveAchieveDataSet)) {
            return false;
        }
        return collectLevel == info.collectLevel;
    }

    @Override
    public int hashCode() {
        // Combines the fields as (id*31 + dataSetHash)*31 + collectLevel; for example id 1, a null
        // data set and level 2 give (31 + 0)*31 + 2 = 963.
        int result = id * 31;
        return (result + (achieveAchieveDataSet == null ? 0 : achieveAchieveDataSet.hashCode())) * 31 + collectLevel;
    }

    @Override
    public String toString() {
        return new StringBuilder("AchievementInfo(id=").append(id)
                .append(", achieveAchieveDataSet=").append(achieveAchieveDataSet)
                .append(", collectLevel=").append(collectLevel).append(')').toString();
    }

}
