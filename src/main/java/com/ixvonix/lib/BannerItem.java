package com.ixvonix.lib;

import com.norsalix.art.common.domain.entities.BannerInfo;

/**
 * One page of the Library's banner pager (BannerAdapter): the banner it shows. BannerLoadObserver
 * makes one for each banner of types 1 to 5 and 10; type 0 (a category's previews) is a
 * BannerSlideItem.
 */
public class BannerItem {
    public final BannerInfo info;

    public BannerItem(BannerInfo info) {
        this.info = info;
    }

    /**
     * The auto-scroll drops expired banners when it wraps round. BannerInfo carries no end date, so
     * a banner stays for as long as the banner list (BannerListManager) holds it.
     */
    public boolean isExpired() {
        return false;
    }
}
