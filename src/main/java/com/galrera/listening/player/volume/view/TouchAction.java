package com.galrera.listening.player.volume.view;

/**
 * What a touch on the volume view is doing.
 */
public enum TouchAction {
    NONE,
    VOLUME
}
