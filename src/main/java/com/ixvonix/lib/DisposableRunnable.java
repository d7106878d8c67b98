package com.ixvonix.lib;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;

/**
 * A resource container.
 *
 * @param <T> the resource type
 */
public abstract class DisposableRunnable<T> extends AtomicReference<T> implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    /**
     * Constructs a runnable with the given initial resource
     *
     * @param value the initial resource
     */
    public DisposableRunnable(T value) {
        // Null is rejected because a null value marks the resource as disposed.
        super(Objects.requireNonNull(value, "value is null"));
    }

    /**
     * Clears the held resource and runs it once.
     */
    @Override
    public final void dispose() {
        if (get() != null) {
            // getAndSet lets only one of several concurrent callers run the resource.
            T resource = getAndSet(null);
            if (resource != null) {
                ((Runnable) resource).run();
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
