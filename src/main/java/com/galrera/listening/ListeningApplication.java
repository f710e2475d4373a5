package com.galrera.listening;

import android.app.Application;
import android.content.Context;

import com.galrera.listening.analytics.Analytics;

/**
 * The app's Application. It hands the application context to code that has no context of its
 * own, and the main screen's activity to the code that talks back to it (MainCommunicator).
 */
public class ListeningApplication extends Application {
    private static Context appContext;
    private static Context activityContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Analytics.Companion.getInstance().registerAnalytics(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** The main screen's activity once it has been created, else null. */
    public static Context getActivityContext() {
        return activityContext;
    }

    public static void setActivityContext(Context activity) {
        activityContext = activity;
    }
}
