/*
 * Decodes the protocol version as the single byte at offset 0 of a payload.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

import androidx.annotation.NonNull;

import com.qualcomm.qti.libraries.v3.utils.BytesUtils;

public class GaiaVersionData {
    public final int gaiaVersion;

    public GaiaVersionData(@NonNull byte[] payload){
        gaiaVersion = BytesUtils.getUINT8(payload, 0);
    }

    public int getGaiaVersion() {
        return gaiaVersion;
    }
}
