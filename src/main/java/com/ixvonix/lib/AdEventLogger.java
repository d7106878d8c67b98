/*
 * Turns ad load, failure and show events into messages, each run by a LogMessageRunnable posted on
 * the main-thread Handler and delayed based on the shared lastCallTime.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

public final class AdEventLogger {

	public static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Zero means no call has happened yet; it is set to each call's time, not to the time its
	 * message runs.
	 */
	public static long lastCallTime;

	public static final void loadAd(String adId) {
		Intrinsics.checkNotNullParameter(adId, "adId");
		logMessage("Loading " + adId);
	}

	public static final void logAdFailure(String adId) {
		Intrinsics.checkNotNullParameter(adId, "adId");
		logMessage("onAdFailedToLoad " + adId);
	}

	public static final void logAdShow(String adId) {
		Intrinsics.checkNotNullParameter(adId, "adId");
		logMessage("Show " + adId);
	}

	// Posts the message on the main thread, no earlier than 2 seconds after the previous call.
	private static void logMessage(String message) {
		long delayMillis;

		LogMessageRunnable adRunnable = new LogMessageRunnable(message);

		if (lastCallTime == 0L) {
			lastCallTime = System.currentTimeMillis();
			delayMillis = 0L;
		} else {
			long currentTime = System.currentTimeMillis();
			long timeDiff = currentTime - lastCallTime;
			lastCallTime = currentTime;
			long maxDelay = 2000;
			// E.g. calls at 1000 and 1500 ms give timeDiff 500, so the second message waits 2000 -
			// 500 = 1500 ms.
			delayMillis = (timeDiff < maxDelay) ? (maxDelay - timeDiff) : 0L;
		}
		mainHandler.postDelayed(adRunnable, delayMillis);
	}


}
