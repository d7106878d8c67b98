/*
 * Holds the save game's gift list and syncs it with the local gift table from giftInfoDao.
 * applyToLocal replaces the table's rows with the held list. mergeLocalData only ever copies
 * stored rows in and never combines the two sides.
 */
package com.norsalix.art.model;

import android.content.Context;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ixvonix.lib.AppDatabaseHolder;
import com.norsalix.art.database.entity.Gift;

import java.util.ArrayList;

@JsonObject
public final class SaveGameGiftData extends SaveGameBaseData {
    public static final Companion Companion = new Companion();

    @JsonField(name = "gift_list")
    private ArrayList<Gift> giftList;

    public SaveGameGiftData(ArrayList<Gift> giftList) {
        this.giftList = giftList;
    }

    public SaveGameGiftData() {
    }

    public ArrayList<Gift> getGiftList() {
        return giftList;
    }

    public void setGiftList(ArrayList<Gift> giftList) {
        this.giftList = giftList;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void clearLocalData(Context context) {
        }

        public final SaveGameGiftData getLocalData(Context context) {
            ArrayList<Gift> giftList = new ArrayList(
                    AppDatabaseHolder.get().giftInfoDao().getAll());
            return new SaveGameGiftData(giftList);
        }
    }

    @Override
    public void applyToLocal(Context context) {
        ArrayList<Gift> giftList = getGiftList();
        if (giftList != null && (!giftList.isEmpty())) {
            // Deleting first makes the table match the held list exactly, but this runs only for a
            // non-empty list, so a null or empty list keeps the existing gifts.
            AppDatabaseHolder.get().giftInfoDao().deleteAll();
            AppDatabaseHolder.get().giftInfoDao().insertAll(giftList);
        }
    }

    @Override
    public void mergeLocalData(Context context, boolean overwriteProgress, boolean forced) {
        // Without overwriteProgress, the held list stays as it was loaded, whatever the value of
        // forced.
        if (overwriteProgress) {
            setGiftList(new ArrayList<>(
                    AppDatabaseHolder.get().giftInfoDao().getAll()));
        }
    }
}
