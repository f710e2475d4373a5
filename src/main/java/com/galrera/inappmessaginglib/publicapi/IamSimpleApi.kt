/*
 * Starts a startup-message check; its callback decides whether display is allowed and receives
 * errors.
 */
package com.galrera.inappmessaginglib.publicapi

interface IamSimpleApi {
  fun checkForStartupMessage()

  interface CallBack {
    fun allowMessageToBeDisplayed(): Boolean
    fun onError(error: IamError, errorDesc: String)
  }
}
