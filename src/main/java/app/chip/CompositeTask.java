/*
 * Builds the bytes a card signs from the data and a hash algorithm name: a fixed DER prefix chosen
 * by the name, followed by the digest of the data.
 */
package app.chip;

import app.nfc.pin.CardDataCodec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The DigestInfo the card signs: the hash of the data with the given algorithm, after the DER
 * prefix that names the algorithm (PKCS #1).
 */
public class CompositeTask {
    public final byte[] data;
    public final String hashAlgorithm;

    public CompositeTask(byte[] data, String hashAlgorithm) {
        this.data = data;
        this.hashAlgorithm = hashAlgorithm;
    }

    public byte[] encode() throws NoSuchAlgorithmException {
        String prefix;
        // SHA-1, SHA-384 and SHA-512 each pick their own prefix; any other name, including a
        // misspelt one, falls through to the default prefix.
        switch (hashAlgorithm) {
            case "SHA-1":
                prefix = "3021300906052B0E03021A05000414";
                break;
            case "SHA-384":
                prefix = "3041300D060960864801650304020205000430";
                break;
            case "SHA-512":
                prefix = "3051300D060960864801650304020305000440";
                break;
            default:
                prefix = "3031300D060960864801650304020105000420";
                break;
        }
        byte[] head = CardDataCodec.hexToBytes(prefix);
        // The digest is computed with the given name, so an unknown name throws
        // NoSuchAlgorithmException here even though the switch accepted it.
        byte[] hash = MessageDigest.getInstance(hashAlgorithm).digest(data);
        // The result length is the prefix plus the digest; for example, SHA-1 adds 20 digest bytes
        // and SHA-512 adds 64.
        byte[] encoded = new byte[head.length + hash.length];
        System.arraycopy(head, 0, encoded, 0, head.length);
        System.arraycopy(hash, 0, encoded, head.length, hash.length);
        return encoded;
    }
}
