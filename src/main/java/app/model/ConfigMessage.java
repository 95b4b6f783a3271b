/*
 * Protobuf-style message holding a config sub-message, an int flags and a byte payload. One
 * DEFAULT_INSTANCE is created and registered with ProtoMessage when the class initializes, and
 * parseFrom, newBuilder and both static accessors start from it or return it. Fields change only
 * through the static setters, which take the target message as an argument.
 */
package app.model;

import java.util.Objects;

public final class ConfigMessage extends ProtoMessage<ConfigMessage, ConfigMessageBuilder> implements ProtoMessageView {
    private static final ConfigMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ConfigMessage();
        ProtoMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    private ConfigSettings config;
    private int flags;
    private ByteChunk payload = ByteChunk.EMPTY;

    public static void setConfig(ConfigMessage configMessage, ConfigSettings value) {
        // Rejects null, unlike setPayload.
        Objects.requireNonNull(value);
        configMessage.config = value;
    }

    public final ConfigSettings getConfig() {
        // An unset config reads as ConfigSettings' default instance, so callers never see null.
        return this.config == null ? ConfigSettings.getDefaultInstance() : this.config;
    }

    public static void clearFlags(ConfigMessage configMessage) {
        configMessage.flags = 0;
    }

    public final int getFlags() {
        return this.flags;
    }

    public static void setPayload(ConfigMessage configMessage, ByteChunk payload) {
        // Stores the chunk as given; passing null makes getPayload return null instead of
        // ByteChunk.EMPTY.
        configMessage.payload = payload;
    }

    public final ByteChunk getPayload() {
        return this.payload;
    }

    public static ConfigMessage parseFrom(ByteChunk message, ExtensionTable extensionRegistry) {
        return ProtoMessage.parseMessage(DEFAULT_INSTANCE, message, extensionRegistry);
    }

    public static ConfigMessageBuilder newBuilder() {
        return ((ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder());
    }

    @Override
    public final Object dispatch(int op, Object arg0, Object arg1) {
        if (op == 1) {
            return Byte.valueOf((byte) 1);
        }
        if (op == 3) {
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (op == 4) {
            return new ConfigMessage();
        }
        if (op == 5) {
            return new ConfigMessageBuilder(null);
        }
        if (op != 6) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage getInstance() {
        return DEFAULT_INSTANCE;
    }
}
