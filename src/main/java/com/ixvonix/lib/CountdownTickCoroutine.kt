/*
 * Counts down to the dialog's countdownStartMillis once a second, writing the day count and an
 * HH:MM:SS string into the dialog's text views, and dismisses the dialog once that moment has
 * passed. CountdownTickCoroutine wraps this loop as a function of scope and continuation, so it
 * can serve as a coroutine block.
 */
package com.ixvonix.lib

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.free.jigsaw.puzzles.games.halloween.R
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun countdownTick(dialog: XmasBonusDialogFragment, context: FragmentActivity) {
    while (true) {
        // Milliseconds left; this turns negative once countdownStartMillis is in the past.
        val leftTime = dialog.countdownStartMillis - System.currentTimeMillis()
        if (leftTime < 0) {
            // dismissAllowingStateLoss still dismisses after the activity has saved its state.
            dialog.dismissAllowingStateLoss()
            break
        }
        val days = leftTime / TimeUnit.DAYS.toMillis(1)
        // Each unit is integer-divided, then wrapped; e.g. 90,061,000 ms gives 1 day, 25 % 24 = 1
        // hour, 1501 % 60 = 1 minute and 90061 % 60 = 1 second, shown as "01:01:01".
        val hours = leftTime / TimeUnit.HOURS.toMillis(1) % 24
        val minutes = leftTime / TimeUnit.MINUTES.toMillis(1) % 60
        val seconds = leftTime / TimeUnit.SECONDS.toMillis(1) % 60

        if (days < 0) {
            dialog.tvCountdownDayCount.visibility = View.GONE
            dialog.tvCountdownDay.visibility = View.GONE
        } else {
            dialog.tvCountdownDayCount.text = days.toString()
            dialog.tvCountdownDayCount.visibility = View.VISIBLE
            dialog.tvCountdownDay.visibility = View.VISIBLE
            // The count picks the matching plural form of the day label.
            dialog.tvCountdownDay.text = context.resources.getQuantityString(
                R.plurals.day,
                days.toInt()
            )
        }
        val sHours = if (hours < 10) "0$hours" else hours.toString()
        val sMinutes = if (minutes < 10) "0$minutes" else minutes.toString()
        val sSeconds = if (seconds < 10) "0$seconds" else seconds.toString()
        dialog.tvCountdownTime.text = "$sHours:$sMinutes:$sSeconds"
        // delay suspends without blocking a thread, and cancelling the job ends the loop here.
        delay(1000)
    }

}

/**
 * The countdown as the block that XmasBonusDialogFragment hands to a coroutine launch (a
 * `suspend CoroutineScope.() -> Unit`); cancelling the launched job ends it.
 */
class CountdownTickCoroutine(
    private val dialog: XmasBonusDialogFragment,
    private val context: FragmentActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Runs the loop on the caller's continuation, returning COROUTINE_SUSPENDED at the first
     * delay.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { countdownTick(dialog, context) }.startCoroutineUninterceptedOrReturn(continuation)
}
