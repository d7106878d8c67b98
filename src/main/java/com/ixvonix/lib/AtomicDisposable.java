package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * A Disposable container that allows atomically updating/replacing the contained Disposable
 * with another one as well as disposing the whole container in a thread-safe fashion.
 */
public final class AtomicDisposable extends AtomicReference<Disposable> implements Disposable {

  /**
   * AtomicReference is Serializable. Changing this value breaks deserialization of instances
   * stored earlier.
   */
  private static final long serialVersionUID = -754898800686245608L;

  /**
   * Constructs an empty AtomicDisposable.
   */
  public AtomicDisposable() {
    super();
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }

  /**
   * Returns true if this container has been disposed.
   * @return true if this container has been disposed
   */
  @Override
  public boolean isDisposed() {
    // The result depends on the reference held at the moment of the call, so it reflects a dispose
    // done on any thread.
    return DisposableHelper.isDisposed(get());
  }
}
