package com.norsalix.art.model

/**
 * Progress of a picture: never opened, being painted, finished. Stored by name.
 */
enum class ExecuteStatus {
    None, Processing, Done
}
