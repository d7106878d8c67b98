/*
 * Logs Lottie warnings at most once per distinct message text. Each call checks the static
 * IdRegistry.ids set, writes to Log.w under the LOTTIE tag only for text not seen before, and then
 * adds it to the set. delegate must be an IdRegistry, or the cast throws.
 */
package com.ixvonix.lib;

import android.util.Log;

import java.util.Objects;
import java.util.Set;

public class LottieLogger {
  public static AdapterDelegate delegate = new IdRegistry();

  public static void verifyReady(String str) {
      Objects.requireNonNull((IdRegistry) delegate);
  }

  public static void logWarningOnce(String text) {
      Objects.requireNonNull((IdRegistry) delegate);
      Set<String> ids = IdRegistry.ids;
      if (ids.contains(text)) {
          return;
      }
      Log.w("LOTTIE", text, null);
      // The text is added only after logging, and the set is not cleared in this class.
      ids.add(text);
  }

  public static void logWarningOnceWithError(String text, Throwable error) {
      Objects.requireNonNull((IdRegistry) delegate);
      Set<String> ids = IdRegistry.ids;
      if (ids.contains(text)) {
          return;
      }
      Log.w("LOTTIE", text, error);
      ids.add(text);
  }

}
