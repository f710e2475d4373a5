package com.galrera.interfaces;

/**
 * ShureTw1Device is an interface class representing a Shure TW1 Earphone.
 * <p>
 * It provides the APIs of ShureTelstarDevice.
 * <p>
 */
public interface ShureTw1Device extends ShureTelstarDevice {

}
