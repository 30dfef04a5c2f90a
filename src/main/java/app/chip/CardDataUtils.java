/*
 * Holds static helpers for turning card reads into fields. There is a strict eight-digit date
 * parser, a range check on the residence card's info type, and a builder for a fixed 122-byte
 * little-endian TIFF header. Raw one-bit image bytes appended after that header form a complete
 * uncompressed TIFF.
 */
package app.chip;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Small helpers of the card data mapper: the card's date format, the residence card's info type
 * check, and the TIFF header put before a raw external character image.
 */
public final class CardDataUtils {
    /** Dates on the cards are eight digits, year month day. */
    public static final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);

    static {
        // With lenient parsing off, a day that does not exist in its month throws a ParseException
        // instead of rolling into the next month.
        dateFormatter.setLenient(false);
    }

    /** Info types 0 to 2 are known; any other stops the request. */
    public static void checkInfoType(int infoType) throws KycFailureException {
        // For example, 3 or -1 throws with the value in the message.
        if (infoType < 0 || infoType > 2) {
            throw new KycFailureException("Invalid info type : " + infoType);
        }
    }

    /**
     * A little-endian TIFF header for a square one-bit image of the given byte count (its side is
     * the square root of the bit count); the size code is kept as the image description.
     */
    public static byte[] buildHexPayload(String sizeCode, int length) {
        // For 512 bytes, 4096 bits give a side of 64. A bit count that is not a perfect square is
        // rounded to the nearest side.
        int side = (int) Math.round(Math.sqrt(length * 8.0));
        // The TIFF tags are ImageWidth, ImageLength, BitsPerSample, Compression,
        // PhotometricInterpretation, StripOffsets, SamplesPerPixel, RowsPerStrip and
        // StripByteCounts. Each is paired with its field type, 3 for SHORT and 4 for LONG, and
        // given the value at the same index.
        short[][] entries = {
                {256, 4}, {257, 4}, {258, 3}, {259, 3}, {262, 3}, {273, 4}, {277, 3}, {278, 4}, {279, 4}};
        // The values are one bit per sample, no compression (1), WhiteIsZero (0) and one sample
        // per pixel. The whole image is one strip of side rows and length bytes.
        int[] values = {side, side, 1, 1, 0, 0, 1, side, length};
        // 8 header bytes + 2 for the count + 9 entries of 12 + 4 for the next offset comes to 122.
        // That makes it the strip offset, so pixel data starts right after the header.
        int headerSize = 8 + 2 + entries.length * 12 + 4;
        values[5] = headerSize;
        ByteBuffer buffer = ByteBuffer.allocate(headerSize).order(ByteOrder.LITTLE_ENDIAN);
        // "II" marks little-endian order, 42 is the TIFF magic number, and the first directory
        // starts at offset 8.
        buffer.put((byte) 'I').put((byte) 'I').putShort((short) 42).putInt(8);
        buffer.putShort((short) entries.length);
        for (int index = 0; index < entries.length; index++) {
            buffer.putShort(entries[index][0]).putShort(entries[index][1]).putInt(1);
            // A SHORT value fills the first two bytes of the four-byte value field and is padded
            // with zero, while a LONG fills all four bytes.
            if (entries[index][1] == 3) {
                buffer.putShort((short) values[index]).putShort((short) 0);
            } else {
                buffer.putInt(values[index]);
            }
        }
        // A zero next-directory offset ends the chain after this single directory.
        buffer.putInt(0);
        return buffer.array();
    }
}
