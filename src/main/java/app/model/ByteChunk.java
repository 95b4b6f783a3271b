/*
 * Keeps its own copy of the bytes it is given, so later changes to the caller's array don't reach
 * it.
 */
package app.model;

/** Immutable bytes of an encoded message. */
public final class ByteChunk {
    public static final ByteChunk EMPTY = new ByteChunk(new byte[0]);

    private final byte[] bytes;

    public ByteChunk(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
