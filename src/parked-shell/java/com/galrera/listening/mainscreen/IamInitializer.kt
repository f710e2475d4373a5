package com.galrera.listening.mainscreen

import android.app.Activity
import com.galrera.inappmessaginglib.InAppMessaging
import com.galrera.inappmessaginglib.publicapi.AppId
import com.galrera.inappmessaginglib.publicapi.IamDeploymentEnvironment
import com.galrera.inappmessaginglib.publicapi.IamError
import com.galrera.inappmessaginglib.publicapi.IamSimpleApi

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
        // The environment and app id are fixed, so every call builds a client with the same
        // settings.
        val env = IamDeploymentEnvironment.PRODUCTION
        val appId = AppId.PLAY
        val iamSimpleApi =
                InAppMessaging.getIamSimpleBuilder(activity, appId, env, iamCallBack).build()

        return iamSimpleApi
    }

}
