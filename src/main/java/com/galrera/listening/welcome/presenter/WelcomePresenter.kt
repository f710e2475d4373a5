package com.galrera.listening.welcome.presenter

/**
 * Commands sent to managers for the Welcome screens.
 */
interface WelcomePresenter {
    
    /**
     * Inflates the welcome views
     */
    fun inflateView()
    
    /**
     * Moves to the next view in WelcomeUiView
     */
    fun nextClicked()
    
    /**
     * Skips to the main screen
     */
    fun skipClicked()
    
    /**
     * Act on the event of "getStartedButton" being clicked.
     */
    fun getStartedClicked()
    
    /**
     * Access the current index in the welcome screen
     * @return The current index of the welcome screen view
     */
    fun getIndex(): Int
    
    /**
     * Set the current index in the welcome screen.
     * @param index The new index of the screen.
     */
    fun setIndex(index: Int)
    
    /**
     * Helper function used for cleanup when the WelcomeActivity is destroyed.
     */
    fun onDestroy()
}
