package com.ixvonix.lib

import com.norsalix.art.database.PaintingDataBase

/**
 * Application-wide access to the painting database; JigsawAppDataBase adds the jigsaw one.
 */
open class AppComponent2 {
    fun database(): PaintingDataBase = AppDatabaseHolder.get()

    companion object {
        private val instance = AppComponent2()

        fun get(): AppComponent2 = instance
    }
}
