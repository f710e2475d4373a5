@file:JvmName("IamViewImplKt")

package com.galrera.inappmessaginglib.privateimpl.view

/**
 * Intent extra keys shared by IamViewImpl and WebViewActivity; renaming one side breaks the
 * handoff.
 */
internal const val SERVER_URL = "serverUrl"
internal const val SERVER_USERNAME = "serverUserName"
internal const val SERVER_PWD = "serverPassword"
