/*
 * Save-data section holding the diamond count plus offset and type values, serialized by its JSON
 * mapper. Merging folds in the count stored in the misc_prefs preferences, depending on the two
 * flags. Applying writes the saved count back through MiscPrefs when it differs, and the companion
 * can snapshot the local count or reset it to zero.
 */
package com.norsalix.art.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ixvonix.lib.AppTracker;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ixvonix.lib.MiscPrefs;
import com.ixvonix.lib.PreferenceUtils;
import com.ixvonix.lib.PrefsHelper;

@JsonObject
public final class SaveGameDiamondData extends SaveGameBaseData {

    public static final Companion Companion = new Companion();

    @JsonField(name = {"diamond_count"})
    private int diamondCount;
    @JsonField(name = {"offset"})
    private long offset;
    @JsonField(name = {"type"})
    private long type;

    /**
     * Argument order is count, type, offset, unlike the field order.
     */
    public SaveGameDiamondData( int diamondCount, long type, long offset) {
        this.diamondCount = diamondCount;
        this.type = type;
        this.offset = offset;
    }

    public SaveGameDiamondData(int diamondCount, long type, long offset, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 defaults the count to 0, bit 2 the type to 1 and bit 4 the offset to 0.
        this((mask & 1) != 0 ? 0 : diamondCount, (mask & 2) != 0 ? 1L : type, (mask & 4) != 0 ? 0L : offset);
    }

    public SaveGameDiamondData() {
        this(0, 1, 0);
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(int count) {
        diamondCount = count;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long value) {
        offset = value;
    }

    public long getType() {
        return type;
    }

    public void setType(long value) {
        type = value;
    }


    @Override
    public final void applyToLocal(Context context) {
        int localCount = MiscPrefs.instance.getInt2(context, "prefDiamondCount");
        // The store is written only when the two counts differ.
        if (localCount != getDiamondCount()) {
            MiscPrefs.instance.putInt2(context, "prefDiamondCount", getDiamondCount());
        }
    }

    @Override
    public final void mergeLocalData(Context context, boolean isNewSaveGame, boolean isLocalSaveGame) {
        AppTracker tracker = AppTracker.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE, and a missing key reads as 0.
        SharedPreferences preferences = PreferenceUtils.wrap(applicationContext.getSharedPreferences("misc_prefs", 0));
        int localDiamondData = preferences.getInt("prefDiamondCount", 0);
        if (isNewSaveGame) {
            diamondCount = localDiamondData;
        } else if (isLocalSaveGame) {
            int difference = localDiamondData - 0;
            diamondCount += difference >= 0 ? difference : 0;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final SaveGameDiamondData getLocalData(Context context) {
            AppTracker tracker = AppTracker.INSTANCE;
            SharedPreferences preferences = PreferenceUtils.wrap(context.getApplicationContext().getSharedPreferences("misc_prefs", 0));
            int count = preferences.getInt("prefDiamondCount", 0);
            // Mask 6 forces type 1 and offset 0, overriding the 0L arguments.
            return new SaveGameDiamondData(count, 0L, 0L, 6, null);
        }

        public final void clearLocalData(Context context) {
            AppTracker tracker = AppTracker.INSTANCE;
            // Below API 26 the reset goes through PrefsHelper. From 26 on it uses apply(), which
            // writes to disk asynchronously.
            if (Build.VERSION.SDK_INT < 26) {
                PrefsHelper.putInt(PrefsHelper.open("misc_prefs"), "prefDiamondCount", 0);
            } else {
                SharedPreferences preferences = PreferenceUtils.wrap(context.getApplicationContext()
                        .getSharedPreferences("misc_prefs", 0));
                preferences.edit().putInt("prefDiamondCount", 0).apply();
            }
        }
    }
}
