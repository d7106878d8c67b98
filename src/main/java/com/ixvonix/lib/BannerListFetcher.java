/*
 * Carries the arguments of one fetchBanners call into a Completable source. On each subscription,
 * when isLoadNewList is set, a copy of bannerList wrapped in a BannerInfoList becomes the
 * manager's list; the source then completes. Nothing runs until something subscribes.
 */
package com.ixvonix.lib;

import com.norsalix.art.common.domain.entities.BannerInfo;
import com.norsalix.art.common.domain.entities.BannerInfoList;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs for BannerListManager.fetchBanners: with isLoadNewList the given banners become the
 * manager's list; otherwise the list it holds stays. Then completes.
 */
public final class BannerListFetcher implements CompletableOnSubscribe {
    public final List<BannerInfo> bannerList;
    public final boolean isLoadNewList;
    public final BannerListManager manager;

    public BannerListFetcher(List<BannerInfo> bannerList, boolean isLoadNewList, BannerListManager manager) {
        this.bannerList = bannerList;
        this.isLoadNewList = isLoadNewList;
        this.manager = manager;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "it");
        if (isLoadNewList) {
            // The copy keeps later changes to the caller's list out of the manager's list.
            manager.setBannerList(new BannerInfoList(new ArrayList<>(bannerList)));
        }
        // Completes whether or not the list was replaced.
        emitter.onComplete();
    }
}
