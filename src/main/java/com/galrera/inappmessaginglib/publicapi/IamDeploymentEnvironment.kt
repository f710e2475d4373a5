/*
 * Names three deployment targets: production, staging and local.
 */
package com.galrera.inappmessaginglib.publicapi

enum class IamDeploymentEnvironment {
  PRODUCTION,
  STAGING,
  LOCAL,
}
