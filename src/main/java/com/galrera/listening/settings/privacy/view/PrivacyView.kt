package com.galrera.listening.settings.privacy.view

/**
 * Displays privacy policy screen.
 */
interface PrivacyView {

    /**
     * Displays action of clicking Privacy Policy.
     */
    fun showPrivacyPolicyScreen(action: String)

}
