/*
 * Wraps one call of a BiConsumer with a stored key and SettingsResult, so the pair can be handed
 * to an executor and delivered later on whichever thread runs it.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.util.BiConsumer;

import java.util.regex.Pattern;

public final class BiConsumerRunnable implements Runnable {
    public final BiConsumer consumer;
    public final String key;
    public final SettingsResult result;

    public BiConsumerRunnable(BiConsumer biConsumer, String str, SettingsResult settingsResult) {
        this.consumer = biConsumer;
        this.key = str;
        this.result = settingsResult;
    }

    @Override
    public void run() {
        BiConsumer biConsumer = this.consumer;
        String str = this.key;
        SettingsResult settingsResult = this.result;
        Pattern pattern = RemoteConfigValues.PATTERN;
        // Each run passes the same key and result that were captured at construction.
        biConsumer.accept(str, settingsResult);
    }
}
