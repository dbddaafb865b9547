// Stand-in for the NlsCodec2 native Opus codec: no Opus here; encode passes a frame through as little-endian 16-bit PCM bytes (the caller, OpusEncoder, adds the length header).
package com.nlspeech.nlscodec;

import java.util.HashSet;
import java.util.Set;

public class NlsCodec2 {
    private static final NlsCodec2 instance = new NlsCodec2();

    private final Set<Long> encoders = new HashSet<>();
    private final Set<Long> decoders = new HashSet<>();
    private long nextHandle = 1;

    private NlsCodec2() {
    }

    public static NlsCodec2 getInstance() {
        return instance;
    }

    public synchronized long createEncoder() {
        long handle = nextHandle++;
        encoders.add(handle);
        return handle;
    }

    public synchronized long createDecoder() {
        long handle = nextHandle++;
        decoders.add(handle);
        return handle;
    }

    public synchronized void destroyEncoder(long handle) {
        encoders.remove(handle);
    }

    public synchronized void destroyDecoder(long handle) {
        decoders.remove(handle);
    }

    /**
     * Writes the samples from offset on into out, two bytes each; returns the byte count, 0 for a
     * handle that is not a live encoder. The caller puts the count in one byte before the frame in
     * a buffer as long as out, so at most min(255, out.length - 1) bytes are written.
     */
    public synchronized int encode(long handle, short[] lin, int offset, byte[] out) {
        if (!encoders.contains(handle)) {
            return 0;
        }
        int samples = Math.min(lin.length - offset, Math.min(255, out.length - 1) / 2);
        for (int i = 0; i < samples; i++) {
            short sample = lin[offset + i];
            out[2 * i] = (byte) sample;
            out[2 * i + 1] = (byte) (sample >> 8);
        }
        return Math.max(samples, 0) * 2;
    }
}
