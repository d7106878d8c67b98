/*
 * Carries a save game's execute states and syncs them with the executeStateDao reached through
 * AppDatabaseHolder. getLocalData snapshots every stored row, mergeLocalData folds stored rows
 * into the held list, and applyToLocal inserts the held list. That list is the only state these
 * steps share.
 */
package com.norsalix.art.model;

import android.content.Context;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.AppDatabaseHolder;
import com.norsalix.art.database.entity.ExecuteState;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public final class SaveGameExecuteData extends SaveGameBaseData {
    public static final Companion Companion = new Companion();

    @JsonField(name = "execute_list")
    private ArrayList<ExecuteState> executeList;

    public SaveGameExecuteData(ArrayList<ExecuteState> executeList) {
        this.executeList = executeList;
    }

    public SaveGameExecuteData() {
    }

    public ArrayList<ExecuteState> getExecuteList() {
        return executeList;
    }

    public void setExecuteList(ArrayList<ExecuteState> executeList) {
        this.executeList = executeList;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Has an empty body, so no execute-state rows are cleared.
         */
        public final void clearLocalData(Context context) {
        }

        public final SaveGameExecuteData getLocalData(Context context) {
            ArrayList<ExecuteState> executeList = new ArrayList(
                    AppDatabaseHolder.get().executeStateDao().getAll());
            return new SaveGameExecuteData(executeList);
        }
    }

    @Override
    public void applyToLocal(Context context) {
        ArrayList<ExecuteState> executeList = getExecuteList();
        // A null or empty list leaves the database as it is. No delete runs before insertAll, so
        // stored rows that are missing from the list remain.
        if (executeList != null && (!executeList.isEmpty())) {
            AppDatabaseHolder.get().executeStateDao().insertAll(executeList);
        }
    }

    @Override
    public void mergeLocalData(Context context, boolean overwriteProgress, boolean forced) {
        List<ExecuteState> localExecuteList = AppDatabaseHolder.get().executeStateDao().getAll();
        if (overwriteProgress) {
            setExecuteList(new ArrayList<>(localExecuteList));
        } else {
            ArrayList<ExecuteState> finalList = getExecuteList();
            if (finalList == null) {
                finalList = new ArrayList<>(localExecuteList);
            } else if (!overwriteProgress)
                for (ExecuteState localState : localExecuteList) {
                    boolean isNewToExistingList = true;
                    for (ExecuteState stateInFinalList : finalList) {
                        if (Intrinsics.areEqual(localState.id, stateInFinalList.id)) {
                            isNewToExistingList = false;
                            stateInFinalList.mergeFrom(localState);
                            break;
                        }
                    }
                    if (isNewToExistingList) {
                        finalList.add(localState);
                    }
                }
            // Example: held ids 1 and 2 with stored ids 2 and 3 give 1, then 2 merged from the
            // stored row, then 3, and entries held only here are kept.
            setExecuteList(finalList);
        }
    }
}
