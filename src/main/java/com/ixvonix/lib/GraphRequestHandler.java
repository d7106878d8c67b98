/*
 * Callback contract that receives a GraphRequest to act on.
 */
package com.ixvonix.lib;

import com.facebook.GraphRequest;

public interface GraphRequestHandler {

    void handle(GraphRequest request);
}
