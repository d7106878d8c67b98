package com.norsalix.art.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ixvonix.lib.StringUtils2;

/**
 * Inner payload of AuthResultData. The stored string is carried under data.value.
 */
@JsonObject
public class AuthResultDataValue {
    @JsonField
    public String value;

    @Override
    public String toString() {
        return StringUtils2.finish(StringUtils2.newBuilder("AuthResultDataValue{value="), this.value, '}');
    }
}
