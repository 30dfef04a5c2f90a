/*
 * Upload endpoints exposed as ScanStatus values. Each constant holds a path, which getMessage
 * returns, a code, and a flag, which isReady returns.
 */
package app.chip;

public enum PhotoUploadEndpoint implements ScanStatus {
    DOC_INIT("/id_doc_photos/init", 1, true),
    DOC_IMAGE("/id_doc_photos/image", 1, true),
    /**
     * The only constant with code 2 and a false flag, so it is the only one for which isReady is
     * false.
     */
    DOC_VERIFICATION("/id_doc_photos/verification", 2, false),
    CHALLENGE_CODE("/challenge", 1, true),
    DOC_DRIVERS_LICENSE_IC("/id_doc_photos/drivers_license_ic", 1, true),
    DOC_MY_NUMBER_CARD_IC("/id_doc_photos/my_number_card_ic", 1, true),
    DOC_RESIDENCE_CARD_IC("/id_doc_photos/residence_card_ic", 1, true);
    
    public final int code;
    public final String message;
    public final boolean retryable;

    /**
     * The arguments come as path, code, flag, which differs from the order in which the fields are
     * declared.
     */
    private PhotoUploadEndpoint(String message, int code, boolean retryable) {
        this.message = message;
        this.code = code;
        this.retryable = retryable;
    }

    @Override
    public final int getCode() {
        return this.code;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final int getRetryCount() {
        // Every constant reports 2 here, whatever its code, and isComplete below is true for all
        // of them.
        return 2;
    }

    @Override
    public final boolean isComplete() {
        return true;
    }

    @Override
    public final boolean isReady() {
        return this.retryable;
    }
}
