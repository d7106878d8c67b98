package com.norsalix.art.model

/**
 * Download state of a picture's resource files. Stored by name.
 */
enum class ResourceStatus {
    None, Downloading, Downloaded, Ready
}
