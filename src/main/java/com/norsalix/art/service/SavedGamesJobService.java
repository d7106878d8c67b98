/*
 * Job service that runs saved-games work: onStartJob hands a SavedGamesJobRunnable, built from the
 * job params and this service, to a background executor.
 */
package com.norsalix.art.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.ixvonix.lib.BackgroundExecutors;
import com.ixvonix.lib.SavedGamesJobRunnable;

import java.util.concurrent.TimeUnit;

public final class SavedGamesJobService extends JobService {
	public static final String TAG = SavedGamesJobService.class.getSimpleName();

	public static final SavedGamesJobService instance;

	@Override
	public boolean onStartJob(JobParameters params) {
		BackgroundExecutors.execute(new SavedGamesJobRunnable(params, this));
		// Returning false tells the JobScheduler the job is already done when this method returns,
		// even though the runnable may still be running in the background.
		return false;
	}

	@Override
	public boolean onStopJob(JobParameters jobParameters) {
		// Returning false asks the system not to reschedule a stopped job.
		return false;
	}

	static {
		instance = null;
		TimeUnit minutes = TimeUnit.MINUTES;
		long l = minutes.toMillis(1);
	}
}
