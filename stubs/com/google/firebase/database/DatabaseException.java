/* Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a value that can't be read or mapped. */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
