/* Stand-in for the legacy Firebase client (see Firebase): the in-memory tree never cancels a read. */
package com.firebase.client;

/**
 * Empty in this stub, whereas the legacy client's FirebaseError has getCode(), getMessage() and
 * getDetails().
 */
public class FirebaseError {
}
