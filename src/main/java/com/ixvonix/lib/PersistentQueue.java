package com.ixvonix.lib;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Queue of Strings backed by SharedPreferences.
 */
public final class PersistentQueue {

  private static final String TAG = "FirebaseMessaging";

  public final Executor executor;

  public final SharedPreferences preferences;

  /** The in memory list of items. */
  public final ArrayDeque<String> items = new ArrayDeque<>();

  /** The key to store the list for SharedPreferences. */
  public final String key;

  /** The character sequence between items. */
  public final String separator;

  /**
   * Creates a PersistentQueue and loads it from SharedPreferences.
   */
  public static PersistentQueue load(
      SharedPreferences prefs, String key, String separator, Executor executor) {
    // Loading runs synchronously on the caller's thread.
    PersistentQueue queue = new PersistentQueue(prefs, key, separator, executor);
    queue.load();
    return queue;
  }

  public PersistentQueue(
      SharedPreferences prefs, String key, String separator, Executor executor) {
    this.preferences = prefs;
    this.key = key;
    this.separator = separator;
    this.executor = executor;
  }

  /**
   * Rebuilds items from the stored string. A stored value without the separator loads nothing,
   * even if it holds one item. split treats the separator as a regex, and empty entries are
   * dropped.
   */
  private void load() {
    synchronized (items) {
      items.clear();
      String queue = preferences.getString(key, "");
      if (!TextUtils.isEmpty(queue) && queue.contains(separator)) {
        String[] entries = queue.split(separator, -1);
        if (entries.length == 0) {
          Log.e(
              TAG,
              "Corrupted queue. Please check the queue contents and item separator provided");
        }
        for (String entry : entries) {
          if (!TextUtils.isEmpty(entry)) {
            items.add(entry);
          }
        }
      }
    }
  }

}
