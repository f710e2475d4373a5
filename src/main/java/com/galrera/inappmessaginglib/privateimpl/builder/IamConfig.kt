package com.galrera.inappmessaginglib.privateimpl.builder

import com.galrera.inappmessaginglib.publicapi.AppId
import com.galrera.inappmessaginglib.publicapi.IamDeploymentEnvironment
import com.galrera.inappmessaginglib.publicapi.LogLevel

interface IamConfig {
    val baseUrl: String
    val userName: String
    val password: String
    val logLevel: LogLevel
    val environment: IamDeploymentEnvironment
    val appId: AppId
    /**
     * Computed on each read, so it follows any change to baseUrl, and it always ends with a slash.
     */
    val serverUrl: String
        get() = "$baseUrl/${appId.path}/"
}
