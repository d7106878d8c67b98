package com.ixvonix.lib

import com.norsalix.art.common.domain.entities.BannerInfo

/**
 * The banner cache (SQLDelight table BannerDb): the last banner list fetched from the server.
 */
class BannersLocalSource(private val queries: BannerDbQueries) {

    fun getBanners(): List<BannerInfo> =
        queries.getAllBanners().executeAsList().map {
            BannerInfo(it.id, it.title, it.type.toInt(), it.bannerImg, it.referenceKey, it.url, it.priority.toInt())
        }

    /**
     * Replaces the cached list in one transaction, so a reader sees either the old or the new list.
     */
    fun cache(banners: List<BannerInfo>) {
        queries.transaction {
            queries.deleteAll()
            for (banner in banners) {
                queries.insertBanner(
                    BannerDb.Impl(banner.id, banner.title, banner.bannerType.toLong(), banner.bannerImg,
                        banner.referenceKey, banner.url, banner.priority.toLong())
                )
            }
        }
    }
}
