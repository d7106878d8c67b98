/*
 * Stateless Function0 singleton. Each invoke() looks up the daily list resource again and returns
 * its liveData field, so a lazy holder caches whatever was current on first access.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
// Supplies the value held by SettingsViewModel's lazy holder.
public final class SettingsDataInitializer extends Lambda implements Function0 {
    public static final SettingsDataInitializer INSTANCE = new SettingsDataInitializer();

    @Override
    public Object invoke() {
        return AppContainer.Statics.getDailyListResource().liveData;
    }

    /**
     * Arity 0 tells the Lambda base that invoke takes no arguments, matching Function0.
     */
    public SettingsDataInitializer() {
        super(0);
    }
}
