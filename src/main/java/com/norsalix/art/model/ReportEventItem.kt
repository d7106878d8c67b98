package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Per-task counters sent with EventReport.
 */
@JsonObject
data class ReportEventItem(
        @JsonField(name = ["view"])
        var view: Int = 0,
        @JsonField(name = ["click"])
        var click: Int = 0,
        @JsonField(name = ["show"])
        var show: Int = 0,
        @JsonField(name = ["finish"])
        var finish: Int = 0,
        @JsonField(name = ["share"])
        var share: Int = 0
)
