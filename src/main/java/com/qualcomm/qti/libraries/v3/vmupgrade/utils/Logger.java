package com.qualcomm.qti.libraries.v3.vmupgrade.utils;

import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * To log generic information with this tag.
 */
public final class  Logger
{
    /**
     * Writes one "key=value" entry. A null key prints as "key" and a null value as "null". A byte
     * array prints in its per-byte hex form, so {0x01, 0x15} becomes "0x01 0x15 ".
     */
    public static void appendPair(@NonNull StringBuilder log,
                                  @NonNull Pair<String, Object> pair)
    {
        String key = pair.first, value;

        if (null == key)
        {
            key = "key";
        }

        log.append(key);
        log.append("=");

        if (null == pair.second)
        {
            value = "null";
        }
        else
        {
            if (pair.second instanceof byte[])
            {
                value = Utils.getHexadecimalStringFromBytes((byte[]) pair.second);
            }
            else
            {
                value = pair.second.toString();
            }
        }

        log.append(value);
    }

    /**
     * To log the provided text with debug level.<br>
     * If the logs are disabled, the log won't be prompted even if the provided
     * text is not empty.
     * @param logsEnabled True to print the log, False to not print anything.
     * @param tag     The tag to associate to the log.
     * @param text    The text to log.
     * @param pairs   The information to associate to the log.<br>
     *                If null or empty, no formatting will be applied.<br>
     *                Otherwise, all the given information is reported following this formatting :
     *                <pre><Text>: <Key-1>=<Value-1>, <Key-2>=<Value-2>, ... <Key-N>=<Value-N></pre>
     * <br>
     * Note that for byte array, you will get the hexadecimal representation of the bytes.
     * Example : {0x01, 0x00, 0x15} stands for its hexadecimal representation.
     */
    @SafeVarargs
    public static void log(boolean logsEnabled, final String tag,
                           final String text,
                           @Nullable final Pair<String, Object> ... pairs)
    {
        // When logs are disabled nothing is formatted, so the pairs cost nothing beyond the call.
        if (logsEnabled)
        {
            String suffix;
            final StringBuilder log = new StringBuilder();

            // With no pairs the line still ends with ": ", as in "Connected: ".
            if (pairs == null || pairs.length == 0)
            {
                suffix = "";
            }
            else
            {
                appendPair(log, pairs[0]);

                // Only entries after the first get a ", " prefix, so there is no trailing
                // separator: (a,1),(b,null) gives "a=1, b=null".
                for (int i = 1; i < pairs.length; i++)
                {
                    final Pair<String, Object> pair = pairs[i];
                    log.append(", ");
                    appendPair(log, pair);
                }

                suffix = log.toString();
            }

            Log.d(tag, text + ": " + suffix);
        }
    }
}
