package app.chip;

/**
 * The image converter the card data mapper holds: chip photos (JP2) and external character
 * images (TIFF) become JPEG for the upload.
 */
public interface CipherWrapper {
}
