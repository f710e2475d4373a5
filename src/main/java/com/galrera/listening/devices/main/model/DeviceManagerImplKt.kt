package com.galrera.listening.devices.main.model
