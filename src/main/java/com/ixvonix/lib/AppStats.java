/*
 * Keeps account and cloud-sync bookkeeping for local game data. It holds a per-install device id,
 * answers every sign-in request with a "Log in not enabled" error, and counts sync failures per
 * data type. It records the last sync state and time in preferences and in a LiveData holder, and
 * it refreshes in-memory stores when a type of local data changes. Sign-in errors return through
 * SyncRetryCallback or ActivitySyncRetryCallback into recordSyncFailure, which sets the state to
 * FAILED. Logout checks online status on the single scheduler, then signs out of Firebase and
 * clears saved data.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseAuth;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import io.reactivex.Completable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppStats {
  /**
   * SyncStateFactory creates this holder on the first getValue. It carries the sync-state LiveData
   * that setLastSyncState publishes to.
   */
  public static final Lazy syncStateLazy$delegate;
  public static final Lazy syncQueueLazy$delegate;
  /**
   * Failure count per data type. The update in recordSyncFailure is synchronized on the map
   * itself.
   */
  public static final HashMap<String, Integer> typeCounts;
  public static final AppStats INSTANCE = new AppStats();
  public static final String TAG = "mi2";

  public AppStats() {
  }

  /**
   * Returns the saved id. On the first call it instead generates a random UUID string and saves
   * it, so later calls return the same value. A stored null reads as the empty string.
   */
  public final String getDeviceId(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    MiscPrefs prefs = MiscPrefs.instance;
    String savedGameDeviceId = "prefSavedGameDeviceId";
    if(prefs.containsKey(context, savedGameDeviceId)) {
      String deviceId = prefs.getString2(context, savedGameDeviceId);
      if(deviceId == null) {
        deviceId = "";
      }

      return deviceId;
    } else {
      String newDeviceId = UUID.randomUUID().toString();
      Intrinsics.checkNotNullExpressionValue(newDeviceId, "randomUUID().toString()");
      prefs.putString2(context, savedGameDeviceId, newDeviceId);
      return newDeviceId;
    }
  }

  /**
   * This always returns false, so every sign-in path below ends in the error callback.
   */
  public final boolean isLoginEnabled() {
    int flag = Constants.NONE;
    Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "enableLogIn");
    return false;
  }

  public final void signIn(Context context, AppStats.SyncErrorCallback listener) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(listener, "listener");
    isLoginEnabled();
    // The listener is called synchronously on the caller's thread, before signIn returns.
    listener.onError(new Throwable("Log in not enabled"));
  }

  public final void logOut(Context context, AccountAuth.SimpleCallback logOutDialogListener) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(logOutDialogListener, "logOutDialogListener");
    SerializableBoolean hintsOnline = new SerializableBoolean();
    SerializableBoolean diamondsOnline = new SerializableBoolean();
    OnlineStatusLoader loader = new OnlineStatusLoader(context, hintsOnline, diamondsOnline);
    // OnlineStatusLoader fills the two flags on the single scheduler. The observer reads them on
    // the main thread once the loader ends, whether it completed or failed.
    Completable.create(loader).subscribeOn(SchedulerHolder.singleScheduler).observeOn(Schedulers2.getMainScheduler())
        .subscribe(new LogOutCompleteObserver(context, logOutDialogListener, hintsOnline, diamondsOnline));
  }

  public final void signInForType(Context context, String type, AppStats.SyncFailureCallback listener, boolean z, boolean z1) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(listener, "listener");
    isLoginEnabled();
    listener.onError(new Throwable("Log in not enabled"));
  }

  /**
   * Calls notifyLocalDataChange for ten data types in turn. "type_my_work" is not in this list, so
   * its refresh runs only when that type is notified directly.
   */
  public static final void notifyAllLocalDataChanged(AppStats stats) {
    for(String type : CollectionsKt.listOf(new String[]{"type_device_info", "type_hint", "type_diamond", "type_unlock_task",
        "type_resource", "type_execute", "type_settings", "type_achievement", "type_gift",
        "type_shared_preference"})) {
      INSTANCE.notifyLocalDataChange(type);
    }
  }

  public final void notifyLocalDataChange(String type) {
    Intrinsics.stringPlus("notifyLocalDataChange ", type);
    String expected;
    // The switch matches on the string's hash first. Each case that acts then confirms the type
    // with equals, since distinct strings can share a hash. A type not listed returns with no
    // effect.
    switch(type.hashCode()) {
    case -1773805688:
      expected = "type_settings";
      break;
    case -612957392:
      expected = "type_shared_preference";
      break;
    case -593594966: {
      if(!type.equals("type_achievement")) {
        return;
      }
      ControllerHolder controllerHolder = ControllerHolder.instance;
      // A change to achievement data only sets the controller holder's enabled flag.
      ControllerHolder.setEnabled(true);
      return;
    }
    case 410545010:
      expected = "type_device_info";
      break;
    case 518981397:
      if(!type.equals("type_gift")) {
        return;
      }
      AppContainer.Statics.invalidateAllTaskLists();
      return;
    case 519011436: {
      if(!type.equals("type_hint")) {
        return;
      }
      HintsKt hints = HintsKt.INSTANCE;
      HintStore hintStore = HintsKt.getHintRepo();
      Objects.requireNonNull(hintStore);
      int hintCount = MiscPrefs.instance.getGlobalInt("prefRewardHintCount");
      // postValue is used here, so a hint change may be notified from any thread.
      hintStore.hintCount.postValue(hintCount);
      return;
    }
    case 574388671:
      if(!type.equals("type_my_work")) {
        return;
      }
      AppContainer.Statics.refreshResources();
      return;
    case 720272719: {
      if(!type.equals("type_diamond")) {
        return;
      }
      AppTracker tracker = AppTracker.INSTANCE;
      DiamondCountViewModel diamondStore = AppTracker.getDiamondRepo();
      Objects.requireNonNull(diamondStore);
      int diamondCount = MiscPrefs.instance.getGlobalIntWithDefault("prefDiamondCount", 0);
      // Unlike the hint case, setValue needs the main thread, so diamond changes must be notified
      // from it.
      diamondStore.diamondCount.setValue(diamondCount);
      return;
    }
    case 745465715:
      if(!type.equals("type_resource")) {
        return;
      }
      AppContainer.Statics.refreshResources();
      return;
    case 1092214811:
      if(!type.equals("type_unlock_task")) {
        return;
      }
      AppContainer.Statics.invalidateAllTaskLists();
      // Every module content cache and every module event cache reloads with force set, and
      // resources are refreshed after them.
      for(Map.Entry<String, ModuleContentLoader> entry : AppContainer.moduleContentCaches.entrySet()) {
        entry.getValue().refresh(true);
      }
      for(Map.Entry<String, ModuleEventResource> entry : AppContainer.moduleEventCaches.entrySet()) {
        entry.getValue().fetchModuleEvent(true);
      }
      AppContainer.Statics.refreshResources();
      return;
    case 2040615792:
      if(!type.equals("type_execute")) {
        return;
      }
      AppContainer.Statics.refreshResources();
      return;
    default:
      return;
    }
    // Settings, shared preferences and device info have nothing to refresh locally.
    type.equals(expected);
  }

  /**
   * Stores the state and a display time, then publishes both as a SyncState. For "SYNCED" the time
   * is now, formatted as "yyyy-MM-dd HH:mm" in the default locale. Any other state, such as
   * "FAILED", keeps the saved time string, which is the time of the last SYNCED call or empty if
   * there was none.
   */
  public final void setLastSyncState(Context context, String state) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(state, "state");
    Intrinsics.stringPlus("setLastSyncState ", state);
    SyncStateHolder holder = (SyncStateHolder)syncStateLazy$delegate.getValue();
    Objects.requireNonNull(holder);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(state, "state");
    try {
      boolean synced = Intrinsics.areEqual(state, "SYNCED");
      String timeString = "";
      if(synced) {
        Locale locale = Locale.getDefault();
        timeString = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale).format(Long.valueOf(System.currentTimeMillis()));
      } else {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("prefLastSyncTimeString", "key");
        SharedPreferences preferences = PreferenceUtils.wrap(context.getApplicationContext()
            .getSharedPreferences("misc_prefs", 0));
        Intrinsics.checkNotNullExpressionValue(preferences,
            "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
        // This reads directly from the "misc_prefs" file, under the same key written below through
        // MiscPrefs. A missing key gives "".
        String savedTime = preferences.getString("prefLastSyncTimeString", "");
        if(savedTime != null) {
          timeString = savedTime;
        }
      }
      MiscPrefs prefs = MiscPrefs.instance;
      // Each preference is written only when it differs from the stored value.
      if(!Intrinsics.areEqual(prefs.getString2(context, "prefLastSyncState"), state)) {
        prefs.putString2(context, "prefLastSyncState", state);
      }
      if(!Intrinsics.areEqual(prefs.getString2(context, "prefLastSyncTimeString"), timeString)) {
        Intrinsics.checkNotNullExpressionValue(timeString, "timeString");
        prefs.putString2(context, "prefLastSyncTimeString", timeString);
      }
      MutableLiveData<SyncState> syncState = holder.syncState;
      Intrinsics.checkNotNullExpressionValue(timeString, "timeString");
      // setValue throws when called off the main thread. That exception, like any other in the
      // block, is caught and dropped, leaving the old state on screen even if the preferences were
      // already written.
      syncState.setValue(new SyncState(state, timeString));
    } catch(Exception e) {
      e.getMessage();
    }
  }

  /**
   * Sign-in fails here, so the callback records a sync failure for this type.
   */
  public final void signInAndRecord(Context context, String type) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(type, "type");
    signIn(context, new SyncRetryCallback(context, type));
  }

  public final void signInFromActivity(AppCompatActivity activity, String type) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(type, "type");
    signIn(activity, new ActivitySyncRetryCallback(activity, type));
  }

  /**
   * Signs out of Firebase, then runs SaveDataClearer on the single scheduler with the two online
   * flags from the logout check.
   */
  public static final void loginAndSync(AppStats stats, Context context, AccountAuth.SimpleCallback listener, boolean hasHintsOnline, boolean hasDiamondsOnline) {
    AccountAuth accountAuth = AccountAuth.INSTANCE;
    Intrinsics.checkNotNullParameter(context, "context");
    FirebaseAuth.getInstance().signOut();
    SaveDataClearer clearer = new SaveDataClearer(context, hasHintsOnline, hasDiamondsOnline);
    Completable.create(clearer).subscribeOn(SchedulerHolder.singleScheduler).observeOn(Schedulers2.getMainScheduler())
        .subscribe(new ClearDataObserver(listener));
    // This runs right after subscribing, so the listener may fire before the data clearing has
    // finished.
    listener.run();
  }

  /**
   * Example: the first failure for "type_hint" finds no entry and stores 0 + 1 = 1, and the next
   * one stores 2. The method then sets the last sync state to FAILED, keeping the previous sync
   * time.
   */
  public static final void recordSyncFailure(AppStats stats, Context context, String type) {
    HashMap<String, Integer> counts = AppStats.typeCounts;
    synchronized(counts) {
      Integer count = counts.get(type);
      counts.put(type, (count == null ? Integer.valueOf(0) : count).intValue() + 1);
    }
    Intrinsics.stringPlus("uploadDataToOnline ", type);
    stats.isLoginEnabled();
    Throwable error = new Throwable("Log in not enabled");
    Intrinsics.checkNotNullParameter(error, "error");
    INSTANCE.setLastSyncState(context, "FAILED");
    error.getMessage();
  }

  static {
    // Kotlin's lazy uses synchronized mode by default, so each holder is created once, on first
    // use.
    syncStateLazy$delegate = LazyKt.lazy(SyncStateFactory.INSTANCE);
    syncQueueLazy$delegate = LazyKt.lazy(SyncQueueFactory.INSTANCE);
    typeCounts = new HashMap<>();
  }

  public interface SyncErrorCallback {
    void onError(Throwable error);
  }

  public interface SyncFailureCallback {
    void onError(Throwable error);
  }
}
