/*
 * Stored string returned by a key/value store read, nested under "data".
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AuthResultDataValue {
    @JsonField
    public String value;

    @Override
    public String toString() {
        return new StringBuilder("AuthResultDataValue{value=").append(this.value).append('}').toString();
    }
}
