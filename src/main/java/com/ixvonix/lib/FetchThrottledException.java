package com.ixvonix.lib;

/**
 * Without an explicit message, the message is always "Fetch was throttled.".
 */
public class FetchThrottledException extends FetchException {
  public FetchThrottledException(long throttleEndTimeMillis) {
    super("Fetch was throttled.");
  }

  public FetchThrottledException(String message, long throttleEndTimeMillis) {
    super(message);
  }
}
