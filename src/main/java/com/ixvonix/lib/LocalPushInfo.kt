package com.ixvonix.lib

/**
 * One local push text (from remote config "local_push_data_list"): title, sub title, the key of
 * the item it shows and its banner image.
 */
data class LocalPushInfo(
    val title: String?,
    val subTitle: String?,
    val itemKey: String?,
    val banner: String?
)
