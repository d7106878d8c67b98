/*
 * Moves achievement rows between a save game and the local database, always through
 * AppDatabaseHolder.get().achievementInfoDao(). getLocalData snapshots every row into a new
 * object, and applyToLocal inserts a non-empty saved list back. mergeLocalData replaces the saved
 * list with the current rows when the database side has changed. The JSON mapper reaches the list
 * only through its getter and setter.
 */
package com.norsalix.art.model;

import android.content.Context;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ixvonix.lib.AppDatabaseHolder;
import com.norsalix.art.database.entity.AchievementInfo;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Save-game section of the achievement progress, the rows of the achievement_info table.
 */
@JsonObject
public final class SaveGameAchievementData extends SaveGameBaseData {
    public static final Companion Companion = new Companion();

    /**
     * Null after the no-argument constructor, or when the JSON held no array for achievement_list;
     * in both cases applyToLocal writes nothing.
     */
    @JsonField(name = "achievement_list")
    private ArrayList<AchievementInfo> achievementList;

    public SaveGameAchievementData(ArrayList<AchievementInfo> achievementList) {
        this.achievementList = achievementList;
    }

    public SaveGameAchievementData() {
    }

    public ArrayList<AchievementInfo> getAchievementList() {
        return achievementList;
    }

    public void setAchievementList(ArrayList<AchievementInfo> achievementList) {
        this.achievementList = achievementList;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void clearLocalData(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
        }

        public final SaveGameAchievementData getLocalData(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Copies the DAO result into a new ArrayList, so the object holds its own list rather
            // than the one the query returned.
            return new SaveGameAchievementData(new ArrayList<>(
                    AppDatabaseHolder.get().achievementInfoDao().getAllAchievements()));
        }
    }

    @Override
    public void applyToLocal(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList<AchievementInfo> achievementList = getAchievementList();
        // A null or empty list keeps the local rows; saved rows replace local ones of the same id.
        if (achievementList != null && !achievementList.isEmpty()) {
            AppDatabaseHolder.get().achievementInfoDao().insertAll(achievementList);
        }
    }

    @Override
    public void mergeLocalData(Context context, boolean databaseDataChanged, boolean prefDataChanged) {
        Intrinsics.checkNotNullParameter(context, "context");
        // When databaseDataChanged is false, the list read from the save is kept as it is.
        if (databaseDataChanged) {
            setAchievementList(new ArrayList<>(
                    AppDatabaseHolder.get().achievementInfoDao().getAllAchievements()));
        }
    }
}
