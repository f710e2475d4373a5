package com.galrera.listening.equalizer2.presenter.sm.denaliconnected.hweqsupported
