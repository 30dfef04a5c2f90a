package app.chip;

/**
 * Checked exception for the eKYC flow, with or without a message or cause.
 */
public final class EkycException extends Exception {
    public EkycException() {
    }

    public EkycException(String str) {
        super(str);
    }

    public EkycException(Exception exc) {
        super(exc);
    }
}
