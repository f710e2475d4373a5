package com.galrera.listening.musiclibrary.model.playlist
