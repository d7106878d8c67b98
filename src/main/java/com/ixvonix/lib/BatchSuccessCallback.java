/*
 * Graph request callback that, on success, passes the id of each BatchItem in its list to
 * StringUtils.markDelivered.
 */
package com.ixvonix.lib;

import com.facebook.GraphRequest;

import java.util.ArrayList;

import org.json.JSONException;

public final class BatchSuccessCallback implements GraphRequest.Callback {
    public final ArrayList items;

    public BatchSuccessCallback(ArrayList list) {
        this.items = list;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        try {
            // Items are marked only when there is no error and "success" is true; a JSONException
            // while reading it skips all marking.
            if (response.error == null && response.c.getBoolean("success")) {
                int i = 0;
                while (this.items.size() > i) {
                    StringUtils.markDelivered(((BatchItem) this.items.get(i)).id);
                    i++;
                }
            }
        } catch (JSONException e) {
        }

    }

}
