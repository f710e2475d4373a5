package com.galrera.implementation.common.V3FeatureHandler;

/**
 * Gives the response handler of each GAIA v3 feature the device layer uses (0 to 11, no 3), or
 * null for any other feature.
 */
public class V3FeatureFactory {

    private static final V3FeatureHandler[] handlers = new V3FeatureHandler[12];

    public static synchronized V3FeatureHandler getFeatureInstance(int feature) {
        if (feature < 0 || feature >= handlers.length || feature == 3) {
            return null;
        }
        if (handlers[feature] == null) {
            handlers[feature] = new V3FeatureHandler(feature);
        }
        return handlers[feature];
    }
}
