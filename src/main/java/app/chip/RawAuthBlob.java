/*
 * Plain holder of nine byte arrays, all null until a reader fills them; nothing is checked or
 * copied in this class.
 */
package app.chip;

/**
 * The My Number card's read as the mapper takes it: raw text parts, public keys, label and photo.
 */
public class RawAuthBlob {
    public byte[] primaryHead;
    public byte[] primaryTail;
    public byte[] secondaryHead;
    public byte[] secondaryTail;
    public byte[] publicKey;
    public byte[] altPublicKey;
    public byte[] altPublicKeyParam;
    public byte[] label;
    public byte[] payload;
}
