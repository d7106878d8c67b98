/*
 * Event holder with name under key "n" and data under "d", both empty by default.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ReportEvent(
        @JsonField(name = ["n"])
        var name: String = "",

        @JsonField(name = ["d"])
        var data: String = ""
)
