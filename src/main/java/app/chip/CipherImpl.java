/*
 * Adapts TiffJp2ImageConverter to CipherWrapper by forwarding each call. Any ProcessException is
 * rethrown as a CipherException that keeps only the original message.
 */
package app.chip;

/**
 * The mapper's image conversions, done by {@link TiffJp2ImageConverter}: {@code unwrap} turns a
 * JP2 photo into JPEG, {@code wrap} a TIFF image, {@code decode} one external character (its
 * image bytes and the size code of its tag). A null image stays null.
 */
public class CipherImpl implements CipherWrapper {
    public final TiffJp2ImageConverter converter;

    public CipherImpl(TiffJp2ImageConverter converter) {
        this.converter = converter;
    }

    public byte[] unwrap(byte[] jp2) throws CipherException {
        try {
            // A null input returns null without reaching the converter; wrap does the same.
            return jp2 == null ? null : converter.decodeJp2ToJpeg(jp2);
        } catch (ProcessException e) {
            throw new CipherException(e.getMessage());
        }
    }

    public byte[] wrap(byte[] tiff) throws CipherException {
        try {
            return tiff == null ? null : converter.convertTiff(tiff);
        } catch (ProcessException e) {
            throw new CipherException(e.getMessage());
        }
    }

    public byte[] decode(byte[] image, String sizeCode) throws CipherException {
        try {
            // There is no null check here: the image and sizeCode go to the converter exactly as
            // given.
            return converter.wrapAndConvert(image, sizeCode);
        } catch (ProcessException e) {
            throw new CipherException(e.getMessage());
        }
    }
}
