/*
 * Carries the same settings as the production config but as a distinct IamConfig data class for a
 * staging deployment.
 */
package com.galrera.inappmessaginglib.privateimpl.builder

import com.galrera.inappmessaginglib.publicapi.AppId
import com.galrera.inappmessaginglib.publicapi.IamDeploymentEnvironment
import com.galrera.inappmessaginglib.publicapi.LogLevel

data class StagingIamConfig(
    override val baseUrl: String,
    override val userName: String,
    override val password: String,
    override val logLevel: LogLevel,
    override val appId: AppId
) : IamConfig {
    /**
     * Hard-wired per class, so a staging config can never report the production environment.
     */
    override val environment: IamDeploymentEnvironment = IamDeploymentEnvironment.STAGING
}
