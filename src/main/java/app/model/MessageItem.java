package app.model;

/** An entry of RepeatedMessage's items. */
public final class MessageItem {
}
