package com.ixvonix.lib;

/**
 * Recommendations of one picture: key is the picture's resource key that
 * RecommendTaskLoader sends to ColorApi.getRecommendTaskList.
 */
public final class RecommendCache {
    public final String key;

    public RecommendCache(String key) {
        this.key = key;
    }
}
