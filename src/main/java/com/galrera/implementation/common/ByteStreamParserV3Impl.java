package com.galrera.implementation.common;

import java.util.Arrays;

public class ByteStreamParserV3Impl {
    public class V3Frame {
        public byte [] content;

        public byte[] getContent() {
            return content;
        }
    }
    /**
     * Bytes 0 to 3 are read as a header and the content is every byte after them. The input must
     * be at least four bytes long or the reads throw.
     */
    public V3Frame parseByteStream(byte[] gaiaPacket){
        V3Frame frame = new V3Frame();
        frame.content = null;
        //not being used but offset
        byte success = gaiaPacket[0];
        byte rfcommLen = gaiaPacket[1];
        byte packetType = gaiaPacket[2];
        byte v3Len = gaiaPacket[3];
        frame.content = new byte[v3Len + 4];//adding 4 bytes
        frame.content = Arrays.copyOfRange(gaiaPacket, 4, gaiaPacket.length);
        return frame;
    }
}
