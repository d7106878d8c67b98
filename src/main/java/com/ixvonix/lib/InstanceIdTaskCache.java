/*
 * Holds an executor and a map from pairs of strings to pending tasks, which starts empty as an
 * ArrayMap.
 */
package com.ixvonix.lib;

import android.util.Pair;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;
import androidx.collection.ArrayMap;

public final class InstanceIdTaskCache 
{
  
  public final Executor executor;

  /**
   * Callers must hold this object's lock while reading or changing the map.
   */
  @GuardedBy("this")
  public final Map<Pair<String, String>, Task<Identifiable>> tokenRequests =
      new ArrayMap<>();

  public InstanceIdTaskCache(Executor executor) {
    this.executor = executor;
  }

}
