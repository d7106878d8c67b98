/*
 * Returns the banner LiveData of one BannerListManager kept in Holder, and creates that manager on
 * the first call.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedRepositoryInitializer extends Lambda<Object> implements Function0<Object> {
    public static final SharedRepositoryInitializer INSTANCE = new SharedRepositoryInitializer();

    public SharedRepositoryInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Later calls reuse the stored manager, so every caller gets the same LiveData.
        if (Holder.instance == null) {
            Holder.instance = new BannerListManager();
        }
        return Holder.instance.getBannerLiveData();
    }

}
