package app.chip;

/* SKELETON */
public class EncryptedPersonResponse {
    public EncryptedPersonResponse.EncryptedPerson person;
    public NfcCardVerifier verifier;
    public int code;
    public String message;

}
