/*
 * Decides when and which local push notification to show, and schedules the job that checks for
 * it. The companion's scheduleCheck asks getNextCheckDelay for the time until the earliest allowed
 * moment of the three user rules, then schedules this service with that delay and a one-hour
 * window. When the job starts, onStartJob hands the work to a LocalPushRunnable on a background
 * executor. chooseLocalPush, createItemData, getRandomPushData and logShowEvent are public helpers
 * that read the launch and last-push timestamps kept in MiscPrefs and the static PUSH_DATA_LIST.
 */
package com.norsalix.art.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvonix.lib.BackgroundExecutors;
import com.ixvonix.lib.DailyTimeScheduler;
import com.ixvonix.lib.EventTracker;
import com.ixvonix.lib.LocalPushInfo;
import com.ixvonix.lib.LocalPushRunnable;
import com.ixvonix.lib.PreferenceUtils;
import com.ixvonix.lib.PushTypeAllUser;
import com.ixvonix.lib.PushTypeFiveDayUser;
import com.ixvonix.lib.PushTypeThreeDayUser;
import com.ixvonix.lib.MiscPrefs;
import com.norsalix.art.activity.SplashActivity;
import com.smartcross.app.pushmsg.IdlePushMsgManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

@TargetApi(Build.VERSION_CODES.O)
public final class LocalPushJobService extends JobService {
	/**
	 * Shared pool that getRandomPushData picks from; it starts empty in the static block, so
	 * entries must be added before a random pick is made.
	 */
	public static final List<LocalPushInfo> PUSH_DATA_LIST;
	public static final int CHECK_INTERVAL_MILLIS;
	public static final int MIN_INTERVAL_MILLIS;

	public static final Companion Companion;

	/**
	 * Returns null instead of throwing when the key is absent, so callers can tell a missing key
	 * from a present one.
	 */
	public final String getStringIfPresent(JSONObject jSONObject, String str) throws JSONException {
		if (jSONObject.has(str)) {
			return jSONObject.getString(str);
		}
		return null;
	}

	/**
	 * Same absent-key rule as getStringIfPresent, but for a nested object.
	 */
	public final JSONObject getJsonObjectIfPresent(JSONObject jSONObject, String str) throws JSONException {
		if (jSONObject.has(str)) {
			return jSONObject.getJSONObject(str);
		}
		return null;
	}

	/**
	 * Builds the notification content; the intent extra carries "5 " followed by the chosen rule's
	 * tag, so the launched SplashActivity can tell which rule produced the push.
	 */
	public final IdlePushMsgManager.ItemData createItemData(DailyTimeScheduler scheduleRule) {
		IdlePushMsgManager.ItemData itemData = new IdlePushMsgManager.ItemData("\uD83D\uDE3BClaim the New pictures!!❤\uFE0F", "Complete your amazing artwork right now!\uD83C\uDF08", "", "");
		itemData.activityToLaunch = SplashActivity.class.getName();
		itemData.activityIntentExtraKey = "EXTRA_LOCAL_PUSH_INFO";
		itemData.activityIntentExtraValue = "5 " + scheduleRule.getTag();
		return itemData;
	}

	/**
	 * Returns null when a local push was shown within the minimum interval,
	 * otherwise the rule matching the current hour, falling back to the all-user rule.
	 */
	public final DailyTimeScheduler chooseLocalPush() {
		// Example: a push shown 40 minutes ago gives 2,400,000 ms, which is below the one-hour
		// MIN_INTERVAL_MILLIS of 3,600,000, so nothing is chosen.
		long nowMillis = System.currentTimeMillis();
		if (nowMillis - MiscPrefs.instance.getLong2(this, "prefAppLastLocalPushTimestamp") < (long) MIN_INTERVAL_MILLIS) {
			return null;
		}
		// Each specific rule is tried only in its own hour (12, 21 or 9, local time) and only when
		// isElapsed holds for the last launch timestamp.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		long timestamp = MiscPrefs.instance.getGlobalLong("prefAppLastLaunchTimestamp");
		PushTypeAllUser allUser = PushTypeAllUser.instance;
		if (hour == 12 && allUser.isElapsed(timestamp)) {
			return allUser;
		}

		PushTypeThreeDayUser threeDayUser = PushTypeThreeDayUser.instance;
		if (hour == 21 && threeDayUser.isElapsed(timestamp)) {
			return threeDayUser;
		}

		PushTypeFiveDayUser fiveDayUser = PushTypeFiveDayUser.instance;
		if (hour == 9 && fiveDayUser.isElapsed(timestamp)) {
			return fiveDayUser;
		}
		// Any other hour, or a rule whose time has not elapsed, falls through to the all-user
		// rule, so a non-null result is never empty.
		return PushTypeAllUser.instance;
	}

	public final LocalPushInfo getRandomPushData() {
		// Kotlin's Random.nextInt(from, until) rejects an empty range, so PUSH_DATA_LIST must hold
		// at least one entry here.
		int index = Random.Default.nextInt(0, PUSH_DATA_LIST.size());
		if (index < 0) {
			index = 0;
		} else if (index >= PUSH_DATA_LIST.size()) {
			index = PUSH_DATA_LIST.size() - 1;
		}
		Intrinsics.stringPlus("getRandomPushData index = ", index);
		return PUSH_DATA_LIST.get(index);
	}

	@Override
	public boolean onStartJob(JobParameters params) {
		// Returning true tells the JobScheduler that the work goes on after this method returns;
		// the runnable is given the params so it can end the job from the background thread.
		BackgroundExecutors.execute(new LocalPushRunnable(this, params));
		return true;
	}

	@Override
	public boolean onStopJob(JobParameters jobParameters) {
		// Returning true asks the system to reschedule the job if it is stopped before finishing.
		return true;
	}

	/**
	 * The "user" value is found by comparing against each singleton rule in turn: "all", "3day",
	 * "5day", or an empty string for any other rule, including null.
	 */
	public final void logShowEvent(String scheduleName, DailyTimeScheduler scheduleRule) {
		Bundle bundle = new Bundle();
		bundle.putString("type", scheduleName != null ? scheduleName : "not set");
		bundle.putString("user", Intrinsics.areEqual(scheduleRule, PushTypeAllUser.instance) ? "all" : Intrinsics.areEqual(scheduleRule, PushTypeThreeDayUser.instance) ? "3day" : Intrinsics.areEqual(scheduleRule, PushTypeFiveDayUser.instance) ? "5day" : "");
		bundle.putString("MANUFACTURER", Build.MANUFACTURER);
		bundle.putString("SDK_INT", String.valueOf(Build.VERSION.SDK_INT));
		EventTracker.COMPANION.logEvent("LocalPush_show", bundle);
	}

	static
	{
		Companion = new Companion(null);
		// The check window and the minimum gap between pushes are both one hour, which is
		// 3,600,000 ms and fits in an int.
		TimeUnit hours = TimeUnit.HOURS;
		CHECK_INTERVAL_MILLIS = (int) hours.toMillis(1);
		MIN_INTERVAL_MILLIS = (int) hours.toMillis(1);
		PUSH_DATA_LIST = new ArrayList<>();
	}

	/**
	 * Holds the scheduling entry points, reached through the static Companion field without a
	 * service instance.
	 */
	public static final class Companion {

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
		}

		/**
		 * Schedules job id 130 to run no sooner than the computed delay and no later than one hour
		 * after it.
		 */
		public final void scheduleCheck(Context context) {
			try {
				int delay = getNextCheckDelay();
				Intrinsics.stringPlus("next check time from now: ", delay);
				if (Build.VERSION.SDK_INT >= 24) {
					// The only difference between the two branches is the sixth argument, which is
					// true on API 24 and above and false below.
					PreferenceUtils.scheduleJob(context, LocalPushJobService.class, 130, delay, delay + CHECK_INTERVAL_MILLIS, true, true, null);
				} else {
					PreferenceUtils.scheduleJob(context, LocalPushJobService.class, 130, delay, delay + CHECK_INTERVAL_MILLIS, false, true, null);
				}
			} catch (Exception e) {
				// Any failure while scheduling is reported to Crashlytics and swallowed, so
				// callers never see an exception from here.
				Intrinsics.stringPlus("e ", e.getLocalizedMessage());
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}

		/** Milliseconds until the earliest next push time, or one day if none is pending. */
		public final int getNextCheckDelay() {
			long timestamp = MiscPrefs.instance.getGlobalLong("prefAppLastLaunchTimestamp");
			// Takes the earliest of the three rules' next allowed times, all measured from the
			// last app launch.
			Long next = Collections.min(Arrays.asList(new Long[]{
					PushTypeAllUser.instance.nextAllowedTime(timestamp),
					PushTypeThreeDayUser.instance.nextAllowedTime(timestamp),
					PushTypeFiveDayUser.instance.nextAllowedTime(timestamp)
			}));
			long nextTime = next != null ? next : Long.MAX_VALUE;
			// With no pending time, the next check comes after one day, which is 86,400,000 ms.
			if (nextTime == Long.MAX_VALUE) {
				return (int) TimeUnit.DAYS.toMillis(1);
			}

			// Example: if the earliest allowed time is 90 minutes from now, the delay is 5,400,000
			// ms.
			return (int) (nextTime - System.currentTimeMillis());
		}
	}
}
