package com.galrera.motiv.usbaudiolib;

/**
 * Interface for loop controls in an audio player.
 */
public interface Looper {
    /**
     * @return true if audio player is set to loop
     */
    public abstract boolean isLooping();

    /**
     * Set whether the player loops playback.
     */
    public abstract void setLooping(boolean setLooping);

}
