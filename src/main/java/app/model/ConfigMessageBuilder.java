/*
 * Starts a builder on a fresh message made from ConfigMessage's default instance.
 */
package app.model;

public final class ConfigMessageBuilder extends ProtoBuilder {
    /** The argument only tells this constructor apart; it is always null. */
    ConfigMessageBuilder(Void unused) {
        super(ConfigMessage.getDefaultInstance());
    }
}
