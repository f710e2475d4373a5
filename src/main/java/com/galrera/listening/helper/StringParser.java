package com.galrera.listening.helper;

public class StringParser {
    /** Reads a whole number from text; text that is not one, null included, gives 0. */
    public static int parse(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
