package com.ixvonix.lib

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * The search screen's suggestions: the queries of the hot words (the content server's, fetched at
 * start-up, else the built-in ones), in their order.
 */
object SearchDataSource : SingleOnSubscribe<List<String>> {
    override fun subscribe(emitter: SingleEmitter<List<String>>) {
        val words = HotWordConfig.currentHotWords
        val hotWords = if (words.isNullOrEmpty()) HotWordConfig.HOT_WORDS else words
        emitter.onSuccess(hotWords.map { it.query }.filter { it.isNotBlank() })
    }
}
