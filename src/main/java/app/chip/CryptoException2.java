package app.chip;

import java.security.GeneralSecurityException;

/**
 * Wraps a checked JCE failure so callers handle one exception type.
 */
public final class CryptoException2 extends Exception {
    public CryptoException2(GeneralSecurityException e) {
        super(e);
    }

    /** A key that could not be read (malformed token or key text). */
    public CryptoException2(Exception e) {
        super(e);
    }
}
