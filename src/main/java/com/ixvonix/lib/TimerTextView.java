/*
 * Abstract text view that refreshes its own text on a fixed schedule while it is attached to a
 * window, with subclasses supplying the period and the text. Attaching starts a java.util.Timer
 * whose task calls the tick callback on the timer thread, and that callback launches a coroutine
 * on the main dispatcher to set the text. Detaching cancels and clears both the timer and its
 * task. The attached flag stops a repeated attach or detach from doing the work twice.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public abstract class TimerTextView extends AppCompatTextView {

    public static final int INITIAL_COUNT;

    public Timer timer;

    public TimerTickTask tickTask;

    /**
     * True from a handled attach until the matching detach.
     */
    public boolean attached;

    /**
     * Built once in the constructor and handed to each new tick task.
     */
    public final TimerTickTask.TickCallback tickCallback;

    public static final class TimerTickTask extends TimerTask {

        public final TickCallback callback;

        public interface TickCallback {
            void onTick();
        }

        public TimerTickTask(TickCallback tickCallback) {
            Intrinsics.checkNotNullParameter(tickCallback, "cb");
            this.callback = tickCallback;
        }

        public void run() {
            this.callback.onTick();
        }
    }

    public TimerTextView(Context context) {
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Kotlin default-argument constructor: mask bit 2 replaces attributeSet with null and bit 4
     * replaces the style with 0. For example, mask 6 from the one-argument constructor gives
     * (context, null, 0).
     */
    public TimerTextView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public abstract long getIntervalInSec();

    public abstract String getTextToShow();

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!this.attached) {
            this.attached = true;
            try {
                // A new Timer is made on every attach because a cancelled Timer cannot schedule
                // again.
                this.timer = new Timer("\u200bcom.pixel.art.view.TimerTextView");
                this.tickTask = new TimerTickTask(this.tickCallback);
                Timer timer = this.timer;
                if (timer != null) {
                    TimerTickTask timerTickTask = this.tickTask;
                    // Timer.schedule reads the period in milliseconds, and delay 0 makes the first
                    // tick run at once.
                    timer.schedule(timerTickTask, 0L, getIntervalInSec());
                }
            } catch (Exception unused) {
            }
        }
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.attached) {
            this.attached = false;
            Timer timer = this.timer;
            if (timer != null) {
                // cancel stops future ticks and ends the timer thread, and purge then clears
                // cancelled tasks from its queue.
                timer.cancel();
            }
            Timer timer2 = this.timer;
            if (timer2 != null) {
                timer2.purge();
            }
            this.timer = null;
            TimerTickTask timerTickTask = this.tickTask;
            if (timerTickTask != null) {
                timerTickTask.cancel();
            }
            this.tickTask = null;
        }
    }

    public TimerTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public TimerTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        // Ticks arrive on the timer thread; the text update is launched on the main dispatcher
        this.tickCallback = new TimerTickTask.TickCallback() {

            @Override
            public void onTick() {
                GlobalScope scope = GlobalScope.INSTANCE;
                // Each tick starts a new coroutine in GlobalScope on the main dispatcher, so the
                // text update runs on the UI thread and is not tied to the view's lifecycle.
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new TextUpdateContinuation(TimerTextView.this, null));
            }
        };
    }

    static {
        INITIAL_COUNT = 0;
    }
}
