// Stand-in for SmartCross's com.smartcross.app.model.PushMsgContentSmartCrossList (SmartCross push SDK, not served):
// one cross-promotion push as the app's push dialog reads it (no server sends one here).
package com.smartcross.app.model;

public class PushMsgContentSmartCrossList {
    private int smart_cross_id;
    private String title;
    private String description;
    private String app_name;
    private String impression_url;
    private int impression_url_width;
    private int impression_url_height;
    private int open_type;
    private int duration;
    private String url;

    public int getSmart_cross_id() {
        return smart_cross_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getImpression_url() {
        return impression_url;
    }

    public int getImpression_url_width() {
        return impression_url_width;
    }

    public int getImpression_url_height() {
        return impression_url_height;
    }

    public int getOpen_type() {
        return open_type;
    }

    public int getDuration() {
        return duration;
    }

    /** The link the push opens (its store page for a download push, open type 1). */
    public String getUrl() {
        return url;
    }
}
