package app.chip;

import java.security.GeneralSecurityException;

/**
 * Wraps a checked JCE failure so callers handle one exception type.
 */
public final class CryptoException2 extends Exception {
    public CryptoException2(GeneralSecurityException e) {
        super(e);
    }
}
