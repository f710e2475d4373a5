/*
 * get reads the wrapped object by kind: 0 casts it to FirebaseApp and returns a new IidStore on
 * every call, 1 passes it as a String to ComponentDiscovery.a, and any other kind returns it cast
 * to ComponentRegistrar.
 */
package app.installations;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.local.IidStore;

// Supplies a value built from the wrapped object, depending on kind
public final class ComponentProvider implements Provider {
    @NonNull
    public final Object value;
    public final int kind;

    public ComponentProvider(@NonNull final Object value, final int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object get() {
        final Object value = this.value;
        // A value of the wrong type for its kind throws ClassCastException at get, not at
        // construction.
        switch (kind) {
            case 0:
                return (new IidStore((FirebaseApp) value));

            case 1:
                return ComponentDiscovery.a((String) value);

            default:
                return ((ComponentRegistrar) value);
        }
    }
}
