/*
 * Receives a Single's map of section bitmaps and installs it in the renderer. The subscription is
 * stored as the renderer's render task, and on success the old bitmaps are cleared before the new
 * entries are copied in.
 */
package com.ixvonix.lib;

import java.util.Map;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class MapSingleObserver implements SingleObserver {
    public final PaintingRenderer presenter;

    public MapSingleObserver(PaintingRenderer presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
        presenter.renderTask = d;
    }

    @Override
    public void onSuccess(Object o) {
        Map map = (Map) o;
        Intrinsics.checkNotNullParameter(map, "map");
        presenter.clearSectionBitmaps();
        presenter.sectionBitmaps.putAll(map);
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }
}
