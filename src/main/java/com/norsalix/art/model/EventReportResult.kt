package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Answer of the post calls of ColorApi and AuthApi; errorCode 0 means accepted.
 */
@JsonObject
data class EventReportResult(
        @JsonField(name = ["errorCode"])
        var errorCode: Int = 0,
        @JsonField(name = ["errorMsg"])
        var errorMsg: String = ""
)
