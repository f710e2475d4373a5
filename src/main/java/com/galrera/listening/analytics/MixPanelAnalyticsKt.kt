package com.galrera.listening.analytics
