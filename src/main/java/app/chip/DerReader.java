package app.chip;

import app.nfc.pin.CardDataCodec;

import java.util.Arrays;

/**
 * Finds a value in a DER certificate by the OID (hex) that names it: the first primitive value
 * after the OID (an other name's value sits inside its tagged wrapper). Empty when not there.
 */
public class DerReader {
    public static byte[] findValue(byte[] der, String oidHex) {
        byte[] oid = CardDataCodec.hexToBytes(oidHex);
        for (int start = 0; start + oid.length + 2 <= der.length; start++) {
            if (der[start] == 0x06 && (der[start + 1] & 0xFF) == oid.length
                    && Arrays.equals(Arrays.copyOfRange(der, start + 2, start + 2 + oid.length), oid)) {
                int pos = start + 2 + oid.length;
                // Step into constructed elements until the first primitive one.
                while (pos + 2 <= der.length) {
                    int tag = der[pos] & 0xFF;
                    int[] header = lengthAt(der, pos + 1);
                    int valueStart = pos + 1 + header[1];
                    if ((tag & 0x20) == 0) {
                        return Arrays.copyOfRange(der, valueStart, Math.min(der.length, valueStart + header[0]));
                    }
                    pos = valueStart;
                }
                return new byte[0];
            }
        }
        return new byte[0];
    }

    /** The DER length at the offset and the number of bytes it takes. */
    private static int[] lengthAt(byte[] der, int offset) {
        int first = der[offset] & 0xFF;
        if (first < 0x80) {
            return new int[]{first, 1};
        }
        int count = first & 0x7F;
        int length = 0;
        for (int index = 1; index <= count; index++) {
            length = (length << 8) | (der[offset + index] & 0xFF);
        }
        return new int[]{length, count + 1};
    }
}
