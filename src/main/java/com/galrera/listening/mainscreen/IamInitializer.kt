package com.galrera.listening.mainscreen

import android.app.Activity
import com.galrera.inappmessaginglib.InAppMessaging
import com.galrera.inappmessaginglib.publicapi.AppId
import com.galrera.inappmessaginglib.publicapi.IamDeploymentEnvironment
import com.galrera.inappmessaginglib.publicapi.IamError
import com.galrera.inappmessaginglib.publicapi.IamSimpleApi
import androidx.preference.PreferenceManager

/** Development settings that point in-app messages at a local message server. */
const val KEY_IAM_LOCAL_URL = "iam_local_url"
const val KEY_IAM_LOCAL_USERNAME = "iam_local_username"
const val KEY_IAM_LOCAL_PASSWORD = "iam_local_password"

class IamInitializer(private val activity: Activity) {
    /**
     * Errors are ignored, and every message is allowed to be displayed.
     */
    private val iamCallBack = object: IamSimpleApi.CallBack {
        override fun onError(error: IamError, errorDesc: String) {

        }

        override fun allowMessageToBeDisplayed() : Boolean {
            return true
        }
    }

    fun initIam() : IamSimpleApi {
        // The app id is fixed. The production server is used unless the development setting
        // iam_local_url selects the library's LOCAL environment at another server.
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val localUrl = preferences.getString(KEY_IAM_LOCAL_URL, null)
        val env = if (localUrl == null) IamDeploymentEnvironment.PRODUCTION else IamDeploymentEnvironment.LOCAL
        val appId = AppId.PLAY
        val builder = InAppMessaging.getIamSimpleBuilder(activity, appId, env, iamCallBack)
        if (localUrl != null) {
            builder.setUrl(localUrl)
                .setUserName(preferences.getString(KEY_IAM_LOCAL_USERNAME, null) ?: "")
                .setPassword(preferences.getString(KEY_IAM_LOCAL_PASSWORD, null) ?: "")
        }
        return builder.build()
    }

}
