/*
 * Decodes a log size payload: byte 0 is the response PDU version, the 16-bit value at offset 1 is
 * turned into info by LogInfo.valueOf, and the 32-bit value at offset 3 is the size.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

import androidx.annotation.NonNull;

import com.qualcomm.qti.libraries.v3.data.LogInfo;
import com.qualcomm.qti.libraries.v3.utils.BytesUtils;

public class LogSize {
    public final LogInfo info;
    /**
     * Held as a long so that a 32-bit size above 2^31 - 1 fits without turning negative.
     */
    public final long size;
    public final int responsePduVersion;

    public LogSize(@NonNull byte[] data){
        responsePduVersion = BytesUtils.getUINT8(data, 0);
        info = LogInfo.valueOf(BytesUtils.getUINT16(data, 1));
        size = BytesUtils.getUINT32(data, 3);
    }

    public LogSize(int responsePduVersion, LogInfo info, long size) {
        this.responsePduVersion = responsePduVersion;
        this.info = info;
        this.size = size;
    }


    public LogInfo getInfo() {
        return info;
    }

    public int getResponsePduVersion() {
        return responsePduVersion;
    }

    public long getSize() {
        return size;
    }
}
