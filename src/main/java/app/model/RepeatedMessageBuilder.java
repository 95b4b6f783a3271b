package app.model;

public final class RepeatedMessageBuilder extends ProtoBuilder {
    /** The argument only tells this constructor apart. */
    RepeatedMessageBuilder(int unused) {
        super(RepeatedMessage.getDefaultInstance());
    }
}
