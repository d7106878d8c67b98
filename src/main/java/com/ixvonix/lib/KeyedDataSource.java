/*
 * Declares a contiguous paged source whose loads grow outward: the first load starts at a
 * caller-given key, later loads extend after or before a known item and its index, and getKey maps
 * an item back to its key.
 */
package com.ixvonix.lib;

import java.util.concurrent.Executor;

public abstract class KeyedDataSource<Key, Value> extends DataSource2<Key, Value> {
    @Override
    public boolean isContiguous() {
        return true;
    }
    public abstract void loadInitial(
            Key key,
            int requestedLoadSize,
            int pageSize,
            boolean placeholdersEnabled,
            Executor executor,
            Page.LoadCallback<Value> loadCallback);
    public abstract void loadAfter(int index, Value item, int pageSize, Executor executor,
            Page.LoadCallback<Value> callback);
    public abstract void loadBefore(int index, Value item, int pageSize, Executor executor,
            Page.LoadCallback<Value> callback);
    public abstract Key getKey(int position, Value item);
}
