package com.galrera.inappmessaginglib.privateimpl.builder

import android.content.Context

import com.galrera.inappmessaginglib.privateimpl.utils.LogUtils
import com.galrera.inappmessaginglib.publicapi.AppId
import com.galrera.inappmessaginglib.publicapi.IamDeploymentEnvironment
import com.galrera.inappmessaginglib.publicapi.IamError
import com.galrera.inappmessaginglib.publicapi.IamSimpleApi
import com.galrera.inappmessaginglib.publicapi.LogLevel

internal const val PRODUCTION_SERVER_URL = "https://messaging.example/inappmsgserver/production"
internal const val PRODUCTION_SERVER_USERNAME = "iamuser"
internal const val PRODUCTION_SERVER_PWD = "PASSWORD_PLACEHOLDER"
internal const val STAGING_SERVER_URL = "https://messaging.example/inappmsgserver/staging"
internal const val STAGING_SERVER_USERNAME = "iamuser"
internal const val STAGING_SERVER_PWD = "PASSWORD_PLACEHOLDER"
/**
 * 60,000 ms.
 */
internal const val MILLI_SECONDS_PER_MINUTE = 60L * 1000
/**
 * 12 h × 60 min × 60,000 ms = 43,200,000 ms.
 */
internal const val DEFAULT_SERVER_HIT_TIME_MS = 12L * 60 * MILLI_SECONDS_PER_MINUTE
internal const val LOCAL_ENVIRONMENT_URL_ERROR = "Base URL must be provided for LOCAL environment"
internal val STAGING_LOGGING_LEVEL = LogLevel.INFO
/**
 * Production logs at the same level as staging, which is INFO.
 */
internal val PRODUCTION_LOGGING_LEVEL = STAGING_LOGGING_LEVEL

/**
 * Holds the settings. Builder is an inner class, so every Builder made from one instance reads and
 * writes these same fields.
 */
class IamSimpleBuilder {
    private lateinit var context: Context
    private lateinit var config: IamConfig
    private lateinit var iamSimpleCallback: IamSimpleApi.CallBack
    /**
     * 12 hours, or 43,200,000 ms, until setServerHitTimeMinutes changes it.
     */
    private var serverHitTimeMs = DEFAULT_SERVER_HIT_TIME_MS

    // Parameters used to build the LOCAL environment config
    private var baseUrl: String? = null
    private var userName: String? = null
    private var password: String? = null
    private var logLevel: LogLevel? = null

    inner class Builder(
        clientAppContext: Context,
        appId: AppId,
        serverEnvironment: IamDeploymentEnvironment,
        clientIamSimpleCallback: IamSimpleApi.CallBack,
    ) {
        /**
         * Context and callback are set before the config so that a failure below can still be
         * reported through onError.
         */
        init {
            context = clientAppContext
            iamSimpleCallback = clientIamSimpleCallback
            try {
                val config =
                    when (serverEnvironment) {
                        IamDeploymentEnvironment.PRODUCTION ->
                            ProductionIamConfig(
                                PRODUCTION_SERVER_URL,
                                PRODUCTION_SERVER_USERNAME,
                                PRODUCTION_SERVER_PWD,
                                PRODUCTION_LOGGING_LEVEL,
                                appId,
                            )
                        IamDeploymentEnvironment.STAGING ->
                            StagingIamConfig(
                                STAGING_SERVER_URL,
                                STAGING_SERVER_USERNAME,
                                STAGING_SERVER_PWD,
                                STAGING_LOGGING_LEVEL,
                                appId,
                            )
                        // The setters have not run yet, so these defaults apply until setUrl and
                        // the others rebuild the config.
                        IamDeploymentEnvironment.LOCAL ->
                            LocalIamConfig(
                                baseUrl = baseUrl ?: "",
                                userName = userName ?: "",
                                password = password ?: "",
                                logLevel = logLevel ?: LogLevel.DEBUG,
                                appId = appId,
                            )
                    }
                this@IamSimpleBuilder.config = config
            } catch (e: IllegalArgumentException) {
                // A config failure goes to the client callback as CONFIG_ERROR instead of leaving
                // the constructor by exception.
                iamSimpleCallback.onError(IamError.CONFIG_ERROR, e.message.toString())
            }
        }

        /**
         * For development only.
         * Sets the log level of the library.
         * By default, all logs are written using the DEBUG level.
         */
        fun setLogLevel(clientAppLogLevel: LogLevel) =
            apply {
                // Only a LOCAL config accepts this. For PRODUCTION or STAGING the call does
                // nothing, including the LogUtils update.
                if (config is LocalIamConfig) {
                    logLevel = clientAppLogLevel
                    LogUtils.setLogLevel(clientAppLogLevel)
                    // Re-create config with updated log level
                    updateConfig()
                }
            }

        /**
         * For development only.
         * Sets the base Url of the server.
         * DO NOT CALL THIS METHOD IN YOUR RELEASE COPY.
         */
        fun setUrl(clientAppBaseurl: String) =
            apply {
                if (config is LocalIamConfig) {
                    baseUrl = clientAppBaseurl
                    // Re-create config with updated base Url
                    updateConfig()
                }
            }

        /**
         * For development only.
         * Sets the userName of the server.
         * DO NOT CALL THIS METHOD IN YOUR RELEASE COPY.
         */
        fun setUserName(clientAppUserName: String) =
            apply {
                if (config is LocalIamConfig) {
                    userName = clientAppUserName
                    // Re-create config with updated userName
                    updateConfig()
                }
            }

        /**
         * For development only.
         * Sets the password of the server.
         * DO NOT CALL THIS METHOD IN YOUR RELEASE COPY.
         */
        fun setPassword(clientAppPassword: String) =
            apply {
                if (config is LocalIamConfig) {
                    password = clientAppPassword
                    // Re-create config with updated password
                    updateConfig()
                }
            }

        /**
         * Sets the time interval between consecutive startup server hits.
         * Default value is 12 hours.
         */
        fun setServerHitTimeMinutes(serverHitTimeInMinutes: Long) =
            apply {
                // For example, 30 minutes gives 1,800,000 ms.
                serverHitTimeMs = MILLI_SECONDS_PER_MINUTE * serverHitTimeInMinutes
            }

        /**
         * Called after any parameter is updated.
         * Recreates the LOCAL config from the stored parameters.
         */
        private fun updateConfig() {
            try {
                // A missing baseUrl fails here, unlike in init. Call setUrl before the other
                // setters, or each earlier setter reports CONFIG_ERROR and the previous config is
                // kept. The stored values stay set, so a later successful rebuild includes them.
                config =
                    LocalIamConfig(
                        // Generate new config with updated content
                        baseUrl = baseUrl ?: throw IllegalArgumentException(LOCAL_ENVIRONMENT_URL_ERROR),
                        userName = userName ?: "",
                        password = password ?: "",
                        logLevel = logLevel ?: LogLevel.DEBUG,
                        appId = config.appId,
                    )
            } catch (e: IllegalArgumentException) {
                iamSimpleCallback.onError(IamError.CONFIG_ERROR, e.message.toString())
            }
        }

        /**
         * Uses the last config that was built without error, plus the current serverHitTimeMs.
         */
        fun build(): IamSimpleApi =
            IamSimpleImpl(
                context,
                iamSimpleCallback,
                config,
                serverHitTimeMs,
            )
    }
}
