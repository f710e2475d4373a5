/*
 * Pairs an Hct color with a separate tone; both are fixed at construction.
 */
package color.scheme.functions;

import com.google.android.material.color.utilities.Hct;

public final class HctWithTone {
    public final Hct hct;
    public final double tone;

    public HctWithTone(Hct hct, double tone) {
        this.hct = hct;
        this.tone = tone;
    }
}
