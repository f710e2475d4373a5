/*
 * Wires a model, a view and a presenter, all built from one config, into the IamSimpleApi
 * implementation, then primes the presenter with device details. Order matters: property
 * initializers run top to bottom before init, so iamPresenter already holds iamModel and iamView
 * when init pushes the OS version, app version and locale. checkForStartupMessage only delegates
 * to the presenter.
 */
package com.galrera.inappmessaginglib.privateimpl.builder

import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi

import com.galrera.inappmessaginglib.privateimpl.model.IamModel
import com.galrera.inappmessaginglib.privateimpl.model.IamModelImpl
import com.galrera.inappmessaginglib.privateimpl.presenter.IamPresenter
import com.galrera.inappmessaginglib.privateimpl.presenter.IamPresenterImpl
import com.galrera.inappmessaginglib.privateimpl.presenter.LanguageCode
import com.galrera.inappmessaginglib.privateimpl.view.IamView
import com.galrera.inappmessaginglib.privateimpl.view.IamViewImpl
import com.galrera.inappmessaginglib.publicapi.IamSimpleApi

class IamSimpleImpl(
    context: Context,
    iamSimpleCallback: IamSimpleApi.CallBack,
    config: IamConfig,
    serverHitTime: Long,
) : IamSimpleApi {
    private val iamModel: IamModel =
        IamModelImpl(
            context,
            config,
        )
    /**
     * The view receives only the credentials from config.
     */
    private val iamView: IamView =
        IamViewImpl(context, config.userName, config.password)
    private val iamPresenter: IamPresenter =
        IamPresenterImpl(
            iamModel,
            iamView,
            serverHitTime,
            iamSimpleCallback,
        )

    private fun getOsVersion(): String =
        Build.VERSION.RELEASE

    private fun getAppVersion(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    /**
     * Configuration.locales exists only from API 24 (N). The first entry of the locale list is
     * taken as the user's language.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun getLanguageCode(context: Context): String {
        return context.resources.configuration.locales.get(0).language
    }

    init {
        iamPresenter.setOsVersion(getOsVersion())
        iamPresenter.setAppVersion(getAppVersion(context))
        iamPresenter.setLocale(LanguageCode.fromLanguageCode(getLanguageCode(context)))
    }

    /**
     * Checks the server to display any startup messages.
     */
    override fun checkForStartupMessage() {
        iamPresenter.checkForStartupMessage()
    }
}
