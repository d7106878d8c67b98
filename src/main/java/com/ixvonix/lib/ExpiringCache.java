/*
 * A concurrent map that schedules an expiry message on each qualifying put. It posts a delayed
 * message with code 1001 to its handler, carrying weak references to the key, the value and the
 * eviction listener. The map itself keeps a strong reference to the stored value. Only the
 * message's references are weak, so they do not keep the key or value alive.
 */
package com.ixvonix.lib;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExpiringCache<K, V> extends ConcurrentHashMap<K, V> {
    public WeakReference<EvictionListener> listener = null;
    public long delayMillis = 0;
    public CacheExpiryHandler handler = null;

    public interface EvictionListener<K> {
        public void onEvicted(K key, Object value, Map remaining);
    }

    public class CacheEntry {
        public WeakReference<V> value = null;
        public WeakReference<K> key = null;
        public WeakReference<EvictionListener> listener = null;
    }

    public ExpiringCache(EvictionListener listener, long expirationDelay) {
        this.listener = new WeakReference<>(listener);
        this.delayMillis = expirationDelay;

        if(handler == null) {
            handler = new CacheExpiryHandler(this);
        }
    }

    @Override
    public V put(K key, V value) {
        // A null value, a missing handler, or a delay of zero or less stores the entry without
        // posting any expiry message.
        if (value != null && handler != null && delayMillis > 0) {
            CacheEntry entry = new CacheEntry();
            entry.value = new WeakReference<>(value);
            entry.key = new WeakReference<>(key);
            entry.listener = listener;
            Message msg = handler.obtainMessage(1001, entry);
            handler.sendMessageDelayed(msg, delayMillis);
        }

        return super.put(key, value);
    }
}
