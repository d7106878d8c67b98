package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Event list of ColorApi.getEventList (event_list).
 */
@JsonObject
data class EventItemList(
        @JsonField(name = ["event_list"])
        var eventItemList: List<EventItem> = listOf()
)
