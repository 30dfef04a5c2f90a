/*
 * Checked exception carrying a GeneralSecurityException as its cause.
 */
package app.chip;

import java.security.GeneralSecurityException;

public final class CryptoFailureException extends Exception {
    public CryptoFailureException(GeneralSecurityException e) {
        super(e);
    }
}
