/*
 * Requests ads from several locations at once and reports a single outcome, preferring locations
 * by their order in the list. loadAds builds one AdEntry per location and asks the callback to
 * load each one. Each entry's listener records its status and result, then calls dispatchResult,
 * which scans the entries in order. It either waits, reports the first loaded result through
 * onSuccess, or reports onFailure once none is loading or loaded. The loaded flag, reset only by
 * loadAds, makes each round report at most once.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoader2 {
  public static final String TAG = "dd2";
  public final List<AdLocation> adWrappers;
  public final List<AdEntry> entries;
  public boolean loaded;
  public Callback2 callback;

  public AdLoader2(List<AdLocation> adWrapperList) {
    Intrinsics.checkNotNullParameter(adWrapperList, "adWrapperList");
    this.adWrappers = adWrapperList;
    this.entries = new ArrayList<>();
    this.loaded = false;
  }

  /**
   * Scans entries in list order: status 0 stops the scan and waits, status 2 is skipped, and the
   * first status 1 wins. For example, statuses [2, 1, 0] give onSuccess with the second entry's
   * result, while [0, 1] waits until the first entry finishes.
   */
  public final synchronized void dispatchResult() {
    if (this.loaded) {
      return;
    }
    Iterator<AdEntry> it = this.entries.iterator();
    while (it.hasNext()) {
      AdEntry next = it.next();
      int i = next.status;
      if (i == 0) {
        Intrinsics.stringPlus("STATUS_LOADING ", next.wrapper);
        return;
      } else {
        if (i == 1) {
          Intrinsics.stringPlus("STATUS_LOADED onSuccess ", next.wrapper);
          Callback2 callback2 = this.callback;
          if (callback2 != null) {
            callback2.onSuccess(next.result, next.wrapper);
          }
          this.loaded = true;
          return;
        }
        if (i != 2) {
          continue;
        } else {
          Intrinsics.stringPlus("STATUS_FAILED ", next.wrapper);
        }
      }
    }
    // Reached only when no entry is loading or loaded, which includes an empty entry list.
    this.loaded = true;
    Callback2 callback22 = this.callback;
    if (callback22 != null) {
      callback22.onFailure("no ad loaded");
    }
  }

  public final void loadAds() {
    this.loaded = false;
    this.entries.clear();
    for (AdLocation adUnit : this.adWrappers) {
      this.entries.add(new AdEntry(adUnit, this));
    }
    // All entries exist before any request is made. If the first location failed synchronously
    // inside loadAd before later locations were listed, the scan would see only failures and end
    // the round with onFailure.
    for (AdEntry adEntry : this.entries) {
      Callback2 callback2 = adEntry.adLoader.callback;
      if (callback2 != null) {
        adEntry.status = 0;
        callback2.loadAd(adEntry.wrapper, adEntry.listener);
      }
    }
  }

  public interface Callback2 {
    void onSuccess(Object result, AdLocation wrapper);

    void onFailure(String errorMessage);

    void loadAd(AdLocation wrapper, AdUtils.AdListener listener);
  }

  public static final class AdEntry {
    public final AdLocation wrapper;
    public AdLoader2 adLoader;
    public final AdUtils.AdListener listener;
    public int status;
    public Object result;

    public AdEntry(AdLocation wrapper, AdLoader2 adLoader) {
      Intrinsics.checkNotNullParameter(adLoader, "adLoader");
      this.wrapper = wrapper;
      this.adLoader = adLoader;
      this.listener = new AdUtils.AdListener() {
        @Override
        public void onError(String error) {
          String str = AdLoader2.TAG;
          new StringBuilder("AdFailed ").append(AdEntry.this.wrapper).append(' ').append((Object) error).toString();
          AdEntry.this.status = 2;
          AdEntry.this.adLoader.dispatchResult();
        }

        @Override
        public void onLoaded(Object obj) {
          String str = AdLoader2.TAG;
          Intrinsics.stringPlus("AdLoaded ", AdEntry.this.wrapper);
          AdEntry.this.status = 1;
          AdEntry.this.result = obj;
          AdEntry.this.adLoader.dispatchResult();
        }
      };
    }
  }
}
