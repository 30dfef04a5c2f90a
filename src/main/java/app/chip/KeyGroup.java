/*
 * A plain holder of untyped card-signature values, filled through the five-argument constructor as
 * JpkiSignatureUpload does from a header's five fields. value is left for direct assignment, and
 * the no-argument constructor leaves every field null.
 */
package app.chip;

/**
 * Signed card data: the signature value, and the subject key id that picks the key to check it;
 * for a signature made by the card, the signed body, its hash and algorithm, and the certificate.
 */
public class KeyGroup {
    public Object value;
    public Object body;
    public Object hashAlgOid;
    public Object expectedHash;
    public Object signature;
    public Object signingCert;

    public KeyGroup() {
    }

    public KeyGroup(Object body, Object hashAlgOid, Object expectedHash, Object signature, Object signingCert) {
        this.body = body;
        this.hashAlgOid = hashAlgOid;
        this.expectedHash = expectedHash;
        this.signature = signature;
        this.signingCert = signingCert;
    }

    public byte[] skiBytes() {
        return null;
    }
}
