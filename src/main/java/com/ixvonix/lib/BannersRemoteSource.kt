/*
 * Fetches the banner list for a category key over HTTP and returns it as a BannerInfoList.
 * getBanners builds the URL from the resolved host and computes a hex MD5 signature of the app id,
 * app version and device id. It appends that signature, sends a GET with device and locale
 * headers, and decodes the JSON body. A non-success status or a body that fails to deserialize
 * yields a default BannerInfoList().
 */
package com.ixvonix.lib

import android.content.res.Resources
import android.os.Build
import com.norsalix.art.common.domain.entities.BannerInfoList
import com.norsalix.art.common.domain.entities.BannerInfoListResponse
import com.norsalix.art.request.ServerSetting
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.features.HttpTimeout
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readText
import io.ktor.http.isSuccess
import io.ktor.utils.io.charsets.encodeToByteArray
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.security.MessageDigest
import java.util.Locale

class BannersRemoteSource(clientEngine: HttpClientEngine) {

    /**
     * One client is built per instance and reused by every getBanners call, with a 15 second
     * connect timeout.
     */
    private val client: HttpClient = HttpClient(clientEngine) {
        install(HttpTimeout) { connectTimeoutMillis = 15000L }
    }

    suspend fun getBanners(cateKey: String): BannerInfoList {
        val host = ServerSetting.resolve("https://api.banners.example/")
        // The sign parameter is left last and empty here, so the computed digest can simply be
        // appended when the request is sent.
        val url = """${host}v1/coloring/getColoringBannersByCateKey?cateKey=$cateKey&sign="""
        // The signed input alternates each label with its value, such as app_key then the id and
        // app_version then the version name.
        val secStr = "app_key" + AppInfo.id + "app_version" + AppInfo.versionName + "duid" + DeviceIdProvider.getDeviceId(AppContextProvider.get())
        var sign = ""
        try {
            // Request signature: hex string of the digest over the UTF-8 bytes of secStr
            val digest = MessageDigest.getInstance("MD5").digest(
                Charsets.UTF_8.newEncoder().encodeToByteArray(secStr, 0, secStr.length)
            )

            val hexSb = StringBuilder()
            for (b in digest) {
                // Masking with 0xFF drops sign extension, so byte -1 gives "ff" instead of
                // "ffffffff".
                var hex = Integer.toHexString(0xFF and b.toInt())
                // Single digits are padded, so byte 0x0a gives "0a" and the 16-byte digest always
                // becomes 32 hex characters.
                if (hex.length < 2) {
                    hex = "0$hex"
                }
                hexSb.append(hex)
            }
            sign = hexSb.toString()
        } catch (e: Exception) {
            // If hashing throws, only the message is printed and the request still goes out with
            // nothing after sign=.
            println(e.message)
        }

        // The body is read only for a success status, otherwise null comes back and the default
        // list is returned.
        val response = client.get<HttpStatement>("${url}$sign") {
            header(
                "User-Agent",
                "${AppInfo.appName}/${AppInfo.versionName} (${DeviceIdProvider.getDeviceId(AppContextProvider.get())}/${AppInfo.id})" +
                    " Country/${Locale.getDefault().country} Language/${Locale.getDefault().language}" +
                    " System/Android Version/${Build.VERSION.SDK_INT}" +
                    " Screen/${Resources.getSystem().displayMetrics.densityDpi}"
            )
            header("Accept-Charset", "UTF-8")
            header("Accept-Language", Locale.getDefault().language)
            header("X-Model", Build.MODEL)
            header("Coloring-Api-Version", "8")
            header("Coloring-Res-Version", "6")
        }.execute { httpResponse ->
            if (httpResponse.status.isSuccess()) httpResponse.readText() else null
        }
        if (response != null) {
            return try {
                Json.decodeFromString(BannerInfoListResponse.`$serializer`.INSTANCE, response).data
            } catch (e: SerializationException) {
                BannerInfoList()
            }
        }
        return BannerInfoList()
    }

    companion object
}
