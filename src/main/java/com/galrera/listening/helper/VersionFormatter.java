package com.galrera.listening.helper;

import java.util.regex.Pattern;

public class VersionFormatter {
    public static boolean isFormatRight(String version) {
        // Requires exactly four numeric parts, such as 1.2.3.4. The last separator may repeat its
        // dot, as in 1.2.3..4.
        Pattern pattern = Pattern.compile("^[0-9]+(?:\\.)[0-9]+(?:\\.)[0-9]+(?:\\.)+[0-9]+$");
        return pattern.matcher(version).matches();
    }
}
