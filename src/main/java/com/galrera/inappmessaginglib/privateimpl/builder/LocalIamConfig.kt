/*
 * Holds the settings for the LOCAL environment. Unlike the interface's read-only fields, baseUrl,
 * userName, password and logLevel are mutable, while appId and environment stay fixed.
 */
package com.galrera.inappmessaginglib.privateimpl.builder

import com.galrera.inappmessaginglib.publicapi.AppId
import com.galrera.inappmessaginglib.publicapi.IamDeploymentEnvironment
import com.galrera.inappmessaginglib.publicapi.LogLevel

data class LocalIamConfig(
    override var baseUrl: String,
    override var userName: String,
    override var password: String,
    override var logLevel: LogLevel,
    override val appId: AppId,
) : IamConfig {
    override val environment: IamDeploymentEnvironment = IamDeploymentEnvironment.LOCAL
}
