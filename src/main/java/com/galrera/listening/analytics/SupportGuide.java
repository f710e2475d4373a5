package com.galrera.listening.analytics;

/** Support topic reported with support_viewed. */
public enum SupportGuide {
    APP_USER_GUIDE("app_user_guide"),
    PRODUCT_USER_GUIDE("product_user_guide"),
    QUICK_START_VIDEOS("quick_start_videos"),
    BUTTON_CONTROLS("button_controls");

    private final String value;

    SupportGuide(String value) {
        this.value = value;
    }

    /** The text sent to the analytics service. */
    public String getValue() {
        return value;
    }
}
