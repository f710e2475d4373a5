/*
 * Holds one shared FragmentCoordinator, created once when the class loads and exposed as a static
 * field so Java code can read it.
 */
@file:JvmName("DeviceMainUiImplKt")

package com.galrera.listening.devices.main.ui

import com.galrera.listening.devices.main.FragmentCoordinator

@JvmField
val fragmentCoordinator = FragmentCoordinator()
