/*
 * Static lookup from a layout key string to its layout resource id, filled once when the class
 * loads.
 */
package com.galrera.listening;

import java.util.HashMap;

public abstract class LayoutIdMap {

    public static final HashMap layoutIds = new HashMap(1);

    static {
        layoutIds.put("layout/feature_flags_item_0", ResourceIds.layout.feature_flags_item);
    }
}
