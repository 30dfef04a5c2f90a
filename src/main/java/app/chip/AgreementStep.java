/*
 * Defines two agreement steps, each pairing a request path with a numeric code, and exposes them
 * through ScanStatus. getMessage returns the path, getCode returns the code, and every constant
 * reports a retry count of 2 and true for both ready and complete.
 */
package app.chip;

public enum AgreementStep implements ScanStatus {
    START("/applicant_agreements", 1),
    AGREE("/applicant_agreements/agree", 3);

    public final int code;
    public final String path;

    /**
     * The constructor takes the path first and the code second, which matches the order in the
     * constant declarations.
     */
    AgreementStep(String path, int code) {
        this.path = path;
        this.code = code;
    }

    @Override // app.chip.ScanStatus
    public final int getCode() {
        return this.code;
    }

    @Override // app.chip.ScanStatus
    public final int getRetryCount() {
        return 2;
    }

    @Override // app.chip.ScanStatus
    public final String getMessage() {
        return this.path;
    }

    @Override // app.chip.ScanStatus
    public final boolean isReady() {
        return true;
    }

    @Override // app.chip.ScanStatus
    public final boolean isComplete() {
        return true;
    }
}
