package com.galrera.listening.analytics;

/** Screen the analytics choice was made on. */
public enum OptInSource {
    PROMPT("prompt"),
    SETTINGS("settings");

    private final String value;

    OptInSource(String value) {
        this.value = value;
    }

    /** The text sent to the analytics service. */
    public String getValue() {
        return value;
    }
}
