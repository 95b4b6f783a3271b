/*
 * A single-method callback: onEvent receives an EventPayload, which declares no fields.
 */
package app.model;

public interface EventListener {
    void onEvent(EventPayload payload);
}
