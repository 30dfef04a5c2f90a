package app.chip;

/* SKELETON */
public class SignatureResult {
    public int arg0;
    public String okMessage;
    public byte[] signature;
    public byte[] certificate;
    public byte[] digest;
    public String hashOid;

    public SignatureResult(int arg0, String okMessage, byte[] signature, byte[] certificate, byte[] digest, String hashOid) {
        this.arg0 = arg0;
        this.okMessage = okMessage;
        this.signature = signature;
        this.certificate = certificate;
        this.digest = digest;
        this.hashOid = hashOid;
    }

}
