package com.galrera.motiv.usbaudiolib;

/**
 * Non-instantiable placeholder class.
 */
public final class ResourceHolder {

    /**
     * Private constructor, so the class cannot be instantiated.
     */
    private ResourceHolder() {

    }
}
