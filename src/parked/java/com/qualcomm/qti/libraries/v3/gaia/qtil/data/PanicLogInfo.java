/*
 * Decodes a session id from the 16-bit value at offset 0 and a size from the 32-bit value at
 * offset 2, so the payload needs at least six bytes.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

import com.qualcomm.qti.libraries.v3.utils.BytesUtils;

public class PanicLogInfo {
    public final int sessionId;
    public final long size;

    public PanicLogInfo(byte [] data){
        sessionId = BytesUtils.getUINT16(data, 0);
        size = BytesUtils.getUINT32(data, 2);
    }

    public int getSessionId() {
        return sessionId;
    }

    public long getSize() {
        return size;
    }
}
