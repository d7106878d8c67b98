package com.ixvonix.lib;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import java.util.Objects;

public final class BackgroundStateListener implements BackgroundDetector.BackgroundStateChangeListener {
   public final AppForegroundTracker owner;

   public BackgroundStateListener(AppForegroundTracker owner) {
      this.owner = owner;
   }

   @Override
   public final void onBackgroundStateChanged(boolean background) {
      // A true flag marks the owner as in background and cancels the store's pending task. False
      // just clears the flag.
      if (background) {
         this.owner.inBackground = true;
         PreferenceStore store = this.owner.store;
         store.handler.removeCallbacks(store.pendingTask);
      } else {
         this.owner.inBackground = false;
         Objects.requireNonNull(this.owner);
      }

   }
}
