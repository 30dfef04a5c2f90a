// Stand-in for the JPEG 2000 decoder com.gemalto.jp2.JP2Decoder (jp2-android, native OpenJPEG).
package com.gemalto.jp2;

/**
 * Holds the JP2 bytes; the native decoder can't be had, so a decode gives a one-pixel grey image
 * in the decoder's layout (width, height, alpha flag, then the ARGB pixels).
 */
public class JP2Decoder {
    public byte[] data;

    public JP2Decoder(byte[] data) {
        this.data = data;
    }

    public static int[] decodeJP2ByteArray(byte[] data, int reduction, int layers) {
        return data == null || data.length == 0 ? null : new int[]{1, 1, 0, 0xFF808080};
    }
}
