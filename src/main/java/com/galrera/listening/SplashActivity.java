package com.galrera.listening;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.galrera.listening.analytics.AnalyticsConsentActivity;
import com.galrera.listening.analytics.AnalyticsKt;
import com.galrera.listening.dbmigration.DbMigrationWarnActivity;
import com.galrera.listening.helper.FileHelper;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.welcome.WelcomeActivity;
import com.galrera.listening.welcome.model.WelcomeModelImplKt;

/**
 * The launcher: starts the first screen this run needs and closes. The welcome tour comes first
 * until it has been left once, then the preset database warning while presets need migrating, then
 * the analytics choice until one was made; otherwise the main screen, which asks for any missing
 * permissions itself.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Class<?> next;
        if (preferences.getBoolean(WelcomeModelImplKt.KEY_SHOW_WELCOME_SCREEN, true)) {
            next = WelcomeActivity.class;
        } else if (FileHelper.isDbMigrationRequired()) {
            next = DbMigrationWarnActivity.class;
        } else if (preferences.getString(AnalyticsKt.PREVIOUS_APP_VERSION, null) == null) {
            next = AnalyticsConsentActivity.class;
        } else {
            next = MainActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
