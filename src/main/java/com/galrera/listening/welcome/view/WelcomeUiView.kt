package com.galrera.listening.welcome.view

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager

import com.google.android.material.button.MaterialButton
import com.galrera.listening.R
import com.galrera.listening.analytics.AnalyticsConsentActivity
import com.galrera.listening.helper.ui.AnimationView
import com.galrera.listening.mainscreen.PermissionRequestActivity
import com.galrera.listening.welcome.presenter.WelcomePresenter

/**
 * Raw resource of the launch animation.
 */
val animationRawId = R.raw.launch_screen

/**
 * The container of the Welcome UI.
 *
 * It inflates:
 *   1. Animation View
 *   2. Welcome Screen View image and text
 *
 * @see PermissionRequestActivity
 */
class WelcomeUiView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs),
    WelcomeView, View.OnClickListener {

    /**
     * Must be set before any click arrives, or the click throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: WelcomePresenter
    /**
     * These stay null until setupWelcomePage runs. Until then loadUI and setupDoneButton do
     * nothing.
     */
    private var welcomeImage: ImageView? = null
    private var titleText: TextView? = null
    private var doneButton: MaterialButton? = null
    private lateinit var skipText: TextView
    private lateinit var getStartedButton: MaterialButton
    /**
     * Indexed in parallel with pageTexts by page index. Both must hold two entries to match the
     * presenter's last index of 1.
     */
    private val pageImageIds = intArrayOf(
        R.drawable.ic_welcome_image1,
        R.drawable.ic_welcome_image2
    )
    /**
     * Empty until inflateView runs, so loadUI before that throws ArrayIndexOutOfBoundsException.
     */
    private var pageTexts: Array<String> = emptyArray()
    private var activity: AppCompatActivity? = null
    private var animationView: AnimationView? = null
    private var preferences: SharedPreferences? = null

    //region WelcomeView methods
    /**
     * Inflates the launch layout and starts the animation.
     */
    override fun inflateView() {
        // Attaches the launch layout directly into this container.
        LayoutInflater.from(context).inflate(R.layout.welcome_launch, this, true)
        
        getStartedButton = findViewById(R.id.getStartedButton)
        skipText = findViewById(R.id.textSkip)
        getStartedButton.setOnClickListener(this)
        skipText.setOnClickListener(this)
        animationView = AnimationView(
            findViewById<View>(R.id.animationView) as TextureView,
            animationRawId
        ).apply { start() }
        pageTexts = arrayOf(
            resources.getString(R.string.welcome_screen1_text),
            resources.getString(R.string.welcome_screen2_text)
        )
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    } 

    /**
     * Handles updating the image and the text on the screen for the welcome screen.
     *
     * @param index The index of the welcome page.
     */
    override fun loadUI(index: Int) {
        titleText?.text = pageTexts[index]
        welcomeImage?.setImageResource(pageImageIds[index])
    }

    /**
     * The navigation to the main screen as a part of the Welcome UI.
     */
    override fun navigateToMainScreen() {
        //If the app is booting from a non-existent version, ask for analytics consent.
        if (preferences?.getString("previous_app_version", null) == null) {
            val intent = Intent(activity, AnalyticsConsentActivity::class.java)
            activity?.startActivity(intent)
            // Finishing destroys WelcomeActivity, which clears the welcome flag through onDestroy.
            activity?.finish()
        } else {
            val intent = Intent(activity, PermissionRequestActivity::class.java)
            activity?.startActivity(intent)
            activity?.finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.getStartedButton -> presenter.getStartedClicked()
            R.id.textSkip -> presenter.skipClicked()
            // Next is wired in setupWelcomePage and shares this listener; dispatch is by view id.
            R.id.buttonNext -> presenter.nextClicked()
        }
    }
    //endregion
    //region Setters & Teardown
    /**
     * Sets the next button's text to "Done" on the last welcome page.
     */
    override fun setupDoneButton() {
        // This only changes the label. The presenter's index check decides that Next now
        // navigates.
        doneButton?.text = resources.getString(R.string.done)
    }

    /**
     * Displays the welcome screen.
     */
    override fun setupWelcomePage() {
        // The animation is stopped before its TextureView is removed with the launch layout.
        animationView?.stop()
        // getStartedButton and skipText still reference the removed launch views afterwards.
        removeAllViews()
        val parent = LayoutInflater.from(context).inflate(R.layout.welcome_screen, this, true)
        welcomeImage = parent.findViewById(R.id.welcomeImage)
        titleText = parent.findViewById(R.id.textWelcomeTitle)
        doneButton = parent.findViewById(R.id.buttonNext)
        doneButton?.setOnClickListener(this)
    }

    /**
     * Forwards teardown to the presenter.
     */
    override fun onDestroy() {
        presenter.onDestroy()
    }

    /**
     * Assigns Presenter for this View to interface with.
     */
    override fun setPresenter(presenter: WelcomePresenter) {
        this.presenter = presenter
    }

    /**
     * Assigns AppCompatActivity that this View is bound to.
     */
    override fun setActivity(activity: AppCompatActivity) {
        this.activity = activity
    }
    //endregion
}
