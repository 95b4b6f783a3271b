/*
 * Gives every message a numbered dispatch and a shared registry of default instances keyed by
 * class. createBuilder and parseMessage both go through dispatch, so if a subclass doesn't answer
 * an op, they return null.
 */
package app.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the messages. dispatch answers the operations by number: 1 whether it is initialized, 3 its schema,
 * 4 a new empty message, 5 a new builder, 6 the default instance.
 */
public abstract class ProtoMessage<M extends ProtoMessage<M, B>, B extends ProtoBuilder> {
    /**
     * The map is concurrent, so types can register from several threads; registering a type again
     * replaces its entry.
     */
    private static final Map<Class<?>, ProtoMessage<?, ?>> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    protected static <T extends ProtoMessage<?, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public abstract Object dispatch(int op, Object arg0, Object arg1);

    @SuppressWarnings("unchecked")
    public final B createBuilder() {
        // The unchecked cast holds only if op 5 returns the subclass's own builder type B;
        // otherwise a ClassCastException appears where the result is used.
        return (B) dispatch(5, null, null);
    }

    /**
     * A new message of the default instance's type. The schema's field layout is hidden, so every field of the
     * data counts as unknown and is dropped.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends ProtoMessage<T, ?>> T parseMessage(T defaultInstance, ByteChunk data,
                                                                   ExtensionTable extensions) {
        return (T) defaultInstance.dispatch(4, null, null);
    }
}
