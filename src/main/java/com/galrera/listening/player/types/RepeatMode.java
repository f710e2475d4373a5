/*
 * Three repeat states; PlayerControls stores their ordinals as ints in shared preferences.
 */
package com.galrera.listening.player.types;

public enum RepeatMode{
    REPEAT_NONE, REPEAT_ONE, REPEAT_ALL
}
