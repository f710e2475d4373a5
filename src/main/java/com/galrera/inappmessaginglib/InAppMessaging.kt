package com.galrera.inappmessaginglib

import android.content.Context
import com.galrera.inappmessaginglib.privateimpl.builder.IamSimpleBuilder
import com.galrera.inappmessaginglib.publicapi.AppId
import com.galrera.inappmessaginglib.publicapi.IamDeploymentEnvironment
import com.galrera.inappmessaginglib.publicapi.IamSimpleApi

/**
 * Entry point of the In App Messaging library; hands out the builder for the IamSimpleApi.
 */
object InAppMessaging {
    fun getIamSimpleBuilder(
        context: Context,
        appId: AppId,
        deploymentEnvironment: IamDeploymentEnvironment,
        iamSimpleCallback: IamSimpleApi.CallBack
    ): IamSimpleBuilder.Builder {
        // Builder is an inner class, so each call first creates a new IamSimpleBuilder to hold it.
        return IamSimpleBuilder().Builder(context, appId, deploymentEnvironment, iamSimpleCallback)
    }
}
