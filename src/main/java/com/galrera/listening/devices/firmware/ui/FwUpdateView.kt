package com.galrera.listening.devices.firmware.ui
