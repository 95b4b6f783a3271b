package app.model;

import java.io.InputStream;

public final class StreamDecoder implements AsyncTransform {
    public static final AsyncTransform INSTANCE = new StreamDecoder();

    @Override
    public final PendingResult decode(Object stream) {
        // The cast checks that the argument is a stream
        InputStream inputStream = (InputStream) stream;
        return PendingResults.completed(null);
    }
}
