/*
 * Holds the achievement list as LiveData wrapped in a Resource with a load state. Construction
 * starts a load at once. Each load first publishes LOADING, then runs AchievementLoader as an
 * RxJava Single on the shared single-thread scheduler. It switches to the main scheduler to
 * publish SUCCESS with the list, or ERROR with the exception's message.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.Achievement;

import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class AchievementListViewModel extends ViewModel {
  public static final String TAG = "mj2";
  public MutableLiveData<Resource<List<Achievement>>> liveData = new MutableLiveData<>();

  public AchievementListViewModel() {
    // Because loading starts in the constructor, the LiveData already holds LOADING or a result by
    // the time anything observes it.
    this.loadAchievements(true);
  }

  /** The achievements as last loaded (My Works' badge strip observes them). */
  public final LiveData<Resource<List<Achievement>>> getAchievementList() {
    return liveData;
  }

  /**
   * This must be called on the main thread, because the LOADING state is set with setValue.
   */
  public final void loadAchievements(boolean force) {
    SingleObserver<List<Achievement>> observer = new SingleObserver<List<Achievement>>() {
      @Override
      public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        String tag = AchievementListViewModel.TAG;
        // Only the message is kept, and it may be null. A list from an earlier success is replaced
        // by null.
        AchievementListViewModel.this.liveData.setValue(new Resource<>(LoadState.ERROR, null, e.getMessage()));
      }

      @Override
      public void onSuccess(List<Achievement> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        AchievementListViewModel.this.liveData.setValue(new Resource<>(LoadState.SUCCESS, list, null));
      }

      @Override
      public void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
      }
    };
    // LOADING is published before subscribing so the UI can show progress. A second call while a
    // load is pending starts another load, and the later result to arrive replaces the earlier
    // one.
    this.liveData.setValue(new Resource<>(LoadState.LOADING, null, null));
    AchievementLoader loader = AchievementLoader.INSTANCE;
    // subscribeOn runs the loader off the main thread. observeOn brings the results back to the
    // main thread, which the setValue calls in the callbacks require.
    Single.<List<Achievement>>create((io.reactivex.SingleOnSubscribe) loader).subscribeOn(SchedulerHolder.singleScheduler).observeOn(Schedulers2.getMainScheduler()).subscribe(observer);
  }
}
