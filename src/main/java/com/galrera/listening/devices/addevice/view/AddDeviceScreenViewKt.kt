package com.galrera.listening.devices.addevice.view
