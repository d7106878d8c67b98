package com.ixvonix.lib

import android.annotation.SuppressLint
import android.content.Context
import com.squareup.sqldelight.android.AndroidSqliteDriver
import io.ktor.client.engine.okhttp.OkHttp

/**
 * Where the banner data comes from: the banner server (BannersRemoteSource) cached in the banner
 * database, built on first use with the context given to initialize.
 */
@SuppressLint("StaticFieldLeak")
object DataSourceProvider {
    private var context: Context? = null

    @JvmStatic
    fun initialize(context: Context) {
        if (this.context == null) {
            this.context = context.applicationContext ?: context
        }
    }

    val serverDataSource: BannersRepositoryHolder by lazy {
        val ctx = checkNotNull(context ?: AppContextProvider.getContext()) { "DataSourceProvider not initialized" }
        val database = BannerDatabaseImpl(AndroidSqliteDriver(BannerDatabaseImpl.Schema.INSTANCE, ctx, "PaintByNumberDB.db"))
        BannersRepositoryHolder(
            BannersRepositoryImpl(BannersRemoteSource(OkHttp.create()), BannersLocalSource(database.bannerQueries))
        )
    }
}
