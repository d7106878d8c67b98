package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.RecTaskBriefList;

/**
 * Recommendations of one picture: key is the picture's resource key that
 * RecommendTaskLoader sends to ColorApi.getRecommendTaskList.
 */
public final class RecommendCache {
    public final String key;
    /** The recommendations with their load state (RecommendTaskLoader's result). */
    public final MutableLiveData<Resource<RecTaskBriefList>> liveData = new MutableLiveData<>();

    public RecommendCache(String key) {
        this.key = key;
    }
}
