/*
 * Turns feedback-screen actions into Android intents. Both email actions build a subject and a
 * prompt from string resources and pass them to sendFeedbackEmail. That method appends app and
 * device details and hands the SENDTO intent to the listener, so with no listener set the intent
 * is dropped. Rating opens the store page straight through the context and does not involve the
 * listener.
 */
package com.galrera.listening.settings.feedback.model

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import com.galrera.listening.R
import com.galrera.listening.extensions.navigateToIntent
import java.util.Locale

class FeedbackModelImpl(val context: Context) : FeedbackModel {

    private val resources: Resources = context.resources
    private var listener: FeedbackModel.Listener? = null

    override fun setListener(listener: FeedbackModel.Listener) {
        this.listener = listener
    }

    // Opens an email composer with the given subject and a body followed by app and device details
    private fun sendFeedbackEmail(subject: String, body: String) {
        val versionTxt = resources.getString(R.string.version)
        val appVersion = resources.getString(R.string.txt_app_version)
        val countryTxt = resources.getString(R.string.txt_feedback_country_label)
        val languageTxt = resources.getString(R.string.txt_feedback_language_label)
        val androidVersion = Build.VERSION.RELEASE
        val androidDevice = Build.MANUFACTURER + " " + Build.MODEL
        // Country and language names are rendered in US English whatever the device locale, so a
        // German locale yields "Germany" and "German".
        val country = Locale.getDefault()
                .getDisplayCountry(Locale.US)
        val language = Locale.getDefault()
                .getDisplayLanguage(Locale.US)

        // Seven newlines leave blank lines between the prompt and the details block, which lists
        // app version, Android release, manufacturer and model, country and language, one per
        // line.
        val fullBody = "$body\n\n\n\n\n\n\n$versionTxt: $appVersion\n" +
                "Android Version: $androidVersion\n" +
                "Android Device: $androidDevice\n" +
                "$countryTxt: $country\n" +
                "$languageTxt: $language"

        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            // The bare mailto: data limits ACTION_SENDTO to email apps; the recipient comes from
            // EXTRA_EMAIL instead.
            setData(Uri.parse("mailto:"))
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, fullBody)
        }
        listener?.openApp(emailIntent)
    }

    override fun onGeneralFeedbackClicked() {
        val appName = context.getString(R.string.app_name)
        val appVersion = context.getString(R.string.txt_app_version)
        val aboutTxt = context.getString(R.string.txt_about_general_feedback)
        // With aboutTxt A, app name N and version V, the subject reads "A N (V)".
        val subject = "$aboutTxt $appName ($appVersion)"
        val body = resources.getString(R.string.txt_feedback_general_prompt)
        sendFeedbackEmail(subject, body)
    }

    override fun onRateAppClicked() {
        val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" +
                        context.packageName)
        ).apply {
            // setPackage limits the view intent to the Play Store app, and navigateToIntent is
            // called directly, so this path skips the listener and the fragment's
            // ActivityNotFoundException handling.
            setPackage("com.android.vending")
        }
        context.navigateToIntent(intent)
    }

    override fun onReportProblemClicked() {
        val appName = context.getString(R.string.app_name)
        val appVersion = context.getString(R.string.txt_app_version)
        // Unlike general feedback, this subject puts the version after "Android" and ends with ":
        // Problem".
        val subject = "$appName Android $appVersion: Problem"
        val body = resources.getString(R.string.txt_feedback_problem_prompt)
        sendFeedbackEmail(subject, body)
    }

    override fun getFeedbackTitle(): String = context.getString(R.string.feedback)
}
