/*
 * Times looper message dispatch by treating alternate println calls as start and end markers. A
 * start call records the wall-clock and thread CPU time and notifies the monitors held in
 * CrashState. The next call posts a SlowMessageTask to MonitorThread's handler when the wall time
 * went over thresholdMillis, then tells all three monitors the message ended. inDispatch is the
 * only link between the two calls, so CPU times are meaningful only when both calls come on the
 * same thread.
 */
package com.ixvonix.lib;

import android.os.Debug;
import android.os.SystemClock;
import android.util.Printer;
import kotlin.jvm.internal.Intrinsics;

public final class SlowMessageMonitor implements Printer {
    /**
     * These start times are written by a start call and read by the following end call.
     */
    public long wallStartMillis;
    public long cpuStartMillis;
    public boolean inDispatch;
    public final TimingListener listener;
    public final long thresholdMillis;

    @Override // android.util.Printer
    public void println(String message) {
        Intrinsics.checkParameterIsNotNull(message, "x");
        // While a debugger is attached, neither phase runs and inDispatch keeps its value, so time
        // spent paused is not measured.
        if (Debug.isDebuggerConnected()) {
            return;
        }
        if (!this.inDispatch) {
            this.wallStartMillis = System.currentTimeMillis();
            this.cpuStartMillis = SystemClock.currentThreadTimeMillis();
            this.inDispatch = true;
            // If CrashState.context was never set, reading it throws here instead of treating the
            // message as foreground.
            CrashState crashState = CrashState.instance;
            LocalService context1 = CrashState.context;
            if (context1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // Of the background and foreground monitors, only one gets the start, chosen by
            // whether the context is a BackgroundContext.
            if (context1 instanceof BackgroundContext) {
                Monitor backgroundMonitor = CrashState.backgroundMonitor;
                if (backgroundMonitor != null) {
                    backgroundMonitor.onMessageStart();
                }
            }
            LocalService context2 = CrashState.context;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            if (!(context2 instanceof BackgroundContext)) {
                Monitor foregroundMonitor = CrashState.foregroundMonitor;
                if (foregroundMonitor != null) {
                    foregroundMonitor.onMessageStart();
                }
            }
            LocalService context3 = CrashState.context;
            if (context3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // The reporter is notified of the start only when the context reports a pre-Oreo
            // system.
            if (context3.isPreOreo()) {
                Monitor reporter = CrashState.reporter;
                if (reporter != null) {
                    reporter.onMessageStart();
                }
            }
            return;
        }
        long wallEndMillis = System.currentTimeMillis();
        // The flag is cleared before reporting, so the next call always begins a new message.
        this.inDispatch = false;
        long wallStartMillis = this.wallStartMillis;
        // The cutoff is thresholdMillis. For example, with 1000 ms, a start of 5000 and an end of
        // 6200 gives 1200 and is reported, while exactly 1000 is not.
        if (wallEndMillis - wallStartMillis > this.thresholdMillis) {
            long cpuStartMillis = this.cpuStartMillis;
            // The CPU end time is read only for slow messages, on the same thread as the start
            // time.
            long cpuEndMillis = SystemClock.currentThreadTimeMillis();
            MonitorThread monitorThread = MonitorThread.INSTANCE;
            // Report the slow message on the monitor's own handler
            MonitorThread.worker.handler.post(new SlowMessageTask(this, wallStartMillis, wallEndMillis, cpuStartMillis, cpuEndMillis));
        }
        // The end is sent to every monitor that is non-null, whichever ones got the start.
        CrashState crashState2 = CrashState.instance;
        Monitor backgroundMonitor2 = CrashState.backgroundMonitor;
        if (backgroundMonitor2 != null) {
            backgroundMonitor2.onMessageEnd();
        }
        Monitor foregroundMonitor2 = CrashState.foregroundMonitor;
        if (foregroundMonitor2 != null) {
            foregroundMonitor2.onMessageEnd();
        }
        Monitor reporter2 = CrashState.reporter;
        if (reporter2 != null) {
            reporter2.onMessageEnd();
        }
    }

    public SlowMessageMonitor(TimingListener listener, long ignoreMillis, long thresholdMillis, boolean missingIgnoreParameter) {
        this.listener = listener;
        this.thresholdMillis = thresholdMillis;
    }

    /**
     * Receives one message's wall-clock and thread CPU start and end times, in milliseconds.
     */
    public interface TimingListener {
        void onMessageTimed(long wallStart, long wallEnd, long cpuStart, long cpuEnd);
    }
}
