package com.galrera.listening.settings.privacy.presenter

/**
 * Presenter for the privacy settings entry; the view receives the intent action string to launch.
 */
interface PrivacyPresenter {

    /**
     * Handles UI for when Privacy Policy is clicked.
     */
    fun onPrivacyPolicyClicked()

    /**
     * Retrieves intent action for Privacy Policy screen.
     *
     * @return String of intent action.
     */
    fun getPolicyAction(): String

}
