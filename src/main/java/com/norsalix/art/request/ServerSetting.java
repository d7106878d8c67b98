package com.norsalix.art.request;

/**
 * The one setting that points the app's outside servers (content API, user store, banner and
 * country-config servers, CDN) at another machine: the system property "content.server", e.g.
 * "http://127.0.0.1:8765". Unset, every URL keeps the code's own host. Set, "https://host/path"
 * becomes "<setting>/host/path", the layout the stand-in server in stubs/server answers.
 */
public final class ServerSetting {
    public static final String PROPERTY = "content.server";

    private ServerSetting() {
    }

    public static String resolve(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return url.startsWith(server) ? url : server + "/" + url.substring(scheme + 3);
    }
}
