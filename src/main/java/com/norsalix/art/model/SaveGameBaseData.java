/*
 * Base for a save-data section that merges in local state and can write itself back locally.
 */
package com.norsalix.art.model;

import android.content.Context;

import java.io.IOException;

public abstract class SaveGameBaseData {
    public abstract void mergeLocalData(Context context, boolean isLocalSaveGame, boolean isNewSaveGame) throws IOException;

    public abstract void applyToLocal(Context context);
}
