/*
 * Converts raw byte arrays into 16-bit shorts, using either a given byte order or the platform's
 * native order. A single lazily created instance serves all callers. bytesToShortArray splits its
 * input into two-byte pairs and decodes each pair through the native-order bytesToShort.
 */
package com.alibaba.speech.audio;

import java.nio.ByteOrder;

// byte array to short, in native byte order
public class BytesUtil {

    private static BytesUtil instance = null;
    private String tag = "BytesTransUtil";

    private BytesUtil() {

    }

    public static BytesUtil getInstance() {
        if (instance == null) {
            instance = new BytesUtil();
        }
        return instance;
    }


    /**
     * 判断当前系统字节序
     *
     * @return true:big-endian	false:little-endian
     */
    public boolean isBigEndian() {
        if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * byte 转换成 short
     *
     * @return short
     */
    public short bytesToShort(byte[] src, boolean isBigEndian) {
        // Starts at 0, so an empty array decodes to 0 and a one-byte array decodes to that byte's
        // unsigned value.
        short result = 0;

        if (src == null) {
            throw new IllegalArgumentException("byte array is null!");
        }

        if (src.length > 2) {
            throw new IllegalArgumentException("byte array size > 2 !");
        }

        if (isBigEndian) {
            // Big-endian shifts earlier bytes upward, so {0x12, 0x34} gives 0x1234; the & 0xff
            // mask stops a negative byte such as 0x80 from sign-extending over the high bits.
            for (int i = 0; i < src.length; i++) {
                result = (short) (result << 8);
                result = (short) (result | src[i] & 0xff);
            }
        } else {
            // Little-endian walks from the last byte, so {0x12, 0x34} gives 0x3412.
            for (int i = src.length - 1; i >= 0; i--) {
                result = (short) (result << 8);
                result = (short) (result | src[i] & 0xff);
            }
        }

        return result;
    }

    public short bytesToShort(byte[] src) {
        return this.bytesToShort(src, isBigEndian());
    }

    /**
     *
     * @param src byte[]
     *
     * @return short[]
     * */
    public short[] bytesToShortArray(byte[] src) {
        // Uses length / 2, so an odd trailing byte is ignored; a 5-byte input gives 2 shorts.
        short[] result = new short[src.length / 2];

        for (int i = 0; i < result.length; i++) {
            byte[] tmp = new byte[2];
            for (int j = 0; j < 2; j++) {
                tmp[j] = src[i * 2 + j];
            }
            result[i] = this.bytesToShort(tmp);
        }

        return result;
    }

}
