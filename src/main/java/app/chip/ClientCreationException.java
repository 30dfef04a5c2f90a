/*
 * Checked exception that either wraps a GeneralSecurityException as its cause or carries a fixed
 * message when built with no arguments.
 */
package app.chip;

import java.security.GeneralSecurityException;

public final class ClientCreationException extends Exception {
    public ClientCreationException(GeneralSecurityException cause) {
        super(cause);
    }

    public ClientCreationException() {
        super("Do not call client create");
    }
}
