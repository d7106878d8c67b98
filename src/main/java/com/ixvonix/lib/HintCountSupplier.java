/*
 * Lazy initializer that refills the periodical hints and then returns the hint repository's
 * hintCount. RewardHintViewModel passes the single instance to LazyKt.lazy.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HintCountSupplier extends Lambda implements Function0 {
    public static final HintCountSupplier instance;

    public HintCountSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        HintsKt hints = HintsKt.INSTANCE;
        // Runs before the read, so the returned count already reflects the refill.
        HintsKt.fillPeriodicalHints();
        HintStore repo = HintsKt.getHintRepo();
        return repo.hintCount;
    }

    static {
        instance = new HintCountSupplier();
    }
}
