/*
 * Mutable box around one public int index, shared by reference so updates are seen by every
 * holder.
 */
package app.devicecontrol;

public final class IndexHolder {
    public int index;
}
