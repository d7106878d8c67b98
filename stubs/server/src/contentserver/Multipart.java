/*
 * Stand-in content server (not part of the app): reads the first part of a multipart/form-data
 * body (ugcUpload's "file", the user store's putZip "value").
 */
package contentserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Takes the boundary from the Content-Type and returns the first part's name, filename and raw
 * bytes, found between its blank header line and the next CRLF-prefixed delimiter; a body missing
 * either marker gives null.
 */
final class Multipart {
    static final class Part {
        String name;
        String filename;
        byte[] data;
    }

    static Part first(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) {
            throw new IllegalArgumentException("not a multipart body");
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delim, 0);
        if (start < 0) {
            return null;
        }
        int headersStart = start + delim.length + 2;
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
        if (headersEnd < 0) {
            return null;
        }
        String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
        int dataStart = headersEnd + 4;
        int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), dataStart);
        if (next < 0) {
            return null;
        }
        Part p = new Part();
        p.name = attribute(headers, "name");
        p.filename = attribute(headers, "filename");
        p.data = Arrays.copyOfRange(body, dataStart, next);
        return p;
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int i = headers.indexOf(key);
        if (i < 0) {
            key = ";" + name + "=\"";
            i = headers.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
