/*
 * Counts up by 1 per value() call until it sees current at or above limit, then sets done and
 * stops for good. With limit 2, calls give 1, 2, 2.
 */
package app.values;

public final class ClampedStepCounter implements ValueSource {
    public String description;
    public String label;
    public float current;
    public float limit;
    public boolean done;

    @Override
    public final float value() {
        if (this.current >= this.limit) {
            this.done = true;
        }
        if (!this.done) {
            ++this.current;
        }

        return this.current;
    }
}
