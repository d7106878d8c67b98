/*
 * Caches the periodical hint settings in a static PeriodicalHintInfo. The cache is reloaded from
 * MiscPrefs by refresh, which every constructor call runs.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PeriodicalHintInfo;

public final class PeriodicalHintCache {
    public static final Companion Companion = new Companion(null);
    public static PeriodicalHintInfo info = new PeriodicalHintInfo(false, 0, 0);

    public PeriodicalHintCache() {
        refresh();
    }

    public final void refresh() {
        MiscPrefs miscPrefs = MiscPrefs.instance;
        boolean booleanDefault = MiscPrefs.getBoolean(miscPrefs, "prefPeriodicalHintEnable", false, 2);
        long globalLong = miscPrefs.getGlobalLong("prefPeriodicalHintFillTimestamp");
        // When the hint is disabled, the count is stored as 0 and "prefPeriodicalHintCount" is not
        // read; the fill timestamp is kept in both cases.
        info = booleanDefault ? new PeriodicalHintInfo(booleanDefault, miscPrefs.getGlobalInt("prefPeriodicalHintCount"), globalLong) : new PeriodicalHintInfo(booleanDefault, 0, globalLong);
    }

    public static final class Companion {
        public Companion(NoOp noOp) {
        }
    }
}
