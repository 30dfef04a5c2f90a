/*
 * Holds the fields of the signature file and exposes them through KeyGroup: the inherited value is
 * set to the signature, and skiBytes returns the subject key id.
 */
package app.chip;

/**
 * The digital signature file of the driver's license (DF1/EF07): issuer, subject, subject key
 * id, the signature over the entries, and the certificate to check it with.
 */
public class SignatureData extends KeyGroup {
    public final byte[] issuer;
    public final byte[] subject;
    public final byte[] subjectKeyId;
    public final byte[] signature;
    public final byte[] certificate;

    public SignatureData(byte[] issuer, byte[] subject, byte[] subjectKeyId, byte[] signature, byte[] certificate) {
        this.issuer = issuer;
        this.subject = subject;
        this.subjectKeyId = subjectKeyId;
        this.signature = signature;
        this.certificate = certificate;
        // KeyGroup's value and getSignature therefore return the same array.
        this.value = signature;
    }

    @Override
    public byte[] skiBytes() {
        return subjectKeyId;
    }

    public byte[] getSignature() {
        return signature;
    }

    /**
     * The getters return the stored arrays themselves, so a caller that changes one changes it
     * here too.
     */
    public byte[] getCertificate() {
        return certificate;
    }
}
