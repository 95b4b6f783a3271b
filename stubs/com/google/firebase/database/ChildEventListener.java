/* Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): FirebaseUI's FirebaseArray listens so. */
package com.google.firebase.database;

public interface ChildEventListener {
    /**
     * Only the added callback exists here; Firebase's interface also has changed, removed, moved
     * and cancelled.
     */
    void onChildAdded(DataSnapshot snapshot, String previousChildName);
}
