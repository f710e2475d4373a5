package com.galrera.listening.analytics;

/** Screen a support topic was opened from. */
public enum SupportSource {
    SETTINGS("settings"),
    DEVICE("device");

    private final String value;

    SupportSource(String value) {
        this.value = value;
    }

    /** The text sent to the analytics service. */
    public String getValue() {
        return value;
    }
}
