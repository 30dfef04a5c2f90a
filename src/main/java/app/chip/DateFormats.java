/*
 * Holds a shared strict yyyyMMdd formatter, rejects two residence card info type values with
 * distinct exceptions, and turns a decimal number plus a type value into a fixed binary payload.
 */
package app.chip;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

    static {
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over into the next year.
        dateFormat.setLenient(false);
    }

    /**
     * Type 1 raises KycFailureException and type 2 raises FaceVerificationException; every other
     * value returns without effect.
     */
    public static void checkInfoType(int type) throws FaceVerificationException, KycFailureException {
        if (type == 1) {
            throw new KycFailureException("Invalid residence card info type : " + type);
        }
        if (type == 2) {
            throw new FaceVerificationException("Invalid residence card info type : " + type);
        }
    }

    public static byte[] buildHexPayload(
            String hexInput,
            int typeValue
    ) {

        // hexInput is parsed as a decimal integer, so non-digit text throws NumberFormatException,
        // and a negative value prints in two's complement, for example -1 as FFFFFFFF.
        String hexLength = String.format("%08X", Integer.parseInt(hexInput));
        String hexType = String.format("%08X", typeValue);

        // Values are zero padded to eight hex digits, so each fills its four-byte field exactly;
        // for example, 300 becomes "0000012C".
        String hexData = String.format(
                "4D4D002A00000008000A0100000400000001%s"
                        + "0101000400000001%s"
                        + "0102000300000001000100000103000300000001000400000106000300000001000000000111000400000001000000860116000400000001%s"
                        + "0117000400000001%s"
                        + "011A00050000000100000001011B0005000000010000000100000000",
                hexLength,
                hexLength,
                hexLength,
                hexType
        );

        // Each pair of hex digits becomes one byte; pairs above 7F wrap to negative byte values,
        // so "FF" is stored as -1.
        int byteLength = hexData.length() / 2;
        byte[] result = new byte[byteLength];

        for (int i = 0; i < byteLength; i++) {
            int start = i * 2;
            String hexByte = hexData.substring(start, start + 2);
            result[i] = (byte) Integer.parseInt(hexByte, 16);
        }

        return result;
    }
}
