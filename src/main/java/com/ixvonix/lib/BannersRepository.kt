package com.ixvonix.lib

import com.norsalix.art.common.domain.entities.BannerInfo

/**
 * Home banners of one category key: fetched from the banner server into the local cache, then read
 * from the cache.
 */
interface BannersRepository {
    suspend fun getBanners(lang: String): List<BannerInfo>
}
