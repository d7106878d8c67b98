/*
 * Delays subscribing to a Maybe until a second Publisher signals. subscribeActual subscribes only
 * to source2. SubscriptionObserver requests everything from source2, and on the first onNext or on
 * onComplete it cancels that subscription, marks it CANCELLED and subscribes the held Maybe with a
 * ForwardingSingleObserver. That observer passes the Maybe's signals on to the original observer.
 * An error from source2 before the switch goes straight downstream. After the switch, later items
 * and completion are ignored, and later errors go to AppHelper.reportError.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SubscribeAfterSource<T, U>
    extends TransformSource<T, T> {

  public final Publisher<U> source2;

  public SubscribeAfterSource(final MaybeSource<T> source1, final Publisher<U> source2) {
    super(source1);
    this.source2 = source2;
  }

  @Override
  public void subscribeActual(MaybeObserver<? super T> observer) {
    source2.subscribe(new SubscriptionObserver<>(observer, source));
  }

  public static final class SubscriptionObserver<T>
      implements FlowableSubscriber<Object>,
      Disposable {

    public final ForwardingSingleObserver<T> observer;

    /**
     * Set to null once it has been subscribed; the CANCELLED check means it is subscribed at most
     * once.
     */
    public MaybeSource<T> upstream;

    public Subscription subscription;

    public SubscriptionObserver(MaybeObserver<? super T> actual,
        MaybeSource<T> source) {
      this.observer = new ForwardingSingleObserver<>(actual);
      this.upstream = source;
    }

    @Override
    public void onSubscribe(Subscription subscription) {
      boolean set;
      if (this.subscription != null) {
        // A second subscription is cancelled and reported.
        subscription.cancel();
        AppHelper.reportError(new ProtocolViolationException(
            "Subscription already set!"));
        set = false;
      } else {
        set = true;
      }

      if (set) {
        this.subscription = subscription;

        // Downstream gets this object as its Disposable before any data is requested, so it can
        // dispose while still waiting on source2.
        observer.downstream.onSubscribe(this);

        // Requests an unbounded amount, since only the first signal matters and the rest are
        // ignored.
        subscription.request(Long.MAX_VALUE);
      }
    }

    @Override
    public void onNext(Object t) {
      Subscription dq = subscription;
      // Any later item finds CANCELLED and is dropped, so only the first item triggers the switch.
      if (dq != CancelledSubscription.CANCELLED) {
        // Cancels source2 before subscribing the Maybe, so the trigger stream stops emitting.
        dq.cancel();
        subscription = CancelledSubscription.CANCELLED;

        MaybeSource<T> ss = upstream;
        upstream = null;
        ss.subscribe(observer);
      }
    }

    @Override
    public void onError(Throwable e) {
      Subscription dq = subscription;
      if (dq != CancelledSubscription.CANCELLED) {
        subscription = CancelledSubscription.CANCELLED;

        observer.downstream.onError(e);
      } else {
        // An error arriving after the switch or after dispose cannot be delivered downstream
        // again, so it is reported to AppHelper instead.
        AppHelper.reportError(e);
      }
    }

    @Override
    public void onComplete() {
      Subscription dq = subscription;
      if (dq != CancelledSubscription.CANCELLED) {
        subscription = CancelledSubscription.CANCELLED;

        MaybeSource<T> ss = upstream;
        upstream = null;
        ss.subscribe(observer);
      }
    }

    @Override
    public void dispose() {
      // Cancels the trigger stream and disposes the Maybe subscription, which covers both phases.
      subscription.cancel();
      subscription = CancelledSubscription.CANCELLED;
      DisposableHelper.dispose(observer);
    }

    @Override
    public boolean isDisposed() {
      // Reads the forwarding observer's Disposable reference, which DisposableHelper.dispose
      // replaces with its DISPOSED marker.
      return DisposableHelper.isDisposed(observer.get());
    }
  }

  /**
   * Keeps the Maybe's Disposable in its own AtomicReference, so the outer dispose can reach it.
   */
  public static final class ForwardingSingleObserver<T>
      extends AtomicReference<Disposable>
      implements MaybeObserver<T> {

    private static final long serialVersionUID = 706635022205076709L;

    public final MaybeObserver<? super T> downstream;

    public ForwardingSingleObserver(MaybeObserver<? super T> downstream) {
      this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
      // setOnce rejects a second Disposable: it disposes that one and reports a protocol
      // violation.
      DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(T t) {
      downstream.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
      downstream.onError(e);
    }

    @Override
    public void onComplete() {
      downstream.onComplete();
    }

  }
}
