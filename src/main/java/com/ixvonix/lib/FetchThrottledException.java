/*
 * A fetch failure that carries the time, in milliseconds, when throttling ends. The one-argument
 * constructor uses the message "Fetch was throttled.".
 */
package com.ixvonix.lib;

public class FetchThrottledException extends FetchException {
  private final long throttleEndTimeMillis;

  public FetchThrottledException(long throttleEndTimeMillis) {
    super("Fetch was throttled.");
    this.throttleEndTimeMillis = throttleEndTimeMillis;
  }

  public FetchThrottledException(String message, long throttleEndTimeMillis) {
    super(message);
    this.throttleEndTimeMillis = throttleEndTimeMillis;
  }

  public long getThrottleEndTimeMillis() {
    return throttleEndTimeMillis;
  }
}
