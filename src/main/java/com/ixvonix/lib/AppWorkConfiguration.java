/*
 * Builds a fixed WorkManager setup with two worker thread pools, a default worker factory, job
 * scheduler id bounds from 4 up to Integer.MAX_VALUE, and a scheduler limit of 20.
 */
package com.ixvonix.lib;

import java.util.concurrent.Executor;
import androidx.work.WorkerFactory;

/** Global configuration for WorkManager. */
public final class AppWorkConfiguration {

  public final Executor executor;
  public final Executor taskExecutor;
  public final WorkerFactory workerFactory;
  public final int minJobSchedulerId;
  public final int maxJobSchedulerId;
  public final int maxSchedulerLimit;

  public AppWorkConfiguration(AppWorkConfiguration.ConfigurationBuilder builder) {
    executor = createDefaultExecutor();
    // Each call creates a new pool, so executor and taskExecutor never share threads.
    taskExecutor = createDefaultExecutor();
    workerFactory = new DefaultWorkerFactory();
    minJobSchedulerId = 4;
    maxJobSchedulerId = Integer.MAX_VALUE;
    maxSchedulerLimit = 20;
  }

  public final Executor createDefaultExecutor() {
    // One thread fewer than the processor count, clamped to 2..4: 8 processors give min(7, 4) = 4,
    // and 2 processors give max(2, 1) = 2.
    int threadCount = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
    return NamedExecutors.newFixedThreadPool(threadCount, "\u200bandroidx.work.Configuration");
  }

  public static final class ConfigurationBuilder {
  }

  /**
   * Provides the configuration for an application that uses WorkManager.
   */
  public interface ConfigurationProvider {

    /** @return a {@link AppWorkConfiguration} for an application that uses WorkManager. */
    AppWorkConfiguration getWorkManagerConfiguration();
  }  
}
