/*
 * Holds one numbered chunk of bytes and a flag marking the last chunk, keeping the array reference
 * as passed in.
 */
package app.util;

public final class DataBlock
{
    public final int sequence;
    public final byte[] payload;
    public final boolean isLast;

    public DataBlock(boolean isLast, byte[] payload, int sequence)
    {
        this.sequence = sequence;
        this.payload = payload;
        this.isLast = isLast;
    }
}
