/*
 * Wraps a Source so that its body is read through observable(), which reports progress to the
 * listener while the id, extra and default values come from the wrapped source.
 */
package com.ixvonix.lib

import kotlin.coroutines.CoroutineContext

class ObservableContent(
    delegate: Source,
    val callContext: CoroutineContext,
    listener: suspend (Long, Long) -> Unit
) : Source.Item() {
    val listener: suspend (Long, Long) -> Unit = listener

    /**
     * The channel is built once, at construction: bytes are wrapped, empty stays empty, an item's
     * channel is reused, and a processor writes into a new writer coroutine on callContext.
     */
    val channel = when (delegate) {
        is Source.Bytes -> ByteReadChannel(delegate.toBytes())
        is Source.Empty -> ByteReadChannel.Empty
        is Source.Item -> delegate.value
        is Source.Processor -> GlobalScope.writer(callContext, true) {
            delegate.process(this.channel)
        }.channel
        else -> throw NoWhenBranchMatchedException()
    }

    val delegate: Source = delegate

    override val id: Long?
        get() = delegate.id

    override val extra
        get() = delegate.extra

    override val default
        get() = delegate.default

    /**
     * Every read of value wraps the same channel again with the listener, so it should be consumed
     * once.
     */
    override val value
        get() = observable(channel, callContext, id, listener)
}
