package com.ixvonix.lib;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

/**
 * The statements of Banner.sq on the banner cache table, implemented by BannerQueries.
 */
public interface BannerDbQueries extends Transacter {
    Query<BannerDb> getAllBanners();

    void deleteAll();

    void insertBanner(BannerDb bannerDb);
}
