package app.model;

/** What an event carries. */
public final class EventPayload {
}
