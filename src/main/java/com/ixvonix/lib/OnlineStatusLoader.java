/*
 * Completable source that fills two SerializableBoolean holders from saved account data. subscribe
 * asks AccountAuth for the "type_hint" and "type_diamond" data. Each request gets a callback that
 * owns one holder and the shared latch, and subscribe waits for both before completing.
 */
package com.ixvonix.lib;

import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableEmitter;
import android.content.Context;

import java.util.concurrent.CountDownLatch;

public final class OnlineStatusLoader implements CompletableOnSubscribe {

  public final Context context;
  public final SerializableBoolean hasHintsOnline;
  public final SerializableBoolean hasDiamondsOnline;

  public OnlineStatusLoader(Context context, SerializableBoolean hasHintsOnline,
      SerializableBoolean hasDiamondsOnline) {
    this.context = context;
    this.hasHintsOnline = hasHintsOnline;
    this.hasDiamondsOnline = hasDiamondsOnline;
  }

  @Override
  public void subscribe(final CompletableEmitter tabItem) {
    // Completes once both the hint and the diamond lookups have counted down
    final CountDownLatch latch = new CountDownLatch(2);
    final AccountAuth holder = AccountAuth.INSTANCE;
    AccountAuth.fetchSavedData$default(holder, context, "type_hint",
        new HintsOnlineCallback(hasHintsOnline, latch), false, 8);
    AccountAuth.fetchSavedData$default(holder, context, "type_diamond",
        new DiamondsOnlineCallback(hasDiamondsOnline, latch), false, 8);
    try {
      // await blocks the subscribing thread; an interrupt while waiting emits the
      // InterruptedException as an error instead of completion.
      latch.await();
      tabItem.onComplete();
    } catch (InterruptedException e) {
      tabItem.onError(e);
    }
  }
}
