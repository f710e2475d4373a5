package com.galrera.interfaces;

/**
 *
 * ShureDenaliDevice specific methods and properties.
 *
 * <p>
 * The methods unique to ShureDenaliDevice class are documented here.
 * ShureDenaliDevice are also ShureListeningDevices which are having all related methods and properties.
 * When using ShureDenaliDevice properties, it is assumed that the active device to which the commands
 * are sent belongs to ShureDenaliDevice type.
 *
 */
public interface ShureDenaliDevice extends ShureHeadsetDevice {}
