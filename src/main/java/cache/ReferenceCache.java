/*
 * Hands out one shared AtomicReference per string key, so callers using the same key meet at the
 * same holder while it stays cached. A LinkedHashMap in access order tracks recency, and every
 * lookup holds the cache's lock.
 */
package cache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps one AtomicReference per key for the most recently used keys; the least recently used one is dropped once
 * there are more than the capacity.
 */
public final class ReferenceCache<T> {
    private final Map<String, AtomicReference<T>> references;

    public ReferenceCache(int capacity) {
        references = new LinkedHashMap<String, AtomicReference<T>>(capacity + 1, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, AtomicReference<T>> eldest) {
                // Checked after each insert: with capacity 2, adding a third key drops the least
                // recently used one, and a later lookup of that key gets a fresh, empty reference.
                return size() > capacity;
            }
        };
    }

    /** The same reference for the same key while it stays cached. */
    public synchronized AtomicReference<T> referenceFor(String key) {
        // With capacity 0 nothing stays cached, so each call returns a new reference.
        return references.computeIfAbsent(key, k -> new AtomicReference<>());
    }
}
