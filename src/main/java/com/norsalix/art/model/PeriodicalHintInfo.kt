/*
 * Plain holder whose lastFillTime alone can be reassigned after construction.
 */
package com.norsalix.art.model

data class PeriodicalHintInfo(
    val enable: Boolean,
    val countPerTime: Int,
    var lastFillTime: Long
)
