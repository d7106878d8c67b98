/*
 * Keeps a save game's hint state and mirrors three of its fields in MiscPrefs, under
 * prefRewardHintCount, prefLastRewardHintTimestamp and prefPeriodicalHintFillTimestamp.
 * getLocalData reads those keys, and applyToLocal writes this object's values to them.
 * mergeLocalData combines the stored values with this object's values. type and offset are never
 * read from or written to the preferences: getLocalData fixes them at 1 and 0, and the other
 * methods leave them alone.
 */
package com.norsalix.art.model;

import android.content.Context;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ixvonix.lib.MiscPrefs;

@JsonObject
public final class SaveGameHintData extends SaveGameBaseData {
    public static final Companion Companion = new Companion();

    @JsonField(name = "hint_count")
    private int hintCount;

    @JsonField(name = "last_reward_timestamp")
    private long lastRewardTimestamp;

    @JsonField(name = "periodical_fill_timestamp")
    private long periodicalFillTimeStamp;

    @JsonField(name = "offset")
    private long offset;

    @JsonField(name = "type")
    private long type;

    /**
     * The parameters run hintCount, lastRewardTimestamp, periodicalFillTimeStamp, type, offset, so
     * type comes before offset even though the fields are declared the other way round.
     */
    public SaveGameHintData(int hintCount, long lastRewardTimestamp, long periodicalFillTimeStamp, long type, long offset) {
        this.hintCount = hintCount;
        this.lastRewardTimestamp = lastRewardTimestamp;
        this.periodicalFillTimeStamp = periodicalFillTimeStamp;
        this.type = type;
        this.offset = offset;
    }

    // Defaults: five free hints, type 1
    public SaveGameHintData() {
        this(5, 0L, 0L, 1L, 0L);
    }

    public int getHintCount() {
        return hintCount;
    }

    public void setHintCount(int hintCount) {
        this.hintCount = hintCount;
    }

    public long getLastRewardTimestamp() {
        return lastRewardTimestamp;
    }

    public void setLastRewardTimestamp(long lastRewardTimestamp) {
        this.lastRewardTimestamp = lastRewardTimestamp;
    }

    public long getPeriodicalFillTimeStamp() {
        return periodicalFillTimeStamp;
    }

    public void setPeriodicalFillTimeStamp(long periodicalFillTimeStamp) {
        this.periodicalFillTimeStamp = periodicalFillTimeStamp;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void clearLocalData(Context context) {
            MiscPrefs pref = MiscPrefs.instance;
            // Reset to the default five free hints
            pref.putInt2(context, "prefRewardHintCount", 5);
            // Both timestamp keys are removed rather than set to 0, so what getLocalData reads for
            // them afterwards depends on how getLong2 treats a missing key.
            pref.remove2(context, "prefLastRewardHintTimestamp");
            pref.remove2(context, "prefPeriodicalHintFillTimestamp");
        }

        public final SaveGameHintData getLocalData(Context context) {
            MiscPrefs pref = MiscPrefs.instance;
            return new SaveGameHintData(
                    pref.getInt2(context, "prefRewardHintCount"),
                    pref.getLong2(context, "prefLastRewardHintTimestamp"),
                    pref.getLong2(context, "prefPeriodicalHintFillTimestamp"),
                    1L,
                    0L
            );
        }
    }

    @Override
    public void applyToLocal(Context context) {
        MiscPrefs pref = MiscPrefs.instance;
        // Each stored value is read first and rewritten only when it differs from this object's
        // value, so a key that already holds the same value is not written again.
        int oldCount = pref.getInt2(context, "prefRewardHintCount");
        if (oldCount != hintCount) {
            pref.putInt2(context, "prefRewardHintCount", hintCount);
        }

        long oldLastRewardTimestamp = pref.getLong2(context, "prefLastRewardHintTimestamp");
        if (oldLastRewardTimestamp != lastRewardTimestamp) {
            pref.putLong2(context, "prefLastRewardHintTimestamp", lastRewardTimestamp);
        }

        long oldPeriodicalFillTimestamp = pref.getLong2(context, "prefPeriodicalHintFillTimestamp");
        if (oldPeriodicalFillTimestamp != periodicalFillTimeStamp) {
            pref.putLong2(context, "prefPeriodicalHintFillTimestamp", periodicalFillTimeStamp);
        }
    }

    @Override
    public void mergeLocalData(Context context, boolean overwriteProgress, boolean forced) {
        MiscPrefs pref = MiscPrefs.instance;
        int localCount = pref.getInt2(context, "prefRewardHintCount");
        long localLastRewardTimestamp = pref.getLong2(context, "prefLastRewardHintTimestamp");
        long localPeriodicalFillTimestamp = pref.getLong2(context, "prefPeriodicalHintFillTimestamp");

        // overwriteProgress takes priority over forced and replaces the three mirrored fields with
        // the stored ones, while type and offset stay as loaded. With neither flag set, this
        // object's values stay unchanged.
        if (overwriteProgress) {
            this.hintCount = localCount;
            this.lastRewardTimestamp = localLastRewardTimestamp;
            this.periodicalFillTimeStamp = localPeriodicalFillTimestamp;

        } else if (forced) {
            // Only hints beyond the five free ones are added
            this.hintCount += Math.max(0, localCount - 5);
            // Both timestamps are combined through Math.max rather than either
            // side overwriting the other.
            this.lastRewardTimestamp = Math.max(lastRewardTimestamp, localLastRewardTimestamp);
            // A worked case for the forced branch: a held count of 3 with a stored count of 8
            // becomes 3 + max(0, 3) = 6, while a stored count of 4 adds nothing. A held periodical
            // timestamp of 100 against a stored 250 becomes 250.
            this.periodicalFillTimeStamp = Math.max(periodicalFillTimeStamp, localPeriodicalFillTimestamp);
        }
    }
}
