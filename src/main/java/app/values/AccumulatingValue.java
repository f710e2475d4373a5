/*
 * Each value() call adds step to total and returns the new total. With step 0.5 from 0, calls give
 * 0.5, 1.0, 1.5.
 */
package app.values;

public final class AccumulatingValue implements ValueSource {
    public float step;
    public float total;

    @Override
    public final float value() {
        float nextValue = total + step;
        this.total = nextValue;
        return nextValue;
    }
}
