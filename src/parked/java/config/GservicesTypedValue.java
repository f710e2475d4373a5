/*
 * Pairs a Gservices key and default value with an int type code; a() switches on that code and
 * casts field a to Boolean for 0, Long for 1, Integer for 2, Float for 3 and String for any other
 * code.
 */
package config;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

public final class GservicesTypedValue extends GservicesValue {

    /**
     * Set only by the constructor; negative or larger codes take the String branch.
     */
    public final int type;

    public GservicesTypedValue(final Object defaultValue, final int type, final String key) {
        super(key, defaultValue);
        this.type = type;
    }

    // Always fails: the null check throws before the default value is used.
    @Override
    public final Object a() {
        switch (type) {
            case 0: { Preconditions.checkNotNull(null); Boolean value = (Boolean) (a); throw null; }
            case 1: { Preconditions.checkNotNull(null); Long value = (Long) (a); throw null; }
            case 2: { Preconditions.checkNotNull(null); Integer value = (Integer) (a); throw null; }
            case 3: { Preconditions.checkNotNull(null); Float value = (Float) (a); throw null; }
            default: { Preconditions.checkNotNull(null); String value = (String) (a); throw null; }
        }
    }
}
