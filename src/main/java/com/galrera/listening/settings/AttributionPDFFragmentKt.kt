package com.galrera.listening.settings
