package app.model;

/** Read access to a message; the messages here add nothing to it. */
public interface ProtoMessageView {
}
