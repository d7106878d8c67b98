/*
 * OutputStream that discards bytes and only counts them, per GraphRequest and in total. handle
 * selects the current request, and each write adds its byte count to that request's progress and
 * to totalBytes.
 */
package com.ixvonix.lib;

import android.os.Handler;

import com.facebook.GraphRequest;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class RequestProgressStream extends OutputStream implements GraphRequestHandler {
    public final Handler handler;
    public final Map<GraphRequest, RequestProgress> progressByRequest = new HashMap<>();
    public GraphRequest request;
    public RequestProgress currentProgress;
    public int totalBytes;

    public RequestProgressStream(Handler handler) {
        this.handler = handler;
    }

    public void addProgress(long size) {
        // A request's progress is created on its first write and cached, so switching back to it
        // with handle reuses it.
        if (currentProgress == null) {
            currentProgress = new RequestProgress(handler, request);
            progressByRequest.put(request, currentProgress);
        }

        currentProgress.progress += size;

        totalBytes += size;
    }

    @Override
    public void handle(GraphRequest request) {
        this.request = request;
        // A null request clears the current progress; a later write then creates a progress entry
        // keyed by null.
        this.currentProgress = request != null ? progressByRequest.get(request) : null;
    }

    @Override
    public void write(byte[] buffer) {
        addProgress(buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        addProgress(length);
    }

    @Override
    public void write(int oneByte) {
        addProgress(1);
    }
}
