/*
 * Response envelope that carries an error code, an error message and a typed data payload, mapped
 * to JSON by ResultData$$JsonObjectMapper.
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ResultData<T> {
    @JsonField
    public int errorCode;

    @JsonField
    public String errorMsg;

    @JsonField
    public T data;

    @Override
    public String toString() {
        // With all fields unset this yields ResultData{errorCode=0, errorMsg='null', data=null}.
        StringBuilder builder = new StringBuilder("ResultData{errorCode=");
        builder.append(errorCode).append(", errorMsg='");
        builder.append(errorMsg).append('\'').append(", data=");
        builder.append(data).append('}');
        return builder.toString();
    }
}
