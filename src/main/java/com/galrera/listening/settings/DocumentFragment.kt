package com.galrera.listening.settings

const val ASSET_HTML_PATH = "file:///android_asset/html/"
