/*
 * Mutable URL description, modelled on ktor's URLBuilder, that buildString turns into text. The
 * full constructor takes a bit mask in which each set bit replaces one argument with its default.
 * buildString picks a layout from the protocol name: file URLs, mailto URLs, or any other scheme
 * with authority, path, query and a percent-encoded fragment. Setters change single fields
 * afterwards, and buildString reads the current values each time it is called.
 */
package com.ixvonix.lib;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.ktor.http.ParametersBuilder;
import io.ktor.http.URLProtocol;
import kotlin.jvm.internal.Intrinsics;

public final class UrlBuilder {
    public static final Companion Companion = new Companion(null);
    public String encodedPath;
    public String fragment;
    public final ParametersBuilder parameters;
    public String password;
    public URLProtocol protocol;
    public int port;
    public boolean trailingQuery;
    public String user;
    public String host;

    public UrlBuilder() {
        // 511 is 1+2+...+256, so all nine bits are set: default protocol, localhost, port 0, no
        // user or password, path /, empty parameters and fragment, and no trailing query.
        this(null, null, 0, null, null, null, null, null, false, 511);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    // each set bit of mask selects the default value for the matching argument
    public UrlBuilder(URLProtocol protocol, String host, int port, String user, String password, String encodedPath, ParametersBuilder parameters, String fragment, boolean trailingQuery, int mask) {
        // For example, mask 6 (bits 2 and 4) keeps the given protocol but uses host localhost and
        // port 0.
        if ((mask & 1) != 0) {
            URLProtocol.Companion companion = URLProtocol.Companion;
            protocol = URLProtocol.DEFAULT;
        }
        host = (mask & 2) != 0 ? "localhost" : host;
        port = (mask & 4) != 0 ? 0 : port;
        user = (mask & 8) != 0 ? null : user;
        password = (mask & 16) != 0 ? null : password;
        encodedPath = (mask & 32) != 0 ? "/" : encodedPath;
        parameters = (mask & 64) != 0 ? new ParametersBuilder(0, null, 3) : parameters;
        fragment = (mask & 128) != 0 ? "" : fragment;
        trailingQuery = (mask & 256) != 0 ? false : trailingQuery;
        // The null checks run after defaults are applied, so a null argument whose bit is set is
        // accepted; a null protocol, host, path, parameters or fragment with its bit clear throws.
        Intrinsics.checkNotNullParameter(protocol, "protocol");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(encodedPath, "encodedPath");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.protocol = protocol;
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
        this.encodedPath = encodedPath;
        this.parameters = parameters;
        this.fragment = fragment;
        this.trailingQuery = trailingQuery;
        // An empty path becomes /, so encodedPath is never empty right after construction.
        if (this.encodedPath.length() == 0) {
            this.encodedPath = "/";
        }
    }

    public final String buildString() {
        try {
            StringBuilder sb = new StringBuilder(256);
            sb.append(this.protocol.name);
            String str = this.protocol.name;
            if (Intrinsics.areEqual(str, "file")) {
                String host = this.host;
                String encodedPath = this.encodedPath;
                sb.append("://");
                sb.append(host);
                sb.append(encodedPath);
            } else if (Intrinsics.areEqual(str, "mailto")) {
                // mailto output is built by appendMailto from the encoded user and the path, with
                // no ://.
                CommonExtensions.appendMailto(sb, CommonExtensions.encodedUserOf(this), this.encodedPath);
            } else {
                sb.append("://");
                sb.append(CommonExtensions.authorityOf(this));
                String encodedPath = this.encodedPath;
                ParametersBuilder queryParameters = this.parameters;
                boolean trailingQuery = this.trailingQuery;
                Intrinsics.checkNotNullParameter(sb, "<this>");
                Intrinsics.checkNotNullParameter(encodedPath, "encodedPath");
                Intrinsics.checkNotNullParameter(queryParameters, "queryParameters");
                boolean blank = StringExtensions.isBlank(encodedPath);
                // A slash is added only when the path is non-blank and lacks one, so path a/b
                // yields authority/a/b, while a blank path adds nothing.
                if (!blank && !StringExtensions.startsWith(encodedPath, "/", false, 2)) {
                    sb.append('/');
                }
                sb.append(encodedPath);
                // An empty query with trailingQuery set still ends in ?.
                if (!queryParameters.values.isEmpty() || trailingQuery) {
                    sb.append("?");
                }
                Intrinsics.checkNotNullParameter(queryParameters, "<this>");
                Intrinsics.checkNotNullParameter(sb, "out");
                // Parameters are form-encoded straight into sb, using the builder's encoding
                // option.
                CommonExtensions.formUrlEncodeTo(CommonExtensions.entriesToPairs(queryParameters.values.entrySet()), sb, queryParameters.encodingOption);
                // An empty fragment adds no #.
                if (this.fragment.length() > 0) {
                    sb.append('#');
                    String fragment = this.fragment;
                    List<Byte> allowedBytes = UrlEncoding.ALLOWED_BYTES;
                    Charset charset = TextCharsets.DEFAULT;
                    Intrinsics.checkNotNullParameter(fragment, "<this>");
                    Intrinsics.checkNotNullParameter(charset, "charset");
                    StringBuilder encoded = new StringBuilder();
                    // A new encoder is made on every call because a CharsetEncoder keeps state
                    // between uses.
                    CharsetEncoder encoder = charset.newEncoder();
                    Intrinsics.checkNotNullExpressionValue(encoder, "charset.newEncoder()");
                    // The fragment is encoded to bytes in the default charset, and each byte is
                    // handed to a ByteAppender that writes into encoded.
                    UrlEncoding.forEachByte(CommonExtensions.encodeToBytes(encoder, fragment, 0, fragment.length()), new ByteAppender(false, encoded, false));
                    String encodedFragment = encoded.toString();
                    Intrinsics.checkNotNullExpressionValue(encodedFragment, "StringBuilder().apply(builderAction).toString()");
                    sb.append(encodedFragment);
                }
            }
            String result = sb.toString();
            Intrinsics.checkNotNullExpressionValue(result, "appendTo(StringBuilder(256)).toString()");
            return result;
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown as the same object instead of being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike the constructor, the setters store the value as given, so an empty path set here
     * stays empty instead of becoming /.
     */
    public final void setEncodedPath(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.encodedPath = str;
    }

    public final void setFragment(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.fragment = str;
    }

    public final void setHost(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.host = str;
    }

    public final void setProtocol(URLProtocol protocol) {
        Intrinsics.checkNotNullParameter(protocol, "<set-?>");
        this.protocol = protocol;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is not checked at run time, so the throwable is thrown as is. The method
        // never returns normally, which lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
