/*
 * Holds the card's signature, certificate, digest and hash OID with a result code and message, and
 * mirrors four of them into the inherited header fields.
 */
package app.chip;

/**
 * The card's signature: the signature, the signing certificate, the signed data and the OID of
 * the hash; as header fields the hash OID is the text, the certificate first, the signature second
 * and the signed data third.
 */
public class SignatureResult extends HeaderFields {
    public final int code;
    public final String okMessage;
    public final byte[] signature;
    public final byte[] certificate;
    public final byte[] digest;
    public final String hashOid;

    public SignatureResult(int code, String okMessage, byte[] signature, byte[] certificate, byte[] digest, String hashOid) {
        this.code = code;
        this.okMessage = okMessage;
        this.signature = signature;
        this.certificate = certificate;
        this.digest = digest;
        this.hashOid = hashOid;
        // The header fields share the same arrays and string as the named fields, so a change to
        // an array shows through both.
        this.text = hashOid;
        this.first = certificate;
        this.second = signature;
        this.third = digest;
    }
}
