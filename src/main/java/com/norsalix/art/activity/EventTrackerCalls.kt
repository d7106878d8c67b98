package com.norsalix.art.activity

import com.ixvonix.lib.EventTracker

/** An event without parameters, as the Kotlin screens log it (EventTracker.Companion.logEvent with no bundle). */
fun EventTracker.Companion.logEvent(eventName: String) {
    logEvent(eventName, null)
}
