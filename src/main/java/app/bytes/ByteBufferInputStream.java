/*
 * Reads bytes straight out of a ByteBuffer as an InputStream. Every read, skip and reset moves the
 * buffer's own position, so anyone else holding the buffer sees the same progress. markPosition
 * starts at -1, meaning no mark is set, and reset returns to the last recorded mark.
 */
package app.bytes;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {
    public int markPosition;
    public final ByteBuffer buffer;

    public ByteBufferInputStream(ByteBuffer buf) {
        markPosition = -1;
        buffer = buf;
    }

    @Override
    public final int available() {
        return buffer.remaining();
    }

    @Override
    public final synchronized void mark(int readLimit) {
        // The readLimit is ignored: the buffer keeps all its bytes, so a mark stays usable however
        // far the stream reads past it.
        markPosition = buffer.position();
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final synchronized void reset() throws IOException {
        int position = markPosition;
        if (position != -1) {
            ((Buffer)buffer).position(position);
            return;
        }

        throw new IOException("Cannot reset to unset mark position");
    }

    @Override
    public final long skip(long count) {
        if (!buffer.hasRemaining()) {
            return -1L;
        }

        // skipped is capped at remaining, so the new position stays within the buffer and fits in
        // an int. For example, position 10 with 5 remaining and skip(8) gives 5 and position 15.
        long skipped = Math.min(count, buffer.remaining());
        int newPosition = (int)((long)buffer.position() + skipped);
        ((Buffer)buffer).position(newPosition);
        return skipped;
    }

    @Override
    public final int read() {
        // The & 255 turns a signed byte into 0 to 255, so a stored -1 comes back as 255 and cannot
        // be mistaken for end of stream.
        return !buffer.hasRemaining() ? -1 : buffer.get() & 255;
    }

    @Override
    public final int read(byte[] target, int offset, int length) {
        if (!buffer.hasRemaining()) {
            return -1;
        }

        // Capping at remaining keeps get from throwing BufferUnderflowException when fewer bytes
        // are left than requested.
        int count = Math.min(length, buffer.remaining());
        buffer.get(target, offset, count);
        return count;
    }
}
