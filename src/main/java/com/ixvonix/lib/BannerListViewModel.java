/*
 * Hands out the banner list as LiveData of a Resource wrapper, taken from a lazy value that runs
 * SharedRepositoryInitializer the first time getData is called.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.norsalix.art.common.domain.entities.BannerInfoList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class BannerListViewModel extends ApplicationViewModel {
    public final Lazy dataSource;
    public BannerListViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "appContext");
        // Nothing is built here, because the lazy runs the initializer only on its first getValue.
        this.dataSource = LazyKt.lazy(SharedRepositoryInitializer.INSTANCE);
    }

    public final LiveData<Resource<BannerInfoList>> getData() {
        return (LiveData<Resource<BannerInfoList>>) this.dataSource.getValue();
    }
}
