/*
 * Groups the three parts of a schema, fixed once constructed.
 */
package app.model;

/** A message's schema: its default instance, the encoded field layout and the objects that layout refers to. */
public final class MessageSchemaInfo {
    public final ProtoMessage<?, ?> defaultInstance;
    public final String info;
    /**
     * info refers to these entries; the array is kept as passed, not copied.
     */
    public final Object[] objects;

    public MessageSchemaInfo(ProtoMessage<?, ?> defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
