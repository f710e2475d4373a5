package com.galrera.listening.analytics;

/** Whether the welcome tutorial was skipped, sent as initial_tutorial_viewed's skip. */
public enum TutorialView {
    YES("yes"),
    NO("no");

    private final String value;

    TutorialView(String value) {
        this.value = value;
    }

    /** The text sent to the analytics service. */
    public String getValue() {
        return value;
    }
}
