package com.ixvonix.lib

/**
 * Build-time switches of the Library screen: whether it shows the banner pager (BannerAdapter,
 * fed by BannerListViewModel) above the category tabs.
 */
object BuildFlags {
    @JvmField
    val enableBanner = true
}
