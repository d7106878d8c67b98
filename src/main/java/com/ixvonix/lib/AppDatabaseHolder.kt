package com.ixvonix.lib

import com.norsalix.art.database.PaintingDataBase

/**
 * The application's PaintingDataBase: PaintingDataBase.Companion builds it once on first use and
 * every later call returns the same instance.
 */
object AppDatabaseHolder {
    @JvmStatic
    fun get(): PaintingDataBase = PaintingDataBase.companion.getInstance()
}
