/*
 * Stores an id and four related fields, which static setters change in place on the message passed
 * to them. A ProtoBuilder from op 5 starts on a new empty message made by op 4, so setters applied
 * to that builder's instance leave DEFAULT_INSTANCE untouched.
 */
package app.model;

/** An identifier with when and how it was obtained; the id doubles as the fallback value. */
public final class IdentityMessage extends ProtoMessage<IdentityMessage, ProtoBuilder> {
    private static final IdentityMessage DEFAULT_INSTANCE = new IdentityMessage();

    private String id = "";
    private long timestamp;
    private String label = "";
    private String source = "";
    private String metadata = "";

    public static void setId(IdentityMessage message, String value) {
        message.id = value;
    }

    public static void setTimestamp(IdentityMessage message, long value) {
        message.timestamp = value;
    }

    public static void setLabel(IdentityMessage message, String value) {
        message.label = value;
    }

    public static void setSource(IdentityMessage message, String value) {
        message.source = value;
    }

    public static void setMetadata(IdentityMessage message, String value) {
        message.metadata = value;
    }

    /**
     * False for both a null and an empty id; true for any other string, such as "a".
     */
    public boolean hasFallbackValue() {
        return !Encoding.isEmpty(id);
    }

    public String getFallbackValue() {
        return id;
    }

    @Override
    public Object dispatch(int op, Object arg0, Object arg1) {
        // Ops 1 and 3 get null here; op 5 builds on the default instance.
        return op == 4 ? new IdentityMessage() : op == 5 ? new ProtoBuilder(DEFAULT_INSTANCE) : op == 6 ? DEFAULT_INSTANCE : null;
    }
}
