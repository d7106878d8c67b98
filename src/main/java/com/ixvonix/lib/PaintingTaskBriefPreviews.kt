package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief

/** The brief's animated preview (a gif), as the list adapters read it; null when it has none. */
val PaintingTaskBrief.gifPreview: String?
    get() = getGifPreview()

/** The brief's animated preview as a video (mp4); null when it has none. */
val PaintingTaskBrief.mp4Preview: String?
    get() = getMp4Preview()
