/*
 * An immutable holder of the five mapped values of a signing read.
 */
package app.chip;

/**
 * The My Number card signing read mapped for the upload: the signed body (Base64 JSON), the hash
 * OID, and the signed data, signature and signing certificate as JSON values.
 */
public class HeaderInfo {
    /**
     * first to fifth hold, in order, the constructor's body, hashAlgOid, expectedHash, signature
     * and signingCert arguments.
     */
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;

    public HeaderInfo(String body, String hashAlgOid, String expectedHash, String signature, String signingCert) {
        this.first = body;
        this.second = hashAlgOid;
        this.third = expectedHash;
        this.fourth = signature;
        this.fifth = signingCert;
    }
}
