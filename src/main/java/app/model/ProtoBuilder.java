/*
 * Keeps the message being built in instance, which starts as a new empty message from the default
 * instance's op 4, so edits never touch the default.
 */
package app.model;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Builds a message in place. Once built (isBuilt), the next change first copies the message (copyOnWrite), so a
 * message handed out stays as it was.
 */
public class ProtoBuilder {
    public ProtoMessage<?, ?> instance;
    public boolean isBuilt;

    public ProtoBuilder(ProtoMessage<?, ?> defaultInstance) {
        this.instance = (ProtoMessage<?, ?>) defaultInstance.dispatch(4, null, null);
    }

    public void copyOnWrite() {
        ProtoMessage<?, ?> copy = (ProtoMessage<?, ?>) instance.dispatch(4, null, null);
        try {
            // Copies only fields declared by the instance's own class, and only shallowly: objects
            // those fields refer to end up shared by the old and new message.
            for (Field field : instance.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(copy, field.get(instance));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        instance = copy;
    }
}
