/*
 * Wraps the shared NlsCodec2 instance and holds native encoder and decoder handles, where 0 means
 * not created. initCodec(true) must succeed before encode produces anything. release destroys
 * whichever handles exist and resets them to 0, so calling it again does nothing.
 */
package com.alibaba.speech.audio;

import com.nlspeech.nlscodec.NlsCodec2;

public class OpusEncoder {
    private NlsCodec2 codec;
    private long encoderHandle;
    private long decoderHandle;

    public OpusEncoder() {
        this.codec = NlsCodec2.getInstance();
        this.encoderHandle = 0L;
        this.decoderHandle = 0L;
    }

    public boolean isEncoderReady() {
        return this.encoderHandle != 0L;
    }

    public int encode(short[] lin, int offset, int len, byte[] enc_data) {
        if (!this.isEncoderReady()) {
            return 0;
        } else if (null == enc_data) {
            return 0;
        } else {
            // Scratch output sized like enc_data; the codec's returned byte count decides how much
            // is copied after the length byte.
            byte[] byIn = new byte[enc_data.length];
            int nByte = this.codec.encode(this.encoderHandle, lin, offset, byIn);
            // 首字节存放编码后的长度
            enc_data[0] = (byte)nByte;
            // For a 60-byte encoded frame, enc_data[0] is 60, bytes 1 to 60 hold the data, and 61
            // is returned; counts above 127 are stored as negative bytes and need & 0xff when
            // read.
            int output_n_bytes = nByte + 1;
            System.arraycopy(byIn, 0, enc_data, 1, nByte);
            return output_n_bytes;
        }
    }

    public void release() {
        if (this.encoderHandle != 0L) {
            this.codec.destroyEncoder(this.encoderHandle);
            this.encoderHandle = 0L;
        }

        if (this.decoderHandle != 0L) {
            this.codec.destroyDecoder(this.decoderHandle);
            this.decoderHandle = 0L;
        }

    }

    /**
     * Creates either an encoder or a decoder on each call, and returns false when the codec hands
     * back handle 0.
     */
    public boolean initCodec(boolean isEncoder) {
        if (isEncoder) {
            this.encoderHandle = this.codec.createEncoder();
            if (this.encoderHandle == 0L) {
                return false;
            }
        } else {
            this.decoderHandle = this.codec.createDecoder();
            if (this.decoderHandle == 0L) {
                return false;
            }
        }

        return true;
    }

    public class FrameSize {
        public static final int SHORT_FRAME_SIZE = 70;
        public static final int LONG_FRAME_SIZE = 320;
    }
}
