package com.ixvonix.lib;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/**
 * Continues with the task of the given source once the previous task succeeds.
 */
public class TaskChainContinuation implements SuccessContinuation<Void, Void> {

  public final TaskSource taskSource;

  /**
   * theTaskChainHost is accepted but not stored.
   */
  public TaskChainContinuation(TaskChainHost theTaskChainHost, TaskSource theTaskSource) {
    taskSource = theTaskSource;
  }

  @Override
  public Task<Void> then(Void theInputVoid) throws Exception {
    // A failed previous task never reaches here; its failure passes through unchanged.
    return taskSource.execute();
  }
}
