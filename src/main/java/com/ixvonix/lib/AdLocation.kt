package com.ixvonix.lib

/**
 * One ad slot of an ad location: the ad unit id to load and the kind of ad it is (a native ad unless
 * said otherwise). Lists of them are tried in order.
 */
data class AdLocation(@JvmField val adId: String, @JvmField val type: AdType = AdType.AD_TYPE_ADMOB_NATIVE_AD)
