package com.ixvonix.lib

/**
 * Posted when a card has an MP4 preview but no GIF. It takes nothing from the card: the card
 * keeps its still preview (only GIF previews are played in the list).
 */
class Mp4PreviewRunnable : Runnable {
    override fun run() {
    }

    companion object {
        @JvmField
        val INSTANCE = Mp4PreviewRunnable()
    }
}
