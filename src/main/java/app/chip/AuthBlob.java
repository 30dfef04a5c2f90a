/*
 * An immutable holder of the mapped My Number card read, one value per field. The photo array is
 * stored as the caller passed it, not copied.
 */
package app.chip;

/**
 * The My Number card's mapped read: the two text pairs, the public key pair, the photo and the
 * label, as the upload sends them.
 */
public class AuthBlob {
    public final String primary;
    public final String secondary;
    public final String publicKeys;
    public final byte[] photo;
    public final String label;

    public AuthBlob(String primary, String secondary, String publicKeys, byte[] photo, String label) {
        this.primary = primary;
        this.secondary = secondary;
        this.publicKeys = publicKeys;
        this.photo = photo;
        this.label = label;
    }
}
