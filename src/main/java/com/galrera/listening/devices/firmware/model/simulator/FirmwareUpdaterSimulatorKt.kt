package com.galrera.listening.devices.firmware.model.simulator
