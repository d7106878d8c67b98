/*
 * Moves jigsaw execute states between a save game and the DAO of JigsawAppDataBase. getLocalData
 * copies every stored row into a new instance, mergeLocalData folds stored rows into the list
 * field in place, and applyToLocal inserts that list. The field is the only state these steps
 * share, and the methods read and assign it directly rather than through its accessors.
 */
package com.norsalix.art.model;

import android.content.Context;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ixvonix.lib.JigsawAppDataBase;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.database.entity.JigsawExecuteState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Jigsaw counterpart of SaveGameExecuteData, backed by JigsawAppDataBase and keyed by
 * executeId.
 */
@JsonObject
public final class SaveGameJigsawExecuteData extends SaveGameBaseData {
    public static final Companion Companion = new Companion();

    @JsonField(name = "execute_list")
    private ArrayList<JigsawExecuteState> executeList;

    public SaveGameJigsawExecuteData(ArrayList<JigsawExecuteState> executeList) {
        this.executeList = executeList;
    }

    public SaveGameJigsawExecuteData() {
    }

    public ArrayList<JigsawExecuteState> getExecuteList() {
        return executeList;
    }

    public void setExecuteList(ArrayList<JigsawExecuteState> executeList) {
        this.executeList = executeList;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Has an empty body, so clearing leaves the jigsaw rows in place.
         */
        public final void clearLocalData(Context context) {
        }

        public final SaveGameJigsawExecuteData getLocalData(Context context) throws IOException {
            ArrayList<JigsawExecuteState> executeList = new ArrayList(
                    JigsawAppDataBase.Companion.getInstance().getDao().getAll());
            return new SaveGameJigsawExecuteData(executeList);
        }
    }

    @Override
    public void applyToLocal(Context context) {
        // Only a non-empty list is inserted, and because nothing is deleted beforehand, any stored
        // row missing from the list survives.
        if (executeList != null && (!executeList.isEmpty())) {
            JigsawAppDataBase.Companion.getInstance().getDao().insertAll(executeList);
        }
    }

    @Override
    public void mergeLocalData(Context context, boolean overwriteProgress, boolean forced) throws IOException {
        List<JigsawExecuteState> localExecuteList = JigsawAppDataBase.Companion.getInstance().getDao().getAll();
        if (overwriteProgress) {
            // Here the stored rows win outright and replace whatever list was parsed.
            this.executeList = new ArrayList<>(localExecuteList);
        } else {
            if (executeList == null) {
                executeList = new ArrayList<>(localExecuteList);
            } else if (!overwriteProgress)
                for (JigsawExecuteState localState : localExecuteList) {
                    boolean isNewToExistingList = true;
                    for (JigsawExecuteState stateInFinalList : executeList) {
                        if (Intrinsics.areEqual(localState.executeId, stateInFinalList.executeId)) {
                            isNewToExistingList = false;
                            stateInFinalList.merge(localState);
                            break;
                        }
                    }
                    if (isNewToExistingList) {
                        // An appended entry joins the list that is scanned for later stored rows,
                        // so a stored executeId seen twice is appended once and then merged into
                        // on its second occurrence.
                        executeList.add(localState);
                    }
                }
        }
    }
}
