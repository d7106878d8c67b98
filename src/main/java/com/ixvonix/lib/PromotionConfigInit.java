/*
 * Zero-argument initializer for a Kotlin `Lazy`. Each `invoke` builds a new `XmasTokenHolder`, and
 * the lazy wrapper in `PromotionTiers` calls it to create the shared config.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PromotionConfigInit
extends Lambda<XmasTokenHolder>
implements Function0<XmasTokenHolder> {
    public static final PromotionConfigInit INSTANCE = new PromotionConfigInit();

    public PromotionConfigInit() {
        super(0);
    }

    @Override
    public XmasTokenHolder invoke() {
        return new XmasTokenHolder();
    }
}
