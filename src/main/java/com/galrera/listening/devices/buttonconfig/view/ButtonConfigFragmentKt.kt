package com.galrera.listening.devices.buttonconfig.view
