package app.model;

/** A message with no fields, one of the two MessageBuilder builds. */
public final class PrimaryMessage extends ProtoMessage<PrimaryMessage, MessageBuilder> {
    private static final PrimaryMessage DEFAULT_INSTANCE = new PrimaryMessage();

    public static PrimaryMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dispatch(int op, Object arg0, Object arg1) {
        return op == 4 ? new PrimaryMessage() : op == 6 ? DEFAULT_INSTANCE : null;
    }
}
