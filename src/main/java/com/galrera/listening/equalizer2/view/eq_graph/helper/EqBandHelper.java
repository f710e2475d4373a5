/*
 * Checks that a 1-based EQ band number lies between 1 and N_BANDS, returning it unchanged or
 * throwing otherwise.
 */
package com.galrera.listening.equalizer2.view.eq_graph.helper;

import app.util.CommonUtils;

public class EqBandHelper {

    public static final int N_BANDS = 4;

    public static int checkBandNumber(int n) {
        if (n >= 1 && n <= N_BANDS) {
            return n;
        }
        throw new RuntimeException(CommonUtils.concatWithInt(n,  "Invalid band number:"));
    }

}
