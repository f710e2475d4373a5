/*
 * Returns constant unchanged on every call, which is 0 until the field is set.
 */
package app.values;

public final class FixedValue implements ValueSource {
    public float constant;

    @Override
    public final float value() {
        return this.constant;
    }
}
