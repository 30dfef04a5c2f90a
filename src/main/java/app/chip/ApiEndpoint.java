/*
 * Describes the server endpoints as constants that each carry a path, a version number and whether
 * a signature is required. Through the ScanStatus interface, getCode returns the version,
 * getMessage the path and isReady the signature flag. Every constant reports a retry count of 2
 * and complete as true.
 */
package app.chip;

public enum ApiEndpoint implements ScanStatus {

    /**
     * The first three endpoints are version 1 and need a signature; only JPKI_VERIFICATION is
     * version 2 and unsigned.
     */
    DOC_INIT("/id_doc_photos/init", 1, true),
    CHALLENGE_CODE("/challenge", 1, true),
    JPKI_MY_NUMBER_CARD_SIGNATURE("/jpki/my_number_card_signature", 1, true),
    JPKI_VERIFICATION("/jpki/verification", 2, false);

    public final boolean authenticated;
    public final String path;
    public final int version;

    ApiEndpoint(String path, int version, boolean requireSignature) {
        this.path = path;
        this.version = version;
        this.authenticated = requireSignature;
    }

    @Override
    public final int getCode() {
        return this.version;
    }

    @Override
    public final int getRetryCount() {
        return 2;
    }

    @Override
    public final String getMessage() {
        return this.path;
    }

    @Override
    public final boolean isReady() {
        return this.authenticated;
    }

    @Override
    public final boolean isComplete() {
        return true;
    }
}
