package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Holds the {@link Executor} used for background tasks.
 */
public final class BackgroundExecutors {
  /**
   * Listener for background tasks; declares no methods.
   */
  public interface Listener {
  }

  /**
   * Default background executor, sized to twice the available processors.
   */
  public static final Executor defaultExecutor =
      ThreadPools.newNamedExecutor(
          Runtime.getRuntime().availableProcessors() * 2,
          "\u200bcom.monti.app.BackgroundExecutor");

  /** Listener that does nothing. */
  public static final Listener noopListener =
      new Listener() {
        // nop
      };

  static {
    new ArrayList<>();
    new ThreadLocal<>();
  }

  /** Current background executor. */
  public static Executor executor = defaultExecutor;

  /**
   * Runs the runnable on the current {@link #executor}, submitting it when that is an
   * {@link ExecutorService}.
   */
  public static void execute(Runnable runnable) {
    // The field is read once, so a concurrent reassignment of executor cannot change the executor
    // between the type check and the call.
    Executor current = executor;
    // Tasks given to submit are wrapped in a Future that is discarded here, so an exception they
    // throw never reaches the thread's uncaught handler.
    if (current instanceof ExecutorService) {
      ((ExecutorService) current).submit(runnable);
    } else {
      current.execute(runnable);
    }
  }
}
