@file:JvmName("WelcomeUiViewKt")

package com.galrera.listening.welcome.view

import com.galrera.listening.R

/**
 * Raw resource of the launch animation.
 */
val animationRawId = R.raw.launch_screen
