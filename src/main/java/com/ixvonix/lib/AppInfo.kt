package com.ixvonix.lib

/**
 * The app's identity as the banner server's signature and User-Agent carry it: the same app key,
 * version and package name that SignatureInterceptor sends to the content API.
 */
object AppInfo {
    const val id = "YOUR_APP_KEY"
    const val versionName = "1"
    const val appName = "com.free.jigsaw.puzzles.games.halloween"
}
