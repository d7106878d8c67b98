/*
 * Makes one upload attempt as a Runnable. It first cleans up the event store inside the uploader's
 * critical section. If no network is active and connected, it queues a ConnectionRetryTask through
 * the same runner; otherwise it uploads a batch directly. A NetworkException reschedules the
 * callback with the retry count raised by one, and onFinished runs in every case.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkRetryTask implements Runnable {
  public final EventUploader owner;
  public final ConnectionTask callback;
  public final int retryCount;
  public final Runnable onFinished;

  public NetworkRetryTask(EventUploader owner, ConnectionTask callback, int retryCount, Runnable onFinished) {
    this.owner = owner;
    this.callback = callback;
    this.retryCount = retryCount;
    this.onFinished = onFinished;
  }

  @Override
  public void run() {
    EventUploader owner = this.owner;
    ConnectionTask callback = this.callback;
    int retryCount = this.retryCount;
    Runnable onFinished = this.onFinished;
    try {
      owner.transactionRunner.runCriticalSection(owner.eventStore::cleanUp);

      ConnectivityManager connectivityManager =
          (ConnectivityManager) owner.context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
      // A null NetworkInfo means there is no active network; both null and disconnected count as
      // offline.
      boolean networkConnection =
          activeNetworkInfo != null && activeNetworkInfo.isConnected();
      if (!networkConnection) {
        owner.transactionRunner.runCriticalSection(new ConnectionRetryTask(owner, callback, retryCount));
      } else {
        owner.uploadBatch(callback, retryCount);
      }
    } catch (NetworkException e) {
      // For example, a failure on retry 2 schedules retry 3.
      owner.workScheduler.schedule(callback, retryCount + 1);
    } finally {
      // Runs in the finally block, so it runs even when the attempt throws, and the caller learns
      // that this run has ended.
      onFinished.run();
    }
  }
}
