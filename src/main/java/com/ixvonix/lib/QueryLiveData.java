/*
 * LiveData whose value is the result of a database query, recomputed when Room's invalidation
 * tracker reports a change to one of the given tables. Invalidation arrives on the main thread and
 * marks the data invalid. If there are active observers, it also schedules refreshRunnable on the
 * query or transaction executor, and the same runnable is scheduled on every activation. Three
 * atomic flags coordinate this: invalid means a recompute is owed, computing lets one thread
 * compute at a time, and notifyPending makes the tracker observer register once.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.InvalidationLiveDataContainer;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

public class QueryLiveData<T> extends LiveData<T> {
  /**
   * This starts true so the first activation computes a value.
   */
  public final AtomicBoolean invalid = new AtomicBoolean(true);
  public final AtomicBoolean computing = new AtomicBoolean(false);
  public final AtomicBoolean notifyPending = new AtomicBoolean(false);
  public final Runnable refreshRunnable = new Runnable() {
    @Override
    public void run() {
      // The first refresh registers the table observer through a WeakObserver, and later runs skip
      // this step.
      if(QueryLiveData.this.notifyPending.compareAndSet(false, true)) {
        QueryLiveData<T> liveData = QueryLiveData.this;
        InvalidationTracker invalidationTracker = liveData.database.invalidationTracker;
        InvalidationTracker.Observer trackerObserver = liveData.observer;
        Objects.requireNonNull(invalidationTracker);
        invalidationTracker.addObserver(new InvalidationTracker.WeakObserver(invalidationTracker, trackerObserver));
      }
      int computed;
      do {
        // If another thread holds computing, this run exits and leaves the pending work to that
        // thread.
        if(QueryLiveData.this.computing.compareAndSet(false, true)) {
          try {
            Object value = null;
            computed = 0;
            // Recomputes until no new invalidation arrives during a computation, and posts only
            // the last result.
            while(QueryLiveData.this.invalid.compareAndSet(true, false)) {
              try {
                value = QueryLiveData.this.computeFunction.call();
                computed = 1;
              } catch(Exception e) {
                // The exception leaves the executor task, but the finally block still clears
                // computing so later refreshes can run.
                throw new RuntimeException("Exception while computing database live data.", e);
              }
            }
            if(computed != 0) {
              QueryLiveData.this.postValue((T) value);
            }
          } finally {
            QueryLiveData.this.computing.set(false);
          }
        } else {
          computed = 0;
        }
      } while(computed != 0 && QueryLiveData.this.invalid.get());
    }
  };
  public final Runnable invalidationRunnable = new Runnable() {
    @Override
    public void run() {
      boolean active = QueryLiveData.this.hasActiveObservers();
      // invalid is set even with no active observers, and the recompute then waits for onActive.
      // Only an active observer triggers an immediate refresh.
      if(QueryLiveData.this.invalid.compareAndSet(false, true) && active) {
        QueryLiveData<T> liveData = QueryLiveData.this;
        (liveData.transactional ? liveData.database.transactionExecutor : liveData.database.queryExecutor).execute(liveData.refreshRunnable);
      }
    }
  };
  public final RoomDatabase database;
  public final boolean transactional;
  public final Callable<T> computeFunction;
  public final InvalidationLiveDataContainer tracker;
  public final InvalidationTracker.Observer observer;

  @SuppressLint("RestrictedApi")
  public QueryLiveData(RoomDatabase database, InvalidationLiveDataContainer tracker, boolean transactional, Callable<T> computeFunction, String[] tableNames) {
    this.database = database;
    this.transactional = transactional;
    this.computeFunction = computeFunction;
    this.tracker = tracker;
    this.observer = new InvalidationTracker.Observer(tableNames) {
      @Override
      public void onInvalidated(Set<String> tables) {
        ArchTaskExecutor executor = ArchTaskExecutor.getInstance();
        Runnable runnable = QueryLiveData.this.invalidationRunnable;
        if(executor.isMainThread()) {
          runnable.run();
        } else {
          // This moves to the main thread, where invalidationRunnable checks hasActiveObservers.
          executor.delegate.postToMainThread(runnable);
        }
      }
    };
  }

  @Override
  public void onActive() {
    // Adding this instance to the container's set keeps it referenced while it has observers.
    this.tracker.liveDataSet.add(this);
    (this.transactional ? this.database.transactionExecutor : this.database.queryExecutor).execute(this.refreshRunnable);
  }

  @Override
  public void onInactive() {
    this.tracker.liveDataSet.remove(this);
  }
}
