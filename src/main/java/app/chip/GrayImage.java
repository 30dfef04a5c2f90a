/*
 * Stores a grayscale image as a flat row-major array of bytes and reads each pixel back as an
 * unsigned luminance value.
 */
package app.chip;

/**
 * An 8-bit luminance image, row by row.
 */
public final class GrayImage {
    public final int width;
    public final int height;
    public final Byte[] luminance;

    public GrayImage(int width, int height, Byte[] luminance) {
        this.width = width;
        this.height = height;
        this.luminance = luminance;
    }

    /** Luminance 0..255 of the pixel at the index (row * width + column). */
    public int pixelAt(int index) {
        // Masking with 0xff turns a signed byte such as -1 into 255, so the result always stays in
        // 0..255.
        return luminance[index] & 0xff;
    }
}
