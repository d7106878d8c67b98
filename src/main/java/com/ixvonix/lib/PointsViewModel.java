/*
 * Keeps the promotion token count in a LiveData taken lazily from the PromotionTiers config.
 * Adding tokens updates both the stored preference and that LiveData. The next reward tier is the
 * first tier, in list order, that costs more tokens than are held, and the last tier once all are
 * reached.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * View model for the Christmas token count and its reward tiers.
 */
public final class PointsViewModel extends ApplicationViewModel {
    public final Lazy<MutableLiveData<Integer>> tokenLiveData;

    public PointsViewModel(Application appContext) {
        super(appContext);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        // Deferred until the first getTokenLiveData call, so construction does not touch the
        // promotion config.
        tokenLiveData = LazyKt.lazy(new Function0<MutableLiveData<Integer>>() {
            @Override
            public MutableLiveData<Integer> invoke() {
                return PromotionTiers.INSTANCE.getConfig().tokenCount;
            }
        });
    }

    public final void addXmasTokens(int count) {
        PromotionTiers promotionTiers = PromotionTiers.INSTANCE;
        // Zero or negative counts are ignored, so this method only raises the total.
        if (count > 0) {
            XmasTokenHolder manager = promotionTiers.getConfig();
            if (count > 0) {
                MiscPrefs prefs = MiscPrefs.instance;
                // The preference is read, increased and written back before the LiveData is set,
                // so observers see the stored total; with 5 stored and a count of 3, both become
                // 8.
                int newValue = prefs.getGlobalIntWithDefault("pref2020XmasTokenCount", 0) + count;
                prefs.putGlobalInt("pref2020XmasTokenCount", newValue);
                manager.tokenCount.setValue(newValue);
            }
        }
    }

    public final TokenReward findNextRewardTier(boolean lowerTier) {
        PromotionTiers promotionTiers = PromotionTiers.INSTANCE;
        List<TokenReward> tiers = promotionTiers.getTiers(lowerTier);
        for (TokenReward tokenReward : tiers) {
            TokenReward tierX = tokenReward;
            int consumeTokenCount = tierX.consumeTokenCount;
            XmasTokenHolder config = (XmasTokenHolder) PromotionTiers.lazyConfig.getValue();
            Integer tokenCount = (Integer) config.tokenCount.getValue();
            // A null LiveData value counts as zero tokens.
            int pointsCache = tokenCount != null ? tokenCount : 0;
            // With 12 tokens and tier costs 10, 20 and 30, the 10 tier is skipped and the 20 tier
            // is returned.
            if (consumeTokenCount > pointsCache) {
                return tierX;
            }
        }
        List<TokenReward> tiers2 = promotionTiers.getTiers(lowerTier);
        Intrinsics.checkNotNullParameter(tiers2, "$this$asReversed");
        // Reached when every tier is affordable, and returns the last tier; an empty tier list
        // makes get(0) throw.
        return (TokenReward) CollectionsKt.asReversed(tiers2).get(0);
    }

    public final MutableLiveData<Integer> getTokenLiveData() {
        return this.tokenLiveData.getValue();
    }
}
