package com.galrera.inappmessaginglib.privateimpl.presenter

import com.galrera.inappmessaginglib.privateimpl.model.IamModel
import com.galrera.inappmessaginglib.privateimpl.model.MsgDescriptor
import com.galrera.inappmessaginglib.privateimpl.utils.LogUtils
import com.galrera.inappmessaginglib.privateimpl.view.IamView
import com.galrera.inappmessaginglib.publicapi.IamError
import com.galrera.inappmessaginglib.publicapi.IamSimpleApi
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

private const val TAG = "IamPresenterImpl"
private const val ANDROID_PLATFORM = "android"
private const val ERROR_DATE_PARSING = "Date parsing error: "
private const val ERROR_DISPLAYING_MESSAGE = "Error displaying message: "
private const val ERROR_EXTRACTING_FILE_NAME = "Error extracting file name without extension: "
private const val ERROR_MESSAGE_MATCHING_APP_VERSION = "Error matching app version: "
private const val ERROR_MESSAGE_MATCHING_OS_VERSION = "Error matching OS version: "
private const val ERROR_MESSAGE_NULL_APP_VERSION = "Current app version is null."
private const val ERROR_MESSAGE_NULL_OS_VERSION = "Current OS version is null"
private const val EXPIRATION_DATE_FORMAT = "yyyy/MM/dd"
private const val URL_PATH_SEPARATOR = "/"
private const val DEFAULT_MESSAGE_FILE_EXTENSION = "html"
private const val EXTENSION_SEPARATOR = "."
private const val HTML_PAGE_LANGUAGE_SEPARATOR = "_"

internal class IamPresenterImpl(
    private val iamModel: IamModel,
    private val iamView: IamView,
    private val serverHitTimeMillis: Long,
    private val iamSimpleCallback: IamSimpleApi.CallBack,
) : IamPresenter {
    private var currentAppVersion: String? = null
    private var currentOsVersion: String? = null
    private var languageCode: LanguageCode = LanguageCode.ENGLISH
    private var fileExtension = DEFAULT_MESSAGE_FILE_EXTENSION
    private var eventType: EventType = EventType.NONE

    init {
        // Registers this presenter with the model before any call can request descriptors;
        // model-side errors go through onError to the integrator callback.
        iamModel.setListener(IamModelListenerImpl(this, iamModel, ::onError))
    }

    /**
     * This is called from onMessageDescriptorsAvailable. Depending on the size of the list, the following checks
     * are performed. If the list is empty, then the next server check time is saved.
     * If the list contains only one message, then it will be displayed and, if displayed, the next server check
     * time is saved. If the list contains more than one message, then the first message is shown.
     */
    private fun checkMsgsToDisplay(notShownMsgsList: MutableList<MsgDescriptor>) {
        // Saving the time only when nothing is left, or the last message was shown, means a
        // refused or pending message is fetched again on the next startup instead of waiting a
        // full serverHitTimeMillis.
        if (notShownMsgsList.isEmpty()) {
            updateNextServerCheckTime()
        } else if (notShownMsgsList.count() == 1) {
            val isDisplayed = displayMessage(notShownMsgsList[0])
            if (isDisplayed) {
                updateNextServerCheckTime()
            }
        } else {
            // With several pending messages, only the first is shown and the time is not saved, so
            // the next startup fetches again and, with this one marked shown, offers the next.
            displayMessage(notShownMsgsList[0])
        }
    }

    /**
     * This is called from checkMsgsToDisplay method.
     * The integrator's allowMessageToBeDisplayed callback decides whether a message can be displayed.
     * If it returns true, the message is shown, marked as shown and true is returned.
     * If it returns false, then false is returned.
     */
    private fun displayMessage(
        descriptor: MsgDescriptor
    ): Boolean {
        if (iamSimpleCallback.allowMessageToBeDisplayed()) {
            // showMessage catches its own exceptions, so the message is marked shown even when
            // displaying it reported a DISPLAY_ERROR.
            showMessage(descriptor)
            markMessageShown(descriptor)
            return true
        }
        return false
    }

    /**
     * Extracts the base file name without the extension from the provided message descriptor.
     */
    private fun extractNameWithoutExtension(message: MsgDescriptor): String {
        try {
            val fileNameWithExtension: String? = message.file
            val dotPos = 1
            if (fileNameWithExtension != null) {
                // For "promo.html" the name is "promo" and fileExtension becomes "html"; for
                // "promo" it stays the default "html".
                val fileNameList = if (fileNameWithExtension.contains(EXTENSION_SEPARATOR)) listOf(fileNameWithExtension.substringBeforeLast(EXTENSION_SEPARATOR), fileNameWithExtension.substringAfterLast(EXTENSION_SEPARATOR)) else listOf(fileNameWithExtension)
                fileExtension = fileNameList.getOrNull(dotPos) ?: DEFAULT_MESSAGE_FILE_EXTENSION
                return fileNameList.firstOrNull() ?: ""
            }
        } catch (e: Exception) {
            val errorMsg = "$ERROR_EXTRACTING_FILE_NAME $message"
            onError(IamError.SYNTAX_ERROR, errorMsg)
            LogUtils.e(TAG, errorMsg)
        }
        // A null file yields an empty name.
        return ""
    }

    private fun getLanguageCode(): String = LanguageCode.toLanguageCode(languageCode)

    /**
     * Constructs the URL for the translated version of the message.
     */
    private fun getTranslatedMessageUrl(fileName: String, baseUrl: String): String {
        // Reads fileExtension, which extractNameWithoutExtension sets, so that call must run
        // first; base "base", file "promo.html", FRENCH gives "base/promo_fr.html".
        return "$baseUrl$URL_PATH_SEPARATOR$fileName$HTML_PAGE_LANGUAGE_SEPARATOR${getLanguageCode()}$EXTENSION_SEPARATOR$fileExtension"
    }

    /**
     * Checks if the current app version matches the regular expression passed to it.
     */
    private fun isAppVersionMatches(appVersionMatches: String?): Boolean {
        try {
            // A null or empty pattern accepts any version; otherwise the regex must match the
            // whole version string.
            currentAppVersion?.let { version ->
                return if (appVersionMatches.isNullOrEmpty()) true else {
                    val regex = Regex(appVersionMatches)
                    regex.matches(version)
                }
            }
                ?: throw IllegalStateException(ERROR_MESSAGE_NULL_APP_VERSION) //This exception is thrown when the app version is missing.
        } catch (e: Exception) {
            // The message text tells a missing app version apart from an invalid pattern; both
            // reject the message.
            val errorMsg =
                if (e.message.equals(ERROR_MESSAGE_NULL_APP_VERSION)) ERROR_MESSAGE_NULL_APP_VERSION else "$ERROR_MESSAGE_MATCHING_APP_VERSION$appVersionMatches"
            LogUtils.e(TAG, errorMsg)
            onError(IamError.SYNTAX_ERROR, errorMsg)
        }
        return false
    }

    private fun isEventTypeMatch(eventName: String?): Boolean {
        if (eventName == null) return false
        // "on app start" becomes "ON_APP_START" to compare with the enum name; aliases are checked
        // against the raw name.
        val eventNameUppercase = eventName.replace(" ", "_").uppercase()
        return if (eventType.name == eventNameUppercase) true
        else {
            val aliases = eventType.aliases
            if (aliases.isEmpty()) false
            else {
                aliases.any { alias ->
                    eventName.contains(alias)
                }
            }
        }
    }

    /**
     * Check the expiration date is still valid.
     */
    private fun isMessageExpirationValid(expirationDateString: String?): Boolean {
        val formatter = DateTimeFormatter.ofPattern(EXPIRATION_DATE_FORMAT)
        // No expiration never expires; the message is still valid on its expiration day and fails
        // from the next day. Unparseable dates reject the message.
        return if (expirationDateString == null) true else try {
            val expirationDate = LocalDate.parse(expirationDateString, formatter)
            val currentDate = LocalDate.now()
            val isExpired = currentDate.isAfter(expirationDate)
            !isExpired
        } catch (e: DateTimeParseException) {
            val errorMsg: String = "$ERROR_DATE_PARSING $expirationDateString"
            LogUtils.e(TAG, errorMsg)
            onError(IamError.SYNTAX_ERROR, errorMsg)
            false // Return false if the date cannot be parsed
        }
    }

    private fun isMessageShown(message: MsgDescriptor): Boolean {
        return iamModel.wasMessageShown(message)
    }

    private fun isMessageValid(message: MsgDescriptor): Boolean {
        // Checks short-circuit, so once one fails the later ones neither run nor report errors.
        return isPlatformMatches(message.platform) &&
                isOsVersionMatches(message.osVersionMatches) &&
                isAppVersionMatches(message.appVersionMatches) &&
                isMessageExpirationValid(message.expiration) &&
                isEventTypeMatch(message.event)
    }

    private fun isOsVersionMatches(osVersionMatches: String?): Boolean {
        try {
            // Unlike the app version check, only a null pattern skips matching; an empty pattern
            // matches only an empty version.
            currentOsVersion?.let { version ->
                return if (osVersionMatches != null) {
                    val regex = Regex(osVersionMatches)
                    regex.matches(version)
                } else true
            } ?: throw IllegalStateException(ERROR_MESSAGE_NULL_OS_VERSION) //This exception is thrown when the OS version is missing.
        } catch (e: Exception) {
            val errorMsg =
                if (e.message.equals(ERROR_MESSAGE_NULL_OS_VERSION)) ERROR_MESSAGE_NULL_OS_VERSION else "$ERROR_MESSAGE_MATCHING_OS_VERSION$osVersionMatches"
            LogUtils.e(TAG, errorMsg)
            onError(IamError.SYNTAX_ERROR, errorMsg)
        }
        return false
    }

    private fun isPlatformMatches(platform: String?): Boolean {
        return if (platform.isNullOrBlank()) true else {
            // Substring match, so a list such as "ios,android" passes; null or blank applies to
            // every platform.
            platform.contains(ANDROID_PLATFORM)
        }
    }

    private fun markMessageShown(message: MsgDescriptor) {
        iamModel.markMessageAsShown(message)
    }

    internal fun onError(errorMessage: IamError, errorDesc: String) {
        iamSimpleCallback.onError(errorMessage, errorDesc)
    }

    /**
     * This is called from the displayMessage method.
     * If it is a translated version, the URL with the language code appended is passed to the view for display.
     * If not, the URL of the file itself is passed.
     */
    private fun showMessage(message: MsgDescriptor) {
        try {
            // Any casing of "false" inside translated uses the file name as is; every other value
            // builds the language-suffixed URL.
            val urlToHit: String = iamModel.baseUrl.let { baseUrl ->
                if (message.translated?.contains("false", ignoreCase = true) == true) {
                    "$baseUrl$URL_PATH_SEPARATOR${message.file}"
                } else {
                    getTranslatedMessageUrl(extractNameWithoutExtension(message), baseUrl)
                }
            }
            iamView.displayTheWebView(urlToHit)
        } catch (e: Exception) {
            val errorMsg = "$ERROR_DISPLAYING_MESSAGE $message"
            LogUtils.e(TAG, errorMsg)
            onError(IamError.DISPLAY_ERROR, errorMsg)
        }
    }

    private fun updateNextServerCheckTime() {
        iamModel.saveCurrentTime()
    }

    override fun checkForStartupMessage() {
        // check server hit date
        val lastServerHitTime = iamModel.lastExecutionTime
        // check if enough time has passed since last server hit.
        if (0L == lastServerHitTime || System.currentTimeMillis() - lastServerHitTime >= serverHitTimeMillis) {
            // Set before requesting descriptors because isEventTypeMatch reads it while validating
            // them.
            eventType = EventType.ON_APP_START
            iamModel.getIamMessageDescriptors()
        }
    }

    fun onMessageDescriptorsAvailable(messageDescriptors: List<MsgDescriptor>) {
        // Keep messages that were not shown yet and are valid
        val validMessages = mutableListOf<MsgDescriptor>()
        for (message in messageDescriptors) {
            // Already-shown messages are skipped before validation, so they raise no validation
            // errors.
            if (!isMessageShown(message) && isMessageValid(message)) {
                validMessages.add(message)
            }
        }
        //Display Message if Needed
        checkMsgsToDisplay(validMessages)
    }

    override fun setAppVersion(currentAppVersion: String) {
        this.currentAppVersion = currentAppVersion
    }

    override fun setLocale(languageCode: LanguageCode) {
        // Takes effect on the next translated URL built.
        this.languageCode = languageCode
    }

    override fun setOsVersion(currentOsVersion: String) {
        this.currentOsVersion = currentOsVersion
    }
}
