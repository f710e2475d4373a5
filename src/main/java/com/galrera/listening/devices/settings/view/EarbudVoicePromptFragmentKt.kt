package com.galrera.listening.devices.settings.view
