@file:JvmName("UserGuideFragmentKt")

package com.galrera.listening.settings

/**
 * Argument key for the string resource ID of the guide path.
 */
const val ARG_PATH_RESOURCE_ID = "pathResourceID"
