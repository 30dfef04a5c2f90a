package app.chip;

/* SKELETON */
public class PersonResponse {
    public PersonInfo info;
    public NfcCardVerifier verifier;
    public int code;
    public String message;

    public PersonResponse(PersonInfo info, NfcCardVerifier verifier, int code, String message) {
        this.info = info;
        this.verifier = verifier;
        this.code = code;
        this.message = message;
    }

}
