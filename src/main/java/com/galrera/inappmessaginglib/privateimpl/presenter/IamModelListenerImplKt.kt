@file:JvmName("IamModelListenerImplKt")

package com.galrera.inappmessaginglib.privateimpl.presenter

/**
 * The highest index version handled is 1.0. A higher major is rejected and a higher minor only
 * warns.
 */
internal const val APP_SUPPORT_MAJOR = 1
internal const val APP_SUPPORT_MINOR = 0
