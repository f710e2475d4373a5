package com.galrera.listening.welcome.model

/**
 * Manages preferences for WelcomeUiView
 */
interface WelcomeModel {
    
    /**
     * Preps the app to transition to main screen
     */
    fun onExit()
}
