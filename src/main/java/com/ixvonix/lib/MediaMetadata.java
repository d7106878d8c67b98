/*
 * Holds a main JSON object, an extra JSON object, a provider value, a mutable items list that
 * starts empty, and a creation time taken at construction. VIDEO_MIME_TYPES is a fixed-size list
 * of four video MIME strings.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class MediaMetadata {
    public static final List<String> VIDEO_MIME_TYPES = Arrays.asList("video/mp4", "video/webm", "video/3gpp", "video/x-matroska");
    public final JSONObject json;
    public final JSONObject extraJson;
    public final AdType2 provider;
    /**
     * Milliseconds since the epoch, read once when the object is constructed.
     */
    public final long createdAt;

    public List<MediaItem> items;

    public MediaMetadata(final JSONObject json, final JSONObject extraJson, final AdType2 provider, final AdFetchContext adFetchContext) {
        this.json = json;
        this.extraJson = extraJson;
        this.provider = provider;
        this.items = new ArrayList<MediaItem>();
        this.createdAt = System.currentTimeMillis();
    }
}
