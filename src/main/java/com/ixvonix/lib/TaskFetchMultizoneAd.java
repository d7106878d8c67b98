/*
 * Builds an ad request for several zones at once. The first zone id gives the zone handed to the
 * base task, and all ids are sent in the zone_ids parameter. The reported ad type is the multizone
 * type.
 */
package com.ixvonix.lib;

import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskFetchMultizoneAd extends BaseAdTask {

    public final List<String> zoneIds;

    public TaskFetchMultizoneAd(List<String> zoneIds, AppLovinAdLoadListener listener, AdFetchContext context) {
        super(AdZoneUtils.create(firstZoneId(zoneIds), context), listener, "TaskFetchMultizoneAd", context);

        // The field is a read-only view, so changes through it throw, but it still reflects later
        // changes the caller makes to its own list.
        this.zoneIds = Collections.unmodifiableList(zoneIds);
    }

    // Checked before the superclass call so an empty list fails with a clear message
    private static String firstZoneId(List<String> zoneIds) {
        // An empty list is rejected before the base task is built, because get(0) would fail
        // anyway.
        if (zoneIds.isEmpty()) {
            throw new IllegalArgumentException("No zone identifiers specified");
        }

        return zoneIds.get(0);
    }

    @Override
    public Map<String,String> getPostParams()
    {
        final Map<String,String> postParams = new HashMap<>(1);
        postParams.put( "zone_ids", StringUtils.join( zoneIds, ",", zoneIds.size() ) );

        return postParams;
    }

    @Override
    public AdType2 getAdType()
    {
        return AdType2.APPLOVIN_MULTIZONE;
    }
}
