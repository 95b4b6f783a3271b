/*
 * Deprecated protobuf-style message with a name string and a repeated list of MessageItem, backed
 * by one shared DEFAULT_INSTANCE registered with ProtoMessage at class initialization. dispatch
 * uses the same op-code mapping as ConfigMessage, but creates builders with
 * RepeatedMessageBuilder(1).
 */
package app.model;

import java.util.List;

@Deprecated
public final class RepeatedMessage extends ProtoMessage<RepeatedMessage, RepeatedMessageBuilder> implements ProtoMessageView {
    public static final int DEFAULT_VALUE;
    private static final RepeatedMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_VALUE = 0;
        DEFAULT_INSTANCE = new RepeatedMessage();
        ProtoMessage.registerDefaultInstance(RepeatedMessage.class, DEFAULT_INSTANCE);
    }

    private String name = "";
    /**
     * Starts as the shared ProtoArrayList.EMPTY_LIST; getItems returns this list itself, not a
     * copy.
     */
    private ProtoList<MessageItem> items = (ProtoList<MessageItem>) (ProtoList) ProtoArrayList.EMPTY_LIST;

    public final List<MessageItem> getItems() {
        return this.items;
    }

    public static RepeatedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RepeatedMessage getInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int op, Object arg0, Object arg1) {
        switch (op) {
            case 1:
                return (byte) 1;
            case 3:
                // The third schema entry is MessageItem.class, the element type held by items.
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", MessageItem.class});
            case 4:
                return new RepeatedMessage();
            case 5:
                return new RepeatedMessageBuilder(1);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
