/*
 * Reads and writes a fixed 24-byte header of two ints and two longs through the Data streams, and
 * compares headers by value. The bytes are stored in the order version, flags, modifiedTime, size.
 * The constructor instead takes version, modifiedTime, flags, size, so callers must watch argument
 * order.
 */
package app.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileHeader
{
    public final int version;
    public final int flags;
    public final long modifiedTime;
    public final long size;

    public FileHeader(int version, long modifiedTime, int flags, long size)
    {
        this.version = version;
        this.flags = flags;
        this.modifiedTime = modifiedTime;
        this.size = size;
    }

    public static FileHeader read(File file)
    throws IOException
    {
        try (final DataInputStream input = new DataInputStream(new FileInputStream(file)))
        {
            final int version = input.readInt();
            final int flags = input.readInt();
            // Java evaluates arguments left to right, so the first readLong fills modifiedTime and
            // the second fills size, matching write; a file under 24 bytes ends in EOFException.
            return new FileHeader(version, input.readLong(), flags, input.readLong());
        }
    }

    public final void write(File file)
    throws IOException
    {
        // The delete result is ignored; FileOutputStream then creates the file afresh, leaving
        // exactly the 24 header bytes.
        file.delete();

        try (DataOutputStream output = new DataOutputStream(new FileOutputStream(file)))
        {
            output.writeInt(version);
            output.writeInt(flags);
            output.writeLong(modifiedTime);
            output.writeLong(size);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null || !(obj instanceof FileHeader)) return false;
        final FileHeader other = (FileHeader)obj;
        return (flags == other.flags
                && modifiedTime == other.modifiedTime
                && version == other.version
                && size == other.size);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(flags, modifiedTime, version, size);
    }
}
