/*
 * Wipes locally stored save data as a completable source. Each subscribe calls clearLocalData on
 * the settings, achievement, work, resource, jigsaw, gift, shared-preference and unlock-task data
 * types. Hint and diamond data are cleared only when their flags are set. Completion is signalled
 * after all of these.
 */
package com.ixvonix.lib;

import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.norsalix.art.model.SaveGameAchievementData;
import com.norsalix.art.model.SaveGameDiamondData;
import com.norsalix.art.model.SaveGameGiftData;
import com.norsalix.art.model.SaveGameHintData;
import com.norsalix.art.model.SaveGameJigsawExecuteData;
import com.norsalix.art.model.SaveGameMyWorkData;
import com.norsalix.art.model.SaveGameResourceData;
import com.norsalix.art.model.SaveGameSettingsData;
import com.norsalix.art.model.SaveGameSharedPreferenceData;
import com.norsalix.art.model.SaveGameUnlockTaskData;

public final class SaveDataClearer implements EmitterAction {
    public final Context context;
    public final boolean diamondsIncluded;
    public final boolean hintsIncluded;

    /**
     * Hints come before diamonds in the argument list, the reverse of the field order, so passing
     * the two swapped clears the wrong category.
     */
    public SaveDataClearer(Context context, boolean hintsIncluded, boolean diamondsIncluded) {
       this.context = context;
       this.hintsIncluded = hintsIncluded;
       this.diamondsIncluded = diamondsIncluded;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        Context context = this.context;
        boolean clearHints = this.hintsIncluded;
        boolean clearDiamonds = this.diamondsIncluded;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(emitter, "it");
        AppStats appStats = AppStats.INSTANCE;
        if (clearHints) {
           SaveGameHintData.Companion.clearLocalData(context);
        }

        if (clearDiamonds) {
           SaveGameDiamondData.Companion.clearLocalData(context);
        }

        // These eight are cleared on every subscribe, whatever the flags say.
        SaveGameSettingsData.Companion.clearLocalData(context);
        SaveGameAchievementData.Companion.clearLocalData(context);
        SaveGameMyWorkData.Companion.clearLocalData(context);
        SaveGameResourceData.Companion.clearLocalData(context);
        Intrinsics.checkNotNullParameter(context, "context");
        SaveGameJigsawExecuteData.Companion.clearLocalData(context);
        SaveGameGiftData.Companion.clearLocalData(context);
        SaveGameSharedPreferenceData.Companion.clearLocalData(context);
        SaveGameUnlockTaskData.Companion.clearLocalData(context);
        // Reached only after every clear returns; if any clear throws, control leaves before
        // onComplete.
        emitter.onComplete();
    }
 }
