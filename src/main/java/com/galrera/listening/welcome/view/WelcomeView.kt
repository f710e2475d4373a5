package com.galrera.listening.welcome.view

import androidx.appcompat.app.AppCompatActivity

import com.galrera.listening.welcome.presenter.WelcomePresenter

/**
 * The aspects that needs to be implemented for WelcomeUiView
 */
interface WelcomeView {
    /**
     * Inflates the launch layout and starts the animation.
     */
    fun inflateView()

    /**
     * Called by the presenter to update the page content.
     *
     * @param index The page index. Will be used to set the image and text.
     */
    fun loadUI(index: Int)

    /**
     * The navigation to the main screen as a part of the Welcome UI.
     */
    fun navigateToMainScreen()
    
    /**
     * adds "Done" option on handling transition from final welcome screen to main activity.
     */
    fun setupDoneButton()

    /**
     * Inflates the welcome screen after Get Started is clicked.
     */
    fun setupWelcomePage()

    /**
     * Called when the hosting activity is destroyed.
     */
    fun onDestroy()

    /**
     * Record the presenter for communication.
     *
     * @param presenter the presenter managing this welcomeScreen.
     */
    fun setPresenter(presenter: WelcomePresenter)
    
    /**
     * Binds the activity used for navigation.
     */
    fun setActivity(activity: AppCompatActivity)

}
