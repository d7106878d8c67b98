package com.ixvonix.lib;

import java.util.List;
import java.util.concurrent.Executor;
import androidx.paging.ContiguousDataSource;
import androidx.paging.DataSource;

/**
 * DataSource that loads pages by key. It keeps the keys of the pages before and after the
 * loaded range, so further pages can be requested in either direction.
 *
 * @param <Key>   Type of data used to query pages.
 * @param <Value> Type of items being loaded by the DataSource.
 */
public abstract class PageKeyedDataSource<Key, Value> extends ContiguousDataSource<Key, Value> {
    /**
     * Holder object for inputs to {@link #fetchInitial(InitialParams, InitialLoadCallback)}.
     *
     * @param <Key> Type of data used to query pages.
     */
    public static class InitialParams<Key> {

        /**
         * Requested number of items to load.
         */
        public final int pageSize;


        public InitialParams(int pageSize, boolean requestedInitialKey) {
            this.pageSize = pageSize;
        }
    }

    /**
     * Holder object for inputs to {@link #fetchBefore(LoadParams, LoadCallback)}
     * and {@link #fetchAfter(LoadParams, LoadCallback)}.
     *
     * @param <Key> Type of data used to query pages.
     */
    public static class LoadParams<Key> {
        /**
         * Load items before/after this key.
         */
        public final Key key;

        /**
         * Requested number of items to load.
         */
        public final int loadSize;

        public LoadParams(Key key, int loadSize) {
            this.key = key;
            this.loadSize = loadSize;
        }
    }

    /**
     * Callback for {@link #fetchInitial(InitialParams, InitialLoadCallback)}
     * to return the first page together with the keys of its neighbouring pages.
     *
     * @param <Key> Type of data used to query pages.
     * @param <Value> Type of items being loaded.
     */
    public static abstract class InitialLoadCallback<Key, Value> {
        /**
         * Called to pass the initial page from a DataSource.
         *
         * @param data Initial data loaded.
         * @param nextKey Key for the next load after this initial load, or {@code null} if no further
         *                data can be loaded in the forward direction
         * @param prevKey Key for the next load before this initial load, or {@code null} if no further
         *                data can be loaded in the backward direction
         */
        public abstract void onResult(List<Value> data, Key nextKey, Key prevKey);
    }

    /**
     * Callback for {@link #fetchBefore(LoadParams, LoadCallback)}
     * and {@link #fetchAfter(LoadParams, LoadCallback)} to return new key and associated data.
     *
     * @param <Key> Type of data used to query pages.
     * @param <Value> Type of items being loaded.
     */
    public static abstract class LoadCallback<Key, Value> {
        /**
         * Called to pass loaded data from a DataSource.
         *
         * @param data List of items loaded from the DataSource.
         * @param nextKey Key for subsequent load, or {@code null} if no more data can be loaded.
         */
        public abstract void onResult(List<Value> data, Key nextKey);
    }

    /**
     * Receives the first page and records both neighbouring keys under the source lock before
     * passing the page on. Its helper is built with type 0 and no executor; loadInitial attaches
     * the executor only after fetchInitial returns.
     */
    public static class InitialPageCallback<Key, Value> extends InitialLoadCallback<Key, Value> {
        public final DataSource.LoadCallbackHelper<Value> pagingCallback;
        public final PageKeyedDataSource<Key, Value> source;

        public InitialPageCallback(PageKeyedDataSource<Key, Value> source,
                boolean countingEnabled,
                Page.LoadCallback<Value> pagingCallback) {
            this.pagingCallback = new DataSource.LoadCallbackHelper<>(source,
                    0,
                    null,
                    pagingCallback);
            this.source = source;
        }

        @Override
        public void onResult(List<Value> page, Key nextKey, Key previousKey) {
            // When the helper reports an invalid result, the stored keys stay as they were and
            // nothing is dispatched.
            if (pagingCallback.dispatchInvalidResult()) {
                return;
            }
            // loadBefore and loadAfter read these keys under the same lock, so both are replaced
            // together.
            synchronized (source.lock) {
                source.afterKey = nextKey;
                source.beforeKey = previousKey;
            }

            // Every page built by this source passes zeros for all three numeric arguments, both
            // here and in PageLoadCallback.
            final Page<Value> result = new Page<>(page, 0,
                    0, 0);
            pagingCallback.dispatchResult(result);
        }
    }

    /**
     * Result of a fetchBefore (type 1) or fetchAfter (type 2). It replaces only the key on the
     * side it loaded, so the next load in that direction continues from it.
     */
    public static class PageLoadCallback<Key, Value> extends LoadCallback<Key, Value> {
        public final DataSource.LoadCallbackHelper<Value> pagingCallback;
        public final PageKeyedDataSource<Key, Value> source;

        public PageLoadCallback(PageKeyedDataSource<Key, Value> source, int type,
                Executor mainThreadExecutor,
                Page.LoadCallback<Value> pagingCallback) {
            this.pagingCallback = new DataSource.LoadCallbackHelper<>(
                    source, type, mainThreadExecutor, pagingCallback);
            this.source = source;
        }

        @Override
        public void onResult(List<Value> data, Key adjacentPageKey) {
            // An invalid result leaves both keys untouched and dispatches nothing.
            if (pagingCallback.dispatchInvalidResult()) {
                return;
            }
            // Type 1 loads before the current range, anything else after it.
            if (pagingCallback.type == 1) {
                synchronized (source.lock) {
                    source.beforeKey = adjacentPageKey;
                }
            } else {
                synchronized (source.lock) {
                    source.afterKey = adjacentPageKey;
                }
            }

            final Page<Value> page = new Page<>(data, 0, 0, 0);

            pagingCallback.dispatchResult(page);
        }


    }

    // Protected by lock.
    public final Object lock = new Object();
    /**
     * A null key means no more data in that direction. loadBefore and loadAfter then answer with
     * Page.EMPTY without calling fetch.
     */
    public Key beforeKey = null;
    public Key afterKey = null;

    /**
     * Load initial data.
     *
     * @param params Parameters for initial load, including requested load size.
     * @param callback Callback that receives initial load data and the neighbouring keys.
     */
    public abstract void fetchInitial(PageKeyedDataSource.InitialParams<Key> params,
            PageKeyedDataSource.InitialLoadCallback<Key, Value> callback);

    /**
     * Prepend page with the key specified by {@link LoadParams#key LoadParams.key}.
     *
     * @param params Parameters for the load, including the key for the new page, and requested load
     *               size.
     * @param callback Callback that receives loaded data.
     */
    public abstract void fetchBefore(PageKeyedDataSource.LoadParams<Key> params,
            PageKeyedDataSource.LoadCallback<Key, Value> callback);

    /**
     * Append page with the key specified by {@link LoadParams#key LoadParams.key}.
     *
     * @param params Parameters for the load, including the key for the new page, and requested load
     *               size.
     * @param callback Callback that receives loaded data.
     */
    public abstract void fetchAfter(PageKeyedDataSource.LoadParams<Key> params,
            PageKeyedDataSource.LoadCallback<Key, Value> callback);

    @Override
    public final Key getKey(int position, Value item) {
        // This is always null, because the source tracks its position with the stored keys, not
        // per item.
        return null;
    }

    @Override
    public final void loadBefore(int currentBeginIndex, Value currentBeginItem,
            int pageSize, Executor mainThreadExecutor,
            Page.LoadCallback<Value> callback) {
        // The key is copied under the lock and the fetch runs outside it, so the lock is never
        // held while the subclass loads.
        Key beforeKey;
        synchronized (lock) {
            beforeKey = this.beforeKey;
        }
        if (beforeKey != null) {
            LoadParams<Key> params = new LoadParams<>(beforeKey, pageSize);
            // Type 1 makes the callback replace beforeKey with the key it receives.
            fetchBefore(params, new PageLoadCallback<>(this, 1,
                    mainThreadExecutor, callback));
        } else {
            // With no earlier key, the call is answered at once with an empty page of type 1.
            callback.onResult(1, Page.EMPTY);
        }
    }

    @Override
    public final void loadAfter(int currentEndIndex, Value currentEndItem,
            int pageSize, Executor mainThreadExecutor,
            Page.LoadCallback<Value> callback) {
        Key afterKey;
        synchronized (lock) {
            afterKey = this.afterKey;
        }
        if (afterKey != null) {
            // Type 2 makes the callback replace afterKey instead of beforeKey.
            fetchAfter(new LoadParams<>(afterKey, pageSize),
                    new PageLoadCallback<>(
                            this, 2, mainThreadExecutor, callback));
        } else {
            callback.onResult(2, Page.EMPTY);
        }
    }

    @Override
    public final void loadInitial(Key initialKey, int initialLoadSize, int pageSize,
            boolean placeholdersEnabled, Executor mainThreadExecutor,
            Page.LoadCallback<Value> callback) {

        InitialPageCallback<Key, Value> pageCallback = new InitialPageCallback<>(this,
                placeholdersEnabled, callback);
        final InitialParams<Key> initParams = new InitialParams<>(initialLoadSize,
                placeholdersEnabled);
        fetchInitial(initParams, pageCallback);
        // The executor is attached under the helper's signalLock only after fetchInitial returns.
        // A result delivered synchronously inside fetchInitial reaches the helper before any
        // executor is set.
        DataSource.LoadCallbackHelper<Value> helper = pageCallback.pagingCallback;
        synchronized (helper.signalLock) {
            helper.postExecutor = mainThreadExecutor;
        }

    }
}
