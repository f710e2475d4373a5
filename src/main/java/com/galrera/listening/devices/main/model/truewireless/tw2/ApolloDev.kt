/*
 * Apollo type that adds nothing to TwDevice, letting ApolloDeviceListener require one.
 */
package com.galrera.listening.devices.main.model.truewireless.tw2

import com.galrera.listening.devices.main.model.truewireless.telstar.TwDevice

interface ApolloDev : TwDevice
