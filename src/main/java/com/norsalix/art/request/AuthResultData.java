/*
 * Reply wrapper for the key/value store: an error code and message plus an optional nested value,
 * all read and written by its generated mapper.
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AuthResultData {
    @JsonField
    public String errorMsg;
    @JsonField
    public int errorCode;
    @JsonField
    public AuthResultDataValue data;

    /**
     * For logging only; the nested data is printed through its own toString, or as "null".
     */
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("AuthResultData{errorCode=");
        s.append(this.errorCode);
        s.append(", errorMsg='");
        s.append(this.errorMsg).append('\'').append(", data=");
        s.append(this.data);
        s.append('}');
        return s.toString();
    }
}
