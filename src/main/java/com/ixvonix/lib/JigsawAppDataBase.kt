/*
 * Lazily creates one shared wrapper whose dao property reads from the jigsaw database singleton.
 */
package com.ixvonix.lib

import com.norsalix.art.database.JigsawDataBase

class JigsawAppDataBase : AppComponent2() {
    val dao: JigsawExecuteDao
        get() = sInstanceJigsawDB.jigsawExecuteDao()

    companion object {
        @Volatile private var instance: JigsawAppDataBase? = null
        @Volatile private lateinit var sInstanceJigsawDB: JigsawDataBase

        fun getInstance(): JigsawAppDataBase {
                val current = instance
                if (current == null) {
                    synchronized(this) {
                        // Rechecked under the lock so that threads which waited reuse the instance
                        // another thread created.
                        instance?.let { return it }
                        // Set before instance is published, so dao never reads an unset lateinit.
                        sInstanceJigsawDB = JigsawDataBase.getInstance()
                        instance = JigsawAppDataBase()
                        return instance as JigsawAppDataBase
                    }
                }
                return current
            }
    }
}
