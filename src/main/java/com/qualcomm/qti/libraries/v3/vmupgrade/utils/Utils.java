package com.qualcomm.qti.libraries.v3.vmupgrade.utils;

import androidx.annotation.NonNull;

/**
 * Defines generic utility methods.
 */
public final class Utils
{
    /**
     * To write the provided integer into the given byte array according to the provided information.
     * @param value         The integer to copy.
     * @param target        The target array to write into.
     * @param index         The index of the array to start at.
     * @param length        The number of bytes to write (can be at most 4 which represents the size of an integer in Java).
     * @param littleEndian  True to write bytes considering that the first byte of the array the LSB.
     */
    public static void copyIntIntoByteArray(final int value, final byte[] target,
                                            final int index, final int length,
                                            boolean littleEndian)
    {
        // Checks whether the given information is correct.

        if (length < 0 | length > 4)
        {
            throw new IndexOutOfBoundsException("Length must be between 0 and 4");
        }

        // The range index..index+length-1 must lie inside target. This is checked before any byte
        // is written.
        if(target.length < index + length)
        {
            throw new IndexOutOfBoundsException("The targeted location must be contained in the target array.");
        }

        if (littleEndian)
        {
            int mask = 0xFF;
            int toShift = 0;
            int j = 0;

            // In little-endian order the lowest byte of value goes to target[index]. For example,
            // 0x12345678 with length 2 writes 0x78, 0x56 and drops the upper bytes.
            for (int i = length - 1 ; i >= 0; i--)
            {
                final byte b = (byte) ((value & (mask << toShift)) >> toShift);
                target[j + index] = b;
                toShift += Byte.SIZE;
                j++;
            }
        }
        else
        {
            int mask = 0xFF;
            // In big-endian order writing starts at the highest of the length bytes. For example,
            // 0x12345678 with length 2 writes 0x56, 0x78. A length of 0 writes nothing.
            int toShift = (length - 1) * 8;

            for (int i = 0; i < length; i++)
            {
                final byte b = (byte) ((value & (mask << toShift)) >> toShift);
                target[i + index] = b;
                toShift -= 8;
            }
        }
    }

    /**
     * To extract the integer value from the provided byte array according to the given information.
     * @param source    The byte array to extract the value from.
     * @param index     The index to start at.
     * @param length    The length (can be at most 4 which represents the size of an integer in Java).
     * @param littleEndian True to consider that the first byte of the array is the LSB, False to consider the last byte of the array is the LSB.
     * @return see description.
     */
    public static int extractIntFromByteArray(@NonNull final byte[] source,
                                              int index, final int length,
                                              boolean littleEndian)
    {
        int value = 0;

        // Checks whether the given information is correct.

        if ((length < 0) | ( length > 4))
        {
            throw new IndexOutOfBoundsException("Length must be between 0 and 4");
        }

        // toRight starts at the bit position of the most significant byte read. With length 0 it
        // is -8, neither loop runs, and 0 is returned.
        int toRight = (length - 1) * 8;

        if (littleEndian)
        {
            // The loop walks backwards so the last byte lands in the high position: {0x34, 0x12}
            // little-endian gives 0x1234. source must hold index+length bytes, otherwise the array
            // access throws.
            for (int i = length + index - 1; i >= index; i--)
            {
                // The & 0xFF stops a negative byte from sign-extending over higher bits. With
                // length 4, a most significant byte of 0x80 or more makes the result negative.
                int mask = (source[i] & 0xFF );
                value = value | ( mask << toRight);
                toRight -= 8;
            }
        }
        else
        {
            // In big-endian order the first byte is the most significant: {0x12, 0x34} gives
            // 0x1234.
            for (int i = index; i < index + length; i++)
            {
                int mask = (source[i] & 0xFF);
                value = value |( mask << toRight);
                toRight -= 8;
            }
        }

        return value;
    }

    /**
     * To extract the long value from the provided byte array according to the given information.
     * @param source    The byte array to extract the value from.
     * @param index     The index to start at.
     * @param length    The length (can be at most 8 which represents the size of an long in Java).
     * @param littleEndian True to consider that the first byte of the array is the LSB, False to consider the last byte of the array is the LSB.
     * @return see description.
     */
    public static long extractLongFromByteArray(@NonNull final byte[] source,
                                                int index, final int length,
                                                boolean littleEndian)
    {
        long value = 0;

        // Checks whether the given information is correct.

        if ((length > 8) | (length < 0))
        {
            throw new IndexOutOfBoundsException("Length must be between 0 and 8");
        }

        int toRight = (length - 1) * 8;

        if (littleEndian)
        {
            for (int i = length + index - 1; i >= index; i--)
            {
                // The byte is widened to long before shifting. An int shift takes its distance
                // modulo 32, so bytes at 32 bits and beyond would land on low bits.
                long mask = ((long) (source[i] & 0xFF)) << toRight;
                value = value | mask;
                toRight -= 8;
            }
        }
        else
        {
            for (int i = index; i < index + length; i++)
            {
                long mask = ((long) (source[i] & 0xFF)) << toRight;
                value = value | mask;
                toRight -= 8;
            }
        }

        return value;
    }

    /**
     * To extract the short value from the provided byte array according to the given information.
     * @param source    The byte array to extract the value from.
     * @param index     The index to start at.
     * @param length    The length (can be at most 2 which represents the size of a short in Java).
     * @param littleEndian True to consider that the first byte of the array is the LSB, False to consider the last byte of the array is the LSB.
     * @return see description.
     */
    public static short extractShortFromByteArray(@NonNull final byte[] source,
                                                  int index, final int length,
                                                  boolean littleEndian)
    {
        short value = 0;

        // Checks whether the given information is correct.

        if ((length < 0) | (length > 2))
        {
            throw new IndexOutOfBoundsException("Length must be between 0 and 2");
        }

        int toRight = (length - 1) * 8;

        if (littleEndian)
        {
            for (int i = length + index - 1; i >= index; i--)
            {
                int mask = (source[i] & 0xFF) << toRight;
                // Bits shifted past 16 are cut off by the short cast. With length 2, a most
                // significant byte of 0x80 or more yields a negative short; {0xFF, 0xFF} gives -1.
                value = (short) (value | (short) mask);
                toRight -= 8;
            }
        }
        else
        {
            for (int i = index; i < index + length; i++)
            {
                int mask = (source[i] & 0xFF) << toRight;
                value = (short) (value | (short) mask);
                toRight -= 8;
            }
        }

        return value;
    }

    /**
     * To get the provided integer under a hexadecimal String form of its lower 2 bytes.<br>
     * It returns ["0x" + 4 characters representing the hexadecimal value of the lower 2 bytes of the integer].<br>
     * Examples have to help you understand : <br>
     * <pre>getString(0x1234FFFF) : "0xFFFF".<br>
     * getString(0xAAFF0) : "0xAFF0".<br>
     * getString(0xFF) : "0x00FF".<br></pre>
     * @param bytes The integer to get its hexadecimal format.
     * @return      See summary.
     */
    @NonNull
    public static String getHexadecimalString(int bytes)
    {
        // Only the low 16 bits are kept, always padded to four uppercase digits: 0x1234FFFF gives
        // "0xFFFF".
        return String.format("0x%04X", (bytes & 0xFFFF));
    }

    /**
     * To convert the input byte array into the corresponding hexadecimal String where each byte is written as "0xNN ".
     * @param bytes The byte array to convert.
     * @return see description.
     */
    public static String getHexadecimalStringFromBytes(byte[] bytes)
    {
        if (bytes == null)
        {
            return "null";
        }

        // Each byte becomes five characters "0xNN ", so the capacity is only a starting size.
        // Negative bytes print as two unsigned lowercase digits, so -1 gives "0xff ". Output keeps
        // a trailing space, and an empty array gives "".
        final StringBuilder bytesAsString = new StringBuilder(bytes.length * 2);

        for (int i = 0; i < bytes.length; i++)
        {
            bytesAsString.append(String.format("0x%02x ", bytes[i]));
        }

        return bytesAsString.toString();
    }

    /**
     * To convert the lowest byte of the provided integer into a hexadecimal format.
     * @param bytes The integer we wanna use its lowest byte.
     * @return see description.
     * Example : <br>
     * getHexadecimalStringTwoBytes(0x000000F0) <=> 0xF0 <br>
     */
    @NonNull
    public static String getHexadecimalStringTwoBytes(final int bytes)
    {
        // Only the lowest byte is kept, padded to two uppercase digits: 0x1F0 gives "0xF0".
        return String.format("0x%02X", (bytes & 0xFF));
    }

}
