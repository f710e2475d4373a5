/*
 * Points at the slice bytes[offset, offset + length) of a shared array, without copying it or
 * checking bounds.
 */
package app.bytes;

public final class ByteSegment {
    public final byte[] bytes;
    public final int offset;
    public final int length;

    public ByteSegment(final int offset, final int length, final byte[] bytes) {
        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
    }
}
