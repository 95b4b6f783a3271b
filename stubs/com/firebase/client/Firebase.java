/*
 * Stand-in for the legacy Firebase client (com.firebase:firebase-client-android only talks to Firebase's servers,
 * which can't be had here): new Firebase(url) reads the URL's path from the same in-memory tree as the
 * com.google.firebase.database stand-in, and calls its listeners on the main looper.
 */
package com.firebase.client;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;


public class Firebase {
    private static Context context;
    private final String path;

    public Firebase(String url) {
        if (context == null) {
            throw new IllegalStateException("Call Firebase.setAndroidContext() before using Firebase.");
        }
        this.path = Uri.parse(url).getPath();
    }

    public static void setAndroidContext(Context context) {
        Firebase.context = context.getApplicationContext();
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(
                new com.google.firebase.database.ValueEventListener() {
                    @Override
                    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                        listener.onDataChange(new DataSnapshot(snapshot));
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        listener.onCancelled(new FirebaseError());
                    }
                });
        return listener;
    }
}
