/*
 * Stand-in for the legacy Firebase client (com.firebase:firebase-client-android only talks to Firebase's servers,
 * which can't be had here): new Firebase(url) reads the URL's path from the same in-memory tree as the
 * com.google.firebase.database stand-in, and calls its listeners on the main looper until they are removed.
 */
package com.firebase.client;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.IdentityHashMap;
import java.util.Map;


public class Firebase {
    private static Context context;
    private final Map<ValueEventListener, com.google.firebase.database.ValueEventListener> registered =
            new IdentityHashMap<>();
    private final DatabaseReference reference;

    public Firebase(String url) {
        if (context == null) {
            throw new IllegalStateException("Call Firebase.setAndroidContext() before using Firebase.");
        }
        this.reference = FirebaseDatabase.getInstance().getReference(Uri.parse(url).getPath());
    }

    public static void setAndroidContext(Context context) {
        Firebase.context = context.getApplicationContext();
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        registered.put(listener, reference.addValueEventListener(
                new com.google.firebase.database.ValueEventListener() {
                    @Override
                    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                        listener.onDataChange(new DataSnapshot(snapshot));
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // The error here carries no code or message, unlike the client's
                        // FirebaseError.
                        listener.onCancelled(new FirebaseError());
                    }
                }));
        return listener;
    }

    /** Calls the listener once with the current value, then drops it. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                removeEventListener(this);
                listener.onDataChange(snapshot);
            }

            @Override
            public void onCancelled(FirebaseError error) {
                removeEventListener(this);
                listener.onCancelled(error);
            }
        });
    }

    public void removeEventListener(ValueEventListener listener) {
        com.google.firebase.database.ValueEventListener registration = registered.remove(listener);
        if (registration != null) {
            reference.removeEventListener(registration);
        }
    }
}
