package com.galrera.implementation.communicator.classic;

import androidx.annotation.NonNull;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ByteStreamParserV2Impl implements ByteStreamParser {

    private final static String TAG = "LDControl:ClassicBTCommunicator";

    @Override
    public void parseByteStream(@NonNull  byte[] rxvdBuffer, @NonNull int len, @NonNull ArrayList<Communicator.ConnectionListener> listeners) {

        // A read of 8 bytes or fewer is rejected as a whole, so a frame with an empty payload is
        // never delivered on its own.
        if(len > 8) {
            int startIndex = 0;
            // Clamp to the array so a len larger than the buffer cannot index past its end.
            int limit = Math.min(len, rxvdBuffer.length);
            while(startIndex < limit) {

                // Four bytes are needed: three start bytes and the length byte.
                if (limit - startIndex < 4) {
                    LDCLog.e(TAG, "Incomplete frame header in received bytes");
                    break;
                }

                byte startOfFrame0 = rxvdBuffer[startIndex];
                byte startOfFrame1 = rxvdBuffer[startIndex + 1];
                byte startOfFrame2 = rxvdBuffer[startIndex + 2];

                if (startOfFrame0 == (byte) 0xFF && startOfFrame1 == (byte) 0x01 && startOfFrame2 == (byte) 0x00) {
                    // The unsigned length byte plus 8 fixed bytes gives the total frame size, e.g.
                    // 0x10 gives 24 bytes and 0xFF gives 263.
                    int dataLen = (rxvdBuffer[startIndex + 3] & 0xFF) + 8;// 8  is static header and footer frame count

                    // A frame split across two reads is dropped here, not carried over to the next
                    // call.
                    if (dataLen > limit - startIndex) {
                        LDCLog.e(TAG, "Frame length exceeds received bytes");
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
            LDCLog.e(TAG, "Bad Data! Rxvd Bytes: " +  StringUtils.byteArrayToHex(rxvdBuffer, 0));
        }

    }
}
