/*
 * Bind callback that hands each bound connection to the executor as a SchedulingTask holding this
 * dispatcher. Through it the task can reach the scheduler, store, uploader and guard fields.
 * onBind returns without waiting.
 */
package com.ixvonix.lib;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class SchedulingDispatcher implements BindingCallback {

  /**
   * The logger is named after SchedulingRuntime, not this class.
   */
  public static final Logger logger = Logger.getLogger(SchedulingRuntime.class.getName());
  public final Executor executor;
  public final ValueLookup scheduler;
  public final EventStore store;
  public final TaskDao uploader;
  public final TransactionRunner guard;

  public SchedulingDispatcher(
      Executor executor, ValueLookup scheduler, EventStore store, TaskDao uploader, TransactionRunner guard) {
    this.executor = executor;
    this.scheduler = scheduler;
    this.store = store;
    this.uploader = uploader;
    this.guard = guard;
  }

  @Override
  public void onBind(ConnectionTask connectionTask, ScheduleInfo scheduleInfo, TaskInfo taskInfo) {
    // The scheduling work itself runs on the executor
    executor.execute(new SchedulingTask(this, connectionTask, taskInfo, scheduleInfo));
  }
}
