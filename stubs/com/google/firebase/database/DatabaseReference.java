/* Stand-in for the Firebase Realtime Database client: a location in the in-memory tree (see FirebaseDatabase). */
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null);
    }

    public DatabaseReference child(String path) {
        // Unlike Firebase, no check here rejects . # $ [ or ] in a path.
        String child = path.replaceAll("^/+|/+$", "");
        return new DatabaseReference(database, this.path.isEmpty() ? child : this.path + "/" + child);
    }
}
