/*
 * Singleton one-argument function that casts its argument to BannerInfo, rejects null through the
 * Kotlin not-null check and returns the result of its a() call.
 */
package com.ixvonix.lib;

import com.norsalix.art.common.domain.entities.BannerInfo;

public final class BannerInfoMapper extends Lambda implements Function1 {
    public static final BannerInfoMapper INSTANCE = new BannerInfoMapper();

    public BannerInfoMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        BannerInfo bannerInfo = (BannerInfo) obj;
        KotlinIntrinsics.checkNotNullParameter(bannerInfo, "bannerInfo");
        return bannerInfo.a();
    }
}
