/*
 * Stand-in for the Firebase Realtime Database client: reads a location of the in-memory tree (see FirebaseDatabase)
 * and calls its listeners on the main looper, as Firebase does. The data never changes, so each listener is called
 * once, unless it is removed first.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public class Query {
    final FirebaseDatabase database;
    final String path;
    private final String orderByChild;
    private final Set<Object> listeners = Collections.newSetFromMap(new IdentityHashMap<>());

    Query(FirebaseDatabase database, String path, String orderByChild) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
    }

    public Query orderByChild(String path) {
        // A second orderByChild replaces the first one here, while Firebase throws on a second
        // orderBy call.
        return new Query(database, this.path, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        whenRegistered(listener, () -> listener.onDataChange(snapshot()));
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        whenRegistered(listener, () -> {
            String previous = null;
            for (DataSnapshot child : snapshot().getChildren()) {
                listener.onChildAdded(child, previous);
                previous = child.getKey();
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        // Only registrations made through this same object are removed here, while Firebase
        // removes the listener through any reference to the same location.
        listeners.remove(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }

    private void whenRegistered(Object listener, Runnable call) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                call.run();
            }
        });
    }

    private DataSnapshot snapshot() {
        Object value = database.root;
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        String key = path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
        return new DataSnapshot(key, value, orderByChild);
    }
}
