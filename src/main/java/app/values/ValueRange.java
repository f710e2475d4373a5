/*
 * Plain holder for a range. Nothing checks that minimum is at most maximum.
 */
package app.values;

public final class ValueRange {
    public int count;
    public float maximum;
    public float minimum;
}
