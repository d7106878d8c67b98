/*
 * Runnable that reports the given job as done by calling jobFinished on the captured service with
 * needsReschedule false, so the scheduler does not run the job again.
 */
package com.ixvonix.lib;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class JobFinishRunnable implements Runnable {
  public final JobInfoSchedulerService service;
  public final JobParameters params;

  @Override
  public void run() {
    JobService jobService = service;
    jobService.jobFinished(params, false);
  }

  public JobFinishRunnable(final JobInfoSchedulerService service, final JobParameters params) {
    this.service = service;
    this.params = params;
  }
}
