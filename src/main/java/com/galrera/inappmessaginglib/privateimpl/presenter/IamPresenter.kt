package com.galrera.inappmessaginglib.privateimpl.presenter

/**
 * Interface defining the contract for the In-App Messaging presenter.
 */
internal interface IamPresenter {

    /**
     * Notifies the presenter of the user's current locale setting.
     *
     * @param languageCode The user's language code representing their current locale.
     */
    fun setLocale(languageCode: LanguageCode)

    /**
     * Updates the presenter with the current version of the application.
     *
     * @param currentAppVersion The current version of the application.
     */
    fun setAppVersion(currentAppVersion: String)

    /**
     * Updates the presenter with the current version of the operating system.
     *
     * @param currentOsVersion The current version of the operating system.
     */
    fun setOsVersion(currentOsVersion: String)

    /**
     * Triggers the presenter to check for any messages marked as having an 'OnAppStart'
     * event type that should be displayed upon application startup.
     */
    fun checkForStartupMessage()
}
