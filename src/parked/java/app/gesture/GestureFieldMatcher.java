/*
 * Tests whether a gesture enum value has an expected code. It casts the object to QTILActions,
 * QTILGestureContexts or QTILGestures according to kind, then compares its c field with expected.
 */
package app.gesture;

import com.qualcomm.qti.libraries.v3.gaia.qtil.data.gestures.QTILActions;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.gestures.QTILGestureContexts;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.gestures.QTILGestures;

import java.util.function.Predicate;

public final class GestureFieldMatcher implements Predicate {
    // 0 = actions, 1 = gesture contexts, anything else = gestures
    public final int kind;
    public final int expected;

    /**
     * The argument order is expected first, then kind.
     */
    public GestureFieldMatcher(final int expected, final int kind) {
        this.kind = kind;
        this.expected = expected;
    }

    @Override
    public final boolean test(final Object object) {
        // The object must be of the type that kind selects, or the cast throws ClassCastException.
        // Every kind other than 0 and 1 tests QTILGestures.
        switch (kind) {
            case 0 -> {
                return ((QTILActions)object).c == this.expected;
            }

            case 1 -> {
                return ((QTILGestureContexts)object).c == this.expected;
            }
        }

        return ((QTILGestures)object).c == this.expected;
    }
}
