/*
 * Holds a single default instance, made when the class loads, and answers dispatch from it.
 */
package app.model;

/** A message with no fields, one of the two MessageBuilder builds. */
public final class AlternateMessage extends ProtoMessage<AlternateMessage, MessageBuilder> {
    private static final AlternateMessage DEFAULT_INSTANCE = new AlternateMessage();

    public static AlternateMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dispatch(int op, Object arg0, Object arg1) {
        // Only ops 4 and 6 are answered. Ops 1, 3 and 5 return null, so createBuilder on this
        // message also yields null.
        return op == 4 ? new AlternateMessage() : op == 6 ? DEFAULT_INSTANCE : null;
    }
}
