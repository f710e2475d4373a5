/*
 * Reacts to the analytics consent radio group in one of two modes, chosen by the constructor: the
 * first-run consent screen or the settings screen. In both modes, checking the positive or
 * negative button stores is_analytics_enabled and logs the opt-in state, with a source that
 * matches the screen. Every change also stores a fixed previous_app_version string. The consent
 * screen then logs the initial tutorial view when one is known and opens the permission request
 * screen. The settings screen instead tells its presenter about the choice.
 */
package app.analytics

import android.content.Intent
import android.content.SharedPreferences
import android.widget.RadioGroup
import com.galrera.listening.R
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.analytics.AnalyticsConsentActivity
import com.galrera.listening.analytics.AnalyticsHelper
import com.galrera.listening.analytics.OptInSource
import com.galrera.listening.analytics.TutorialView
import com.galrera.listening.mainscreen.PermissionRequestActivity
import com.galrera.listening.settings.analytics.presenter.AnalyticsPresenter
import com.galrera.listening.settings.analytics.presenter.AnalyticsPresenterImpl
import java.util.Locale

class AnalyticsConsentListener : RadioGroup.OnCheckedChangeListener {
    /**
     * 0 comes from the consent-screen constructor and 1 from the settings one; onCheckedChanged
     * casts target according to this value, so the two must match.
     */
    val kind: Int
    val prefs: SharedPreferences
    val target: Any

    constructor(prefs: SharedPreferences, activity: AnalyticsConsentActivity) {
        kind = 0
        this.prefs = prefs
        target = activity
    }

    constructor(presenter: AnalyticsPresenterImpl, prefs: SharedPreferences) {
        kind = 1
        target = presenter
        this.prefs = prefs
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            0 -> {
                val activity = target as AnalyticsConsentActivity
                // Any other checked id, such as -1 when the group is cleared, skips the preference
                // and logging. It still reaches the version record and the navigation below.
                if (checkedId == R.id.rbAnalyticsConsentPositive) {
                    this.prefs.edit().putBoolean("is_analytics_enabled", true).apply()
                    Analytics.Companion.getInstance()
                        .logger
                        .optInState(true, OptInSource.PROMPT.getValue())
                } else if (checkedId == R.id.rbAnalyticsConsentNagative) {
                    this.prefs.edit().putBoolean("is_analytics_enabled", false).apply()
                    Analytics.Companion.getInstance()
                        .logger
                        .optInState(false, OptInSource.PROMPT.getValue())
                }

                this.prefs.edit().putString("previous_app_version", "4.0.1.5").apply()
                val initialTutorialView: TutorialView? = AnalyticsHelper.getInitialTutorialViewValue()
                if (initialTutorialView != null) {
                    val logger: Analytics.Logger = Analytics.Companion.getInstance().logger
                    val value = initialTutorialView.getValue()
                    val language = Locale.getDefault().language
                    logger.initialTutorialViewed(value, language)
                }

                // Finishing after the start means back navigation does not return to the consent
                // prompt.
                activity.startActivity(Intent(activity, PermissionRequestActivity::class.java))
                activity.finish()
            }
            else -> {
                val presenter: AnalyticsPresenter = target as AnalyticsPresenterImpl
                if (checkedId == R.id.rbAnalyticsConsentPositive) {
                    Analytics.Companion.getInstance()
                        .logger
                        .optInState(true, OptInSource.SETTINGS.getValue())
                    // In this mode, logging and the presenter call come before the preference
                    // write, the reverse of the consent-screen order. apply updates memory at once
                    // and writes to disk later.
                    presenter.onSendAnalyticsClicked(true)
                    this.prefs.edit().putBoolean("is_analytics_enabled", true).apply()
                } else if (checkedId == R.id.rbAnalyticsConsentNagative) {
                    Analytics.Companion.getInstance()
                        .logger
                        .optInState(false, OptInSource.SETTINGS.getValue())
                    presenter.onSendAnalyticsClicked(false)
                    this.prefs.edit().putBoolean("is_analytics_enabled", false).apply()
                }

                this.prefs.edit().putString("previous_app_version", "4.0.1.5").apply()
            }
        }
    }
}
