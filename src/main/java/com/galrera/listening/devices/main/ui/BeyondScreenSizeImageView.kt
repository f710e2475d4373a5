package com.galrera.listening.devices.main.ui
