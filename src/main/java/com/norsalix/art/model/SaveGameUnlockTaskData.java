/*
 * Save-game section that carries every unlock-task row from the local database. It is serialised
 * to JSON under "unlock_task_list". The companion builds a snapshot from the DAO's getAll.
 * mergeLocalData refreshes an existing snapshot from the database. applyToLocal writes a restored
 * snapshot back by replacing the table's contents. Every database access goes through
 * AppDatabaseHolder.get().unlockTaskDao().
 */
package com.norsalix.art.model;

import android.content.Context;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ixvonix.lib.AppDatabaseHolder;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.NoOp;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.ArrayList;

@JsonObject
public final class SaveGameUnlockTaskData extends SaveGameBaseData {
    @JsonField(name = "unlock_task_list")
    private ArrayList<UnlockTaskInfo> unlockList;

    public static final Companion Companion = new Companion(null);

    public final static class Companion {
        private Companion() {
        }

        public Companion(NoOp noOp) {
            this();
        }

        public final SaveGameUnlockTaskData getLocalData(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Copies the DAO result into a new ArrayList, so the snapshot owns a list of its own
            // type, separate from the list the DAO returned.
            return new SaveGameUnlockTaskData(new ArrayList<UnlockTaskInfo>(AppDatabaseHolder.get().unlockTaskDao().getAll()));
        }

        public final void clearLocalData(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
    }

    @Override // com.norsalix.art.model.SaveGameBaseData
    public void mergeLocalData(Context context, boolean databaseDataChanged, boolean prefDataChanged) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (databaseDataChanged) {
            unlockList = new ArrayList<>(AppDatabaseHolder.get().unlockTaskDao().getAll());
        }
    }

    @Override // com.norsalix.art.model.SaveGameBaseData
    public void applyToLocal(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList<UnlockTaskInfo> arrayList = this.unlockList;
        // A null or empty snapshot returns before anything is deleted, so restoring such a save
        // never wipes the local unlock rows.
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        // Delete runs before insert so the table ends up holding exactly the snapshot's rows, with
        // no old rows left alongside them.
        AppDatabaseHolder.get().unlockTaskDao().deleteAll();
        AppDatabaseHolder.get().unlockTaskDao().insertAll(arrayList);
    }

    public final ArrayList<UnlockTaskInfo> getUnlockList() {
        return this.unlockList;
    }

    public SaveGameUnlockTaskData(ArrayList<UnlockTaskInfo> unlockList) {
        super();
        this.unlockList = unlockList;
    }

    public SaveGameUnlockTaskData() {
        this(null, 1, null);
    }

    public final void setUnlockList(ArrayList<UnlockTaskInfo> arrayList) {
        this.unlockList = arrayList;
    }

    /**
     * Bit 0 of i selects the default: with i = 1 the list is null whatever is passed, and with i =
     * 0 the given list is used. The NoOp argument is ignored.
     */
    public SaveGameUnlockTaskData(ArrayList arrayList, int i, NoOp noOp) {
        this((i & 1) != 0 ? null : arrayList);
    }
}
