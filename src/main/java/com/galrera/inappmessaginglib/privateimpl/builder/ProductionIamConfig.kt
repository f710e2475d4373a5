/*
 * Bundles the base URL, credentials, log level and app id for a production deployment into one
 * IamConfig data class.
 */
package com.galrera.inappmessaginglib.privateimpl.builder

import com.galrera.inappmessaginglib.publicapi.AppId
import com.galrera.inappmessaginglib.publicapi.IamDeploymentEnvironment
import com.galrera.inappmessaginglib.publicapi.LogLevel

data class ProductionIamConfig(
    override val baseUrl: String,
    override val userName: String,
    override val password: String,
    override val logLevel: LogLevel,
    override val appId: AppId
) : IamConfig {
    /**
     * The environment is fixed here, not passed to the constructor, so choosing this class is what
     * selects production.
     */
    override val environment: IamDeploymentEnvironment = IamDeploymentEnvironment.PRODUCTION
}
