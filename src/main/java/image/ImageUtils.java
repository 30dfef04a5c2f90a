/*
 * A single static parser with no state. Wanted tags must be written in the same hex form that
 * CardDataCodec.bytesToHex produces.
 */
package image;

import java.util.Arrays;
import java.util.HashMap;

import app.nfc.pin.CardDataCodec;

/**
 * Splits the data of a card file into its TLV records.
 */
public final class ImageUtils {
    /**
     * Reads the BER-TLV records of data (tags of one or two bytes, lengths in the short, 81 or 82
     * form) up to the first 00 or FF filler byte, and returns the values of the listed tags, keyed
     * by their hex tag. A record that runs past the end of the data throws.
     */
    public static HashMap<String, byte[]> parseTagsStrict(byte[] data, String[] tags) {
        HashMap<String, byte[]> values = new HashMap<>();
        int pos = 0;
        while (pos < data.length) {
            // Masking with 0xFF reads the byte as 0 to 255, so an FF byte compares equal to 0xFF
            // instead of -1.
            int first = data[pos] & 0xFF;
            if (first == 0x00 || first == 0xFF) {
                break;
            }
            // A first byte whose low five bits are all set announces a second tag byte. For
            // example, 5F 24 becomes one two-byte tag.
            int tagLength = (first & 0x1F) == 0x1F ? 2 : 1;
            String tag = CardDataCodec.bytesToHex(Arrays.copyOfRange(data, pos, pos + tagLength));
            pos += tagLength;
            int length = data[pos++] & 0xFF;
            if (length == 0x81) {
                length = data[pos++] & 0xFF;
            } else if (length == 0x82) {
                // For example, 82 01 00 reads as a length of 256, and 81 90 reads as 144.
                length = ((data[pos] & 0xFF) << 8) | (data[pos + 1] & 0xFF);
                pos += 2;
            }
            if (pos + length > data.length) {
                throw new IllegalArgumentException("TLV " + tag + " runs past the end of the data");
            }
            // If a wanted tag appears twice, only its last value is kept. Unwanted records are
            // skipped, but their lengths are still checked.
            if (Arrays.asList(tags).contains(tag)) {
                values.put(tag, Arrays.copyOfRange(data, pos, pos + length));
            }
            pos += length;
        }
        return values;
    }
}
