/*
 * Checked exception that either wraps a security failure as its cause or carries a plain message.
 */
package app.chip;

import java.security.GeneralSecurityException;

public final class CryptoException extends Exception {
    public CryptoException(GeneralSecurityException message) {
        super(message);
    }

    public CryptoException(String message) {
        super(message);
    }
}
