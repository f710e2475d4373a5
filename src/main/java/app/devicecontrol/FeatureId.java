/*
 * Three feature constants that FeatureRequestTask uses as keys into the shared keepAliveFlags map.
 */
package app.devicecontrol;

public enum FeatureId {
    eBATTERY_LEVEL,
    eRSSI,
    eMODEL_NAME
}
