/*
 * Single-method callback that takes one ValueParcel per call.
 */
package app.model;

public interface ValueReceiver {
    void receive(ValueParcel parcel);
}
