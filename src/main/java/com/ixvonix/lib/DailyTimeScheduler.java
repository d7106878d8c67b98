/*
 * Works out the next time a daily job may run: the next occurrence of a set hour that also lies at
 * least the set number of days after the last run. The getters and isElapsed all throw, so a
 * subclass must override them before nextAllowedTime can work.
 */
package com.ixvonix.lib;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class DailyTimeScheduler {

	public int getIntervalDays() {
		throw null;
	}

	public int getHourOfDay() {
		throw null;
	}

	public String getTag() {
		throw null;
	}

	public boolean isElapsed(long time) {
		throw null;
	}

	public final long nextAllowedTime(long lastTime) {
		if (!this.isElapsed(lastTime)) {
			return Long.MAX_VALUE;
		}

		Calendar allowedTimeCal = Calendar.getInstance();
		int hour = allowedTimeCal.get(Calendar.HOUR_OF_DAY);
		if (hour >= this.getHourOfDay()) {
			allowedTimeCal.add(Calendar.DAY_OF_MONTH, 1);
		}

		allowedTimeCal.set(Calendar.HOUR_OF_DAY, this.getHourOfDay());
		allowedTimeCal.set(Calendar.MINUTE, 0);
		allowedTimeCal.set(Calendar.SECOND, 0);
		allowedTimeCal.set(Calendar.MILLISECOND, 0);

		// For example, with an interval of 2 days, hour 9, a last run at Monday 10:00 and now
		// Monday 11:00, the start is Tuesday 9:00. That is 23 h after the last run, and Wednesday
		// 9:00 is 47 h, so the loop settles on Thursday 9:00 at 71 h.
		while (allowedTimeCal.getTimeInMillis() - lastTime < TimeUnit.DAYS.toMillis(this.getIntervalDays()))
			allowedTimeCal.add(Calendar.DAY_OF_MONTH, 1);

		return allowedTimeCal.getTimeInMillis();
	}
}
