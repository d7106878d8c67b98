// Stand-in for Fetch2's com.tonyodev.fetch2.Request (Fetch2, not served): what to download (url) to which file; its id
// comes from both, so one url asked for the same file is one download.
package com.tonyodev.fetch2;

public final class Request {
    public final String url;
    public final String file;
    public final int id;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        this.id = (url.hashCode() * 31) + file.hashCode();
    }
}
