package app.chip;

/* SKELETON */
public class RawAuthBlob {
    public Object primaryHead;
    public Object primaryTail;
    public Object secondaryHead;
    public Object secondaryTail;
    public Object publicKey;
    public Object altPublicKey;
    public Object altPublicKeyParam;
    public Object label;
    public CipherImpl payload;

}
