/*
 * Single-constant enum holding only the eMODEL_NAME key.
 */
package app.devicecontrol;

public enum ModelKey {
    eMODEL_NAME
}
