package com.ixvonix.lib;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.model.PaintingTaskBrief;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Result of the deep-link lookup. A bonus already stored locally keeps the gift tab's filter on it
 * (the gift list then offers it); one not stored yet is reported, and the gift list, loaded from
 * the server, matches it by id.
 */
public final class DeepLinkObserver implements SingleObserver<PaintingTaskBrief> {
    public final String bonusId;

    public DeepLinkObserver(String bonusId) {
        this.bonusId = bonusId;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(PaintingTaskBrief brief) {
        PaintingTaskListFragment.sFilterTag = brief.getId();
        PaintingTaskListFragment.sNeedRefresh = true;
    }

    @Override
    public void onError(Throwable e) {
        FirebaseCrashlytics.getInstance().log("DeepLink " + bonusId + ": " + e.getMessage());
    }
}
