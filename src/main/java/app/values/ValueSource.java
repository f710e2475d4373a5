/*
 * Source of float values. Implementations may change their own state on each call.
 */
package app.values;

public interface ValueSource {
    public float value();
}
