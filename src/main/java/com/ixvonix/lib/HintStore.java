package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

/**
 * The hint repository returned by HintsKt.getHintRepo(): the current hint count, read from the
 * stored "prefRewardHintCount" (5 until first written, as HintsKt.addRewardHints reads it).
 */
public final class HintStore {
    public final MutableLiveData<Integer> hintCount =
        new MutableLiveData<>(MiscPrefs.instance.getGlobalIntWithDefault("prefRewardHintCount", 5));
}
