/*
 * Supplies token reward tiers for a promotion: a standard list and a holiday list, chosen by a
 * boolean. It also holds a lazily created `XmasTokenHolder` config and a calendar check for
 * whether the holiday window is open. All state is static and built once when the class loads,
 * except the config, which is built on first access.
 */
package com.ixvonix.lib;

import java.util.Calendar;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class PromotionTiers {
    public static final PromotionTiers INSTANCE;
    public static final Lazy lazyConfig;
    public static final List<TokenReward> christmasTiers;
    public static final List<TokenReward> standardTiers;

    static {
        PromotionTiers promotionTiers;
        INSTANCE = promotionTiers = new PromotionTiers();
        // Both lists use the same first values. The holiday list has larger second values and 0
        // for every third value.
        standardTiers = CollectionsKt.listOf(new TokenReward[]{new TokenReward(5, 10, 0), new TokenReward(50, 50, 5), new TokenReward(100, 200, 10), new TokenReward(150, 500, 30), new TokenReward(200, 1000, 50), new TokenReward(250, 3000, 100)});
        christmasTiers = CollectionsKt.listOf(new TokenReward[]{new TokenReward(5, 10, 0), new TokenReward(50, 100, 0), new TokenReward(100, 400, 0), new TokenReward(150, 1000, 0), new TokenReward(200, 2000, 0), new TokenReward(250, 5000, 0)});
        // The default `LazyKt.lazy` is synchronized, so `getConfig` builds the holder at most
        // once, on the first call.
        lazyConfig = LazyKt.lazy(PromotionConfigInit.INSTANCE);
    }

    public PromotionTiers() {
    }

    public final List<TokenReward> getTiers(boolean christmas) {
        // `true` selects the holiday list and `false` the standard one; both are fixed lists
        // shared by all callers.
        List list = christmas ? christmasTiers : standardTiers;
        return list;
    }

    public final XmasTokenHolder getConfig() {
        return (XmasTokenHolder)lazyConfig.getValue();
    }

    // Active from 22 December 2020 through 5 January 2021.
    public final boolean isChristmasPromotion() {
        Intrinsics.checkNotNullExpressionValue(Boolean.TRUE, "enableXmasToken");
        Calendar calendar = Calendar.getInstance();
        // `Calendar` fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from zero,
        // hence the +1. All are read in the device's default time zone.
        int year = calendar.get(1);
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        if (year == 2020) {
            return month == 12 && day >= 22;
        }
        return year == 2021 && month == 1 && day <= 5;
    }
}
