/*
 * Starts from AlternateMessage's default instance when kind is 1, else from PrimaryMessage's.
 */
package app.model;

public final class MessageBuilder extends ProtoBuilder {
    public MessageBuilder(int kind) {
        super((kind != 1 ? PrimaryMessage.getDefaultInstance() : AlternateMessage.getDefaultInstance()));
    }
}
