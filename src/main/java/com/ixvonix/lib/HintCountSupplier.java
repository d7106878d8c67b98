package com.ixvonix.lib;

public final class HintCountSupplier extends Lambda implements Function0 {
    public static final HintCountSupplier instance;

    public HintCountSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        HintsKt hints = HintsKt.INSTANCE;
        // Periodical hints are filled before the count is returned.
        hints.fillPeriodicalHints();
        HintStore repo = hints.getHintRepo();
        return repo.hintCount;
    }

    static {
        instance = new HintCountSupplier();
    }
}
