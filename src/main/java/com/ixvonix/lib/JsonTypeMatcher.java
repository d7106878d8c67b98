/*
 * Decides whether a content type counts as JSON. It is true on a direct match with the JSON type,
 * and otherwise only when the type without parameters starts with application/ and ends with
 * +json.
 */
package com.ixvonix.lib;

import io.ktor.http.ContentTypeMatcher;

public final class JsonTypeMatcher implements ContentTypeMatcher {
    @Override
    public boolean isJsonContentType(Extra contentType) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Extra.Type primary = Extra.Type.INSTANCE;
        // E.g. application/vnd.api+json passes the fallback check, while text/plain+json fails
        // because of its prefix.
        if (!Extra.Type.json.matches(contentType)) {
            // Compare without parameters, e.g. "application/vnd.api+json; charset=utf-8"
            if (!contentType.parameters.isEmpty()) {
                contentType = new Extra(contentType.type, contentType.subtype, null, 4);
            }
            String value = contentType.toString();
            return StringExtensions.startsWith(value, "application/", false, 2) && StringExtensions.endsWith(value, "+json", false, 2);
        }
        return true;
    }
}
