package com.galrera.implementation.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class StringUtils 
{
    public static final int    INT_SIZE_IN_BYTES = 4;
    public static final String EMPTY_VER_STR = "";

	/**
	 * Converts the bytes after the given index to hexadecimal.
	 * 
	 * @param data The byte array to be converted
	 * @param index Bytes up to and including this index are skipped.
	 * @return The converted hexadecimal.
	 */
	public static String byteArrayToHex(byte[] data, int index) 
	{
	    // Each kept byte becomes two lower-case hex digits and a space, so the output ends with a
	    // space. For example, {0x0A, 0xFF} with index 0 gives "ff ". The capacity is only an
	    // initial size.
	    final StringBuilder sb = new StringBuilder(data.length * 2);
	    int idx = 0;
	    for (byte b: data) 
	    {
	    	if(idx > index)
	    	{
	    		sb.append(String.format("%02x ", b));
	    	}
	    	idx++;
	    }
	    
	    return sb.toString();
	}
	
	/**
	 * Converts the string in byte array to hexadecimal.
	 * 
	 * @param data The byte array to be converted
	 * @return The converted hexadecimal.
	 */
	public static String byteArrayToHex(byte[] data) 
	{
	    // An index of -1 skips nothing, since every position is above -1.
	    return byteArrayToHex(data, -1);
	}
	
	/**
	 * Converts UUID to byte array.
	 * 
	 * @param uuid The UUID to be converted.
	 * @return UUID converted to byte array.
	 */
	public static byte[] getBytesFromUUID(UUID uuid) 
	{
	    // ByteBuffer writes big-endian, so the bytes follow the UUID's text order, with the most
	    // significant half first.
	    ByteBuffer bb = ByteBuffer.wrap(new byte[ShureLdcConsts.DCID_LENGTH]);
	    bb.putLong(uuid.getMostSignificantBits());
	    bb.putLong(uuid.getLeastSignificantBits());
	
	    return bb.array();
	}
	
	public static byte[] reverseBytes(byte[] array)
	{
	    // Returns a new array and leaves the input unchanged; an empty input gives an empty array.
	    List<Byte> Bytes = new ArrayList<Byte>();
	    for(byte value : array)
	    {
	        Bytes.add(value);
	    }
	    Collections.reverse(Bytes);
	
	    int i = 0;
	    byte[] array_reverse = new byte[Bytes.size()];
	    for(byte value : Bytes)
	    {
	        array_reverse[i] = value;
	        ++i;
	    }
	    return array_reverse;
	}
    
    /**
     * Returns the UUID from byte array.
     * 
     * @param bytes The byte array where the UUID is contained.
     * @return The UUID.
     */
    public static UUID getUUIDFromBytes(byte[] bytes) 
    {
        // Reads the first 16 bytes big-endian, matching getBytesFromUUID. Fewer than 16 bytes
        // throws BufferUnderflowException, and extra bytes are ignored.
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        long high = byteBuffer.getLong();
        long low = byteBuffer.getLong();
        return new UUID(high, low);
    }

    /**
     * Formats the time interval given in millisecond into format HH:MM:SS.mmm.
     * 
     * @param duration The time interval given in millisecond.
     * @return The formatted string.
     */
    static public String formatInterval(final long duration) 
    {
        // Hours are not wrapped at 24: 3723004 ms gives "01:02:03.004" and 90000000 ms gives
        // "25:00:00.000".
        final long hr = TimeUnit.MILLISECONDS.toHours(duration);
        final long min = TimeUnit.MILLISECONDS.toMinutes(duration - TimeUnit.HOURS.toMillis(hr));
        final long sec = TimeUnit.MILLISECONDS.toSeconds(duration - TimeUnit.HOURS.toMillis(hr) - TimeUnit.MINUTES.toMillis(min));
        final long millis = TimeUnit.MILLISECONDS.toMillis(duration - TimeUnit.HOURS.toMillis(hr) - TimeUnit.MINUTES.toMillis(min) - TimeUnit.SECONDS.toMillis(sec));
        return String.format("%02d:%02d:%02d.%03d",hr, min, sec, millis);
    }
	
    /**
     * Converts the integer to Big Endian format and return it as byte array.
     * 
     * @param value The integer to be converted.
     * @return The converted byte array.
     */
    public static byte[] convertIntToBE(int value)
    {
        // For example, 0x01020304 gives {01, 02, 03, 04}, while convertIntoToLE gives {04, 03, 02,
        // 01}.
        final byte[] bytes = ByteBuffer.allocate(INT_SIZE_IN_BYTES).order(ByteOrder.BIG_ENDIAN).putInt(value).array();
        return bytes;
    }
	
    /**
     * Converts the integer to Little Endian format and return it as byte array.
     * 
     * @param value The integer to be converted.
     * @return The converted byte array.
     */
    public static byte[] convertIntoToLE(int value)
    {
        final byte[] bytes = ByteBuffer.allocate(INT_SIZE_IN_BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
        return bytes;
    }
    
    /**
     * Returns the integer value in hexadecimal format. 
     * Example: If given value is 27, the function returns 0x001B.
     * 
     * @param value The integer value to be converted.
     * @return The converted string.
     */
    public static String getIntToHexadecimal(int value)
    {
        // Only the low 16 bits are shown, so 70000 gives "0x1170" and -1 gives "0xFFFF".
        return String.format("0x%04X", (value & 0xFFFF));
    }

    /**
     * This function compares Version string A with version string B.<br>
     * The function returns an integer that indicates the relationship between verA and verB.<br>
     * <ul>
     * <li>less than zero indicates that VerStrA is considered to be less than VerStrB.</li>
     * <li>zero indicates that verStrA is considered to be equal to VerStrB.</li>
     * <li>greater than zero indicates that VerStrA is considered to be greater than VerStrB.</li>
     * </ul>
     *
     *  @param verStrA Version String A
     *  @param verStrB Version String B
     *
     *  @return An integer that indicates the relationship between versStrA and versStrB.
     */


    public static int compareVerStrAwithVerStrB(String verStrA, String verStrB)
    {
        // Checks run in this order: either string null gives 1, an empty A gives -1, an empty B
        // gives 1, A with fewer than three segments gives -1, and B with fewer than three gives 1.
        int rv = -1;
        if(verStrA != null && verStrB != null)
        {
            if(verStrA.length() != EMPTY_VER_STR.length())
            {
                if(verStrB.length() != EMPTY_VER_STR.length())
                {
                    String[] segVerStrA = verStrA.split("\\.");
                    if(segVerStrA.length >= 3)
                    {
                        // Segments compare as numbers, so "1.10.0" is greater than "1.9.5". A
                        // non-numeric segment throws NumberFormatException.
                        int major_A = Integer.parseInt(segVerStrA[0]);
                        int minor_A = Integer.parseInt(segVerStrA[1]);
                        int patch_A = Integer.parseInt(segVerStrA[2]);
                        int build_A = 0;
                        if(segVerStrA.length == 4)
                        {
                            build_A = Integer.parseInt(segVerStrA[3]);
                        }

                        String[] segVerStrB = verStrB.split("\\.");
                        if(segVerStrB.length >= 3)
                        {
                            int major_B = Integer.parseInt(segVerStrB[0]);
                            int minor_B = Integer.parseInt(segVerStrB[1]);
                            int patch_B = Integer.parseInt(segVerStrB[2]);
                            int build_B = 0;
                            if(segVerStrB.length == 4)
                            {
                                build_B = Integer.parseInt(segVerStrB[3]);
                            }

                            // Major, minor, patch and build are compared in that order, and the
                            // first difference decides the result.
                            rv = major_A < major_B ? -1 : major_A == major_B ? 0:1;
                            if(rv == 0)
                            {

                                rv = minor_A < minor_B ? -1 : minor_A == minor_B ? 0:1;
                                if(rv == 0)
                                {
                                    rv = patch_A < patch_B ? -1 : patch_A == patch_B ? 0:1;
                                    if(rv == 0)
                                    {
                                        rv = build_A < build_B ? -1 : build_A == build_B ? 0:1;
                                    }
                                }
                            }
                        }
                        else
                        {
                            rv = 1;
                        }
                    }
                }
                else
                {
                    rv = 1;
                }
            }
        }
        else
        {
            rv = 1;
        }
        return rv;
    }
}
