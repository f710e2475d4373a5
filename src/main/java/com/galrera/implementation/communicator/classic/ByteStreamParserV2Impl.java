package com.galrera.implementation.communicator.classic;

import androidx.annotation.NonNull;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ByteStreamParserV2Impl implements ByteStreamParser {

    private final static String TAG = "LDControl:ClassicBTCommunicator";

    // Bytes of a frame that an earlier read left unfinished; they go before the next read's bytes.
    private byte[] pending = new byte[0];

    @Override
    public void parseByteStream(@NonNull  byte[] rxvdBuffer, @NonNull int len, @NonNull ArrayList<Communicator.ConnectionListener> listeners) {

        // Clamp to the array so a len larger than the buffer cannot index past its end.
        byte[] data = Arrays.copyOf(pending, pending.length + Math.min(len, rxvdBuffer.length));
        System.arraycopy(rxvdBuffer, 0, data, pending.length, data.length - pending.length);
        rxvdBuffer = data;
        pending = new byte[0];
        // Fewer than 8 bytes in all can't hold a frame yet; they are kept for the next read.
        if(data.length >= 8) {
            int startIndex = 0;
            int limit = data.length;
            while(startIndex < limit) {

                // Four bytes are needed: three start bytes and the length byte.
                if (limit - startIndex < 4) {
                    pending = Arrays.copyOfRange(rxvdBuffer, startIndex, limit);
                    break;
                }

                byte startOfFrame0 = rxvdBuffer[startIndex];
                byte startOfFrame1 = rxvdBuffer[startIndex + 1];
                byte startOfFrame2 = rxvdBuffer[startIndex + 2];

                if (startOfFrame0 == (byte) 0xFF && startOfFrame1 == (byte) 0x01 && startOfFrame2 == (byte) 0x00) {
                    // The unsigned length byte plus 8 fixed bytes gives the total frame size, e.g.
                    // 0x10 gives 24 bytes and 0xFF gives 263.
                    int dataLen = (rxvdBuffer[startIndex + 3] & 0xFF) + 8;// 8  is static header and footer frame count

                    // A frame split across two reads is kept until the rest of it arrives.
                    if (dataLen > limit - startIndex) {
                        pending = Arrays.copyOfRange(rxvdBuffer, startIndex, limit);
                        break;
                    }

                    byte[] frameBuffer = Arrays.copyOfRange(rxvdBuffer, startIndex, (startIndex + dataLen));

                    if(frameBuffer.length > 0) {
                        LDCLog.v(TAG, "Rxvd Bytes: " + StringUtils.byteArrayToHex(frameBuffer));
                        for (Communicator.ConnectionListener listener : listeners) {
                            listener.onReceivePacket(frameBuffer, dataLen);
                        }

                    } else {
                        LDCLog.e(TAG, "Bad Byte Array Length!!!");
                        break;
                    }
                    // Move to the byte just after this frame, so several frames in one read are
                    // delivered in order.
                    startIndex = startIndex + dataLen;
                } else {
                    LDCLog.e(TAG, "Valid SOF Check Failed. Possibly corrupted byte stream");
                    break;
                }
            }

        } else {
            pending = data;
        }

    }
}
