/*
 * Makes a response body readable more than once: the first read drains the live channel into
 * bytes, and each read returns a new channel over those bytes.
 */
package com.ixvonix.lib

class SavedResponseCall(client: HttpClient) : BaseCall(client) {

    private val saved: Boolean = true

    private var responseContent: ByteReadChannel? = null

    public override val isSaved: Boolean
        get() = saved

    override suspend fun getResponseContent(): ByteReadChannel {
        if (responseContent == null) {
            responseContent = response().content
        }

        val bytes = checkNotNull(responseContent).toByteArray()
        responseContent = ByteReadChannel(bytes)

        return ByteReadChannel(bytes)
    }
}
