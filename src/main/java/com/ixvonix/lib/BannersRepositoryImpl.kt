/*
 * Tries to refresh the banner cache from the remote source, then always answers from the local
 * cache, so a failed fetch never reaches the caller.
 */
package com.ixvonix.lib

import com.norsalix.art.common.domain.entities.BannerInfo
import com.norsalix.art.common.domain.entities.BannerInfoList

class BannersRepositoryImpl(
    private val bannersRemoteSource: BannersRemoteSource,
    private val bannersLocalSource: BannersLocalSource
) : BannersRepository {

    override suspend fun getBanners(lang: String): List<BannerInfo> {
        try {
            fetchBanners(lang)
        } catch (e: Exception) {
            println("Repository Error: ${e.message}")
        } catch (t: Throwable) {
            // Any other failure is ignored too; the cached banners are returned.
        }
        
        // Reached after both success and failure, so this may be older cached data.
        return bannersLocalSource.getBanners()
    }

    /**
     * Exceptions propagate from here, and the cache is only replaced when the remote call
     * succeeds.
     */
    suspend fun fetchBanners(lang: String) {
        val remoteData: BannerInfoList = bannersRemoteSource.getBanners(lang)
        bannersLocalSource.cache(remoteData.bannerList)
    }
}
